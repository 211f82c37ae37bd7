/*
 * Supplies the fully qualified class name of ReviewsViewModel as a string key.
 */
package nz.co.valvavio.mynlapp.screens.rating;

public abstract class ReviewsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "nz.co.valvavio.mynlapp.screens.rating.ReviewsViewModel";
  }
}
