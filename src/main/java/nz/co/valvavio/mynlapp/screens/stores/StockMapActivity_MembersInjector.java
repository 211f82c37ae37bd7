/*
 * Assigns a stores repository and a warehouse service directly to a StockMapActivity's fields.
 * Each method writes only its own field, so they can be called in either order.
 */
package nz.co.valvavio.mynlapp.screens.stores;

import com.drateza.middleware.services.WarehouseService;
import com.synovo.stores.data.StoresRepository;

public abstract class StockMapActivity_MembersInjector {
  public static void injectStoresRepository(StockMapActivity instance,
      StoresRepository storesRepository) {
    instance.storesRepository = storesRepository;
  }

  public static void injectWarehouseService(StockMapActivity instance,
      WarehouseService warehouseService) {
    instance.warehouseService = warehouseService;
  }
}
