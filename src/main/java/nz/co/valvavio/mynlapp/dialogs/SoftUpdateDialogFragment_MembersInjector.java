/*
 * Assigns the ConfigManager directly to the fragment's public field, with no null check.
 */
package nz.co.valvavio.mynlapp.dialogs;

import nz.co.valvavio.mynlapp.ConfigManager;

public abstract class SoftUpdateDialogFragment_MembersInjector {
  public static void injectConfigManager(SoftUpdateDialogFragment instance,
      ConfigManager configManager) {
    instance.configManager = configManager;
  }
}
