/*
 * Declares one method that takes a FlixMediaProductFurtherInformationActivity instance for
 * injecting its dependencies into it.
 */
package nz.co.valvavio.mynlapp.screens.products;

public interface FlixMediaProductFurtherInformationActivity_GeneratedInjector {
  void injectFlixMediaProductFurtherInformationActivity(
      FlixMediaProductFurtherInformationActivity flixMediaProductFurtherInformationActivity);
}
