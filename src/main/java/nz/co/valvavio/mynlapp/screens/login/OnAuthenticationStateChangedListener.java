/*
 * Callback notified when authentication succeeds; it declares no failure callback.
 */
package nz.co.valvavio.mynlapp.screens.login;

public interface OnAuthenticationStateChangedListener {
    void onAuthenticationSucceeded();
}
