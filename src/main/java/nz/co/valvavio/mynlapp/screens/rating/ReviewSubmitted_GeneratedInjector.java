/*
 * Declares one method that injects dependencies into a ReviewSubmitted instance.
 */
package nz.co.valvavio.mynlapp.screens.rating;

public interface ReviewSubmitted_GeneratedInjector {
  void injectReviewSubmitted(ReviewSubmitted reviewSubmitted);
}
