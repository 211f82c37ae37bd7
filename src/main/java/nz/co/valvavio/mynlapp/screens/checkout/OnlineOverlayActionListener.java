/*
 * A single callback that runs when the online overlay is exited.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

public interface OnlineOverlayActionListener {
    void onOnlineOverlayExit();
}
