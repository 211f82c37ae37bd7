/*
 * Single-method interface whose implementations carry out the user's logout.
 */
package nz.co.valvavio.mynlapp.managers;

public interface LogoutManager {
    void logout();
}
