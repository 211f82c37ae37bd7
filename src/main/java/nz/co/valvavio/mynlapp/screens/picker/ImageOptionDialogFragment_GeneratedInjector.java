/*
 * Declares one method that takes an ImageOptionDialogFragment instance to inject.
 */
package nz.co.valvavio.mynlapp.screens.picker;

public interface ImageOptionDialogFragment_GeneratedInjector {
  void injectImageOptionDialogFragment(ImageOptionDialogFragment imageOptionDialogFragment);
}
