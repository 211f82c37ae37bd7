/*
 * Dagger module in the ViewModel component that adds the fully qualified WishlistViewModel class
 * name to a multibound set of strings.
 */
package nz.co.valvavio.mynlapp.screens.wishlist;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.multibindings.IntoSet;

@Module
@InstallIn({ViewModelComponent.class})
public abstract class WishlistViewModel_HiltModules$KeyModule {
  @Provides
  @IntoSet
  public static String provide() {
      return "nz.co.valvavio.mynlapp.screens.wishlist.WishlistViewModel";
  }
}
