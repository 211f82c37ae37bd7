/*
 * Supplies the fully qualified name of the base fragment view model as a constant string key.
 */
package com.drateza.coreui.viewmodel;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "unchecked"
})
public final class BaseFragmentViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.drateza.coreui.viewmodel.BaseFragmentViewModel";
  }
}
