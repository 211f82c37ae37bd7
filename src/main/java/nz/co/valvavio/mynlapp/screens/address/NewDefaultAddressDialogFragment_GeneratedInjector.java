/*
 * Declares the single method through which a component injects dependencies into a
 * NewDefaultAddressDialogFragment.
 */
package nz.co.valvavio.mynlapp.screens.address;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public interface NewDefaultAddressDialogFragment_GeneratedInjector {
  void injectNewDefaultAddressDialogFragment(NewDefaultAddressDialogFragment newDefaultAddressDialogFragment);
}
