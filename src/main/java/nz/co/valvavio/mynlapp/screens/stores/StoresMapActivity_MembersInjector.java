/*
 * Assigns the given stores repository directly to a StoresMapActivity's storesRepository field.
 */
package nz.co.valvavio.mynlapp.screens.stores;

import com.synovo.stores.data.StoresRepository;

public abstract class StoresMapActivity_MembersInjector {
  public static void injectStoresRepository(StoresMapActivity instance,
      StoresRepository storesRepository) {
    instance.storesRepository = storesRepository;
  }
}
