/*
 * Returns the suburb search view model's fully qualified class name as a key.
 */
package com.drateza.feature.addresses.ui;

public abstract class SuburbSearchViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.drateza.feature.addresses.ui.SuburbSearchViewModel";
  }
}
