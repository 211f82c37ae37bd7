/*
 * Declares one method that injects dependencies into a ReviewsActivity instance.
 */
package nz.co.valvavio.mynlapp.screens.rating;

public interface ReviewsActivity_GeneratedInjector {
  void injectReviewsActivity(ReviewsActivity reviewsActivity);
}
