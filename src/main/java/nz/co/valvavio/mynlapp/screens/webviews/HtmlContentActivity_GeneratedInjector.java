/*
 * Hilt entry point in the activity component through which an HtmlContentActivity is injected;
 * OriginatingElement links it to that class.
 */
package nz.co.valvavio.mynlapp.screens.webviews;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HtmlContentActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HtmlContentActivity_GeneratedInjector {
  void injectHtmlContentActivity(HtmlContentActivity htmlContentActivity);
}
