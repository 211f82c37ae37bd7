/*
 * Injects HtmlContentActivity fields by assigning a given WarehouseService to the activity's
 * mWarehouseService field, which therefore cannot be private.
 */
package nz.co.valvavio.mynlapp.screens.webviews;

import com.drateza.middleware.services.WarehouseService;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
public abstract class HtmlContentActivity_MembersInjector {
  @InjectedFieldSignature("nz.co.valvavio.mynlapp.screens.webviews.HtmlContentActivity.mWarehouseService")
  public static void injectMWarehouseService(HtmlContentActivity instance,
      WarehouseService mWarehouseService) {
    instance.mWarehouseService = mWarehouseService;
  }
}
