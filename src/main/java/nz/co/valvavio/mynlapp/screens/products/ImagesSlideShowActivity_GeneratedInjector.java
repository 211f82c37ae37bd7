/*
 * Declares one method that takes an ImagesSlideShowActivity instance to inject.
 */
package nz.co.valvavio.mynlapp.screens.products;

public interface ImagesSlideShowActivity_GeneratedInjector {
  void injectImagesSlideShowActivity(ImagesSlideShowActivity imagesSlideShowActivity);
}
