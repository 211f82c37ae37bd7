/*
 * Declares the single reset() operation that home screen tabs implement.
 */
package nz.co.valvavio.mynlapp;

public interface IHomeScreenTab {
    void reset();
}
