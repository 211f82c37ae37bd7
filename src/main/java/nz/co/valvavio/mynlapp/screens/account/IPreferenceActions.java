/*
 * Callback interface that is given the WHPreference that changed.
 */
package nz.co.valvavio.mynlapp.screens.account;

public interface IPreferenceActions {
    void preferenceChanged(WHPreference whPreference);
}
