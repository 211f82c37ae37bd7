/*
 * Returns a constant key: the fully qualified name of SavedCardViewModel.
 */
package nz.co.valvavio.mynlapp.screens.savedcards;

public final class SavedCardViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.savedcards.SavedCardViewModel";
  }
}
