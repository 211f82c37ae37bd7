/*
 * Callback for a chosen store that also passes back the caller's request code.
 */
package nz.co.valvavio.mynlapp.screens.stores;

import com.drateza.middleware.models.domain.StoreLocation;

public interface IStorePickerActions {
  void onStoreSelected(StoreLocation store, int requestCode);
}
