/*
 * Writes the two warehouse services straight into an AddressDetailsActivity's fields, with one
 * static method for each field. The two calls are independent, so they can run in either order.
 */
package nz.co.valvavio.mynlapp.screens.checkout;

import com.drateza.middleware.services.WarehouseService;
import com.drateza.middleware.services.WarehouseTokenizeService;

public final class AddressDetailsActivity_MembersInjector {
  /**
   * This is a plain field write with no null check. It replaces any earlier value.
   */
  public static void injectWarehouseTokenizeService(AddressDetailsActivity instance,
      WarehouseTokenizeService warehouseTokenizeService) {
    instance.warehouseTokenizeService = warehouseTokenizeService;
  }

  public static void injectWarehouseService(AddressDetailsActivity instance,
      WarehouseService warehouseService) {
    instance.warehouseService = warehouseService;
  }
}
