/*
 * Injector interface with one method that supplies dependencies to a SuburbSearchActivity.
 */
package nz.co.valvavio.mynlapp.screens.address;

public interface SuburbSearchActivity_GeneratedInjector {
    void injectSuburbSearchActivity(SuburbSearchActivity arg0);
}
