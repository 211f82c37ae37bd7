/*
 * Injector interface with one method that supplies dependencies to a PreferencesActivity.
 */
package nz.co.valvavio.mynlapp.screens.account;

public interface PreferencesActivity_GeneratedInjector {
    void injectPreferencesActivity(PreferencesActivity arg0);
}
