/*
 * Injects BrowserActivity fields by writing a provided WarehouseService straight into the
 * activity's field, so that field cannot be private.
 */
package nz.co.valvavio.mynlapp.screens.webviews;

import com.drateza.middleware.services.WarehouseService;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
public abstract class BrowserActivity_MembersInjector {
  @InjectedFieldSignature("nz.co.valvavio.mynlapp.screens.webviews.BrowserActivity.warehouseService")
  public static void injectWarehouseService(BrowserActivity instance,
      WarehouseService warehouseService) {
    instance.warehouseService = warehouseService;
  }
}
