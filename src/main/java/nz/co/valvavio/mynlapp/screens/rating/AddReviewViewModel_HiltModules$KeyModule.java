package nz.co.valvavio.mynlapp.screens.rating;

/**
 * Supplies the fully qualified class name of AddReviewViewModel as a string key.
 */
public abstract class AddReviewViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.rating.AddReviewViewModel";
  }
}
