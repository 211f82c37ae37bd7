/*
 * Hilt entry point in the activity component through which a LoginPromptActivity is injected;
 * OriginatingElement links it to that class.
 */
package nz.co.valvavio.mynlapp.screens.wishlist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginPromptActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginPromptActivity_GeneratedInjector {
  void injectLoginPromptActivity(LoginPromptActivity loginPromptActivity);
}
