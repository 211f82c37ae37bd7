/*
 * Builds the logout manager from the app session, the login manager, the checkout state manager
 * and the order history repository through the managers module. All four must be resolvable before
 * logout can be built.
 */
package nz.co.valvavio.mynlapp.di;

import com.drateza.coreui.repositories.OrderHistoryRepository;
import com.drateza.middleware.session.AppSession;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.valvavio.mynlapp.managers.CheckoutStateManager;
import nz.co.valvavio.mynlapp.managers.LoginManager;
import nz.co.valvavio.mynlapp.managers.LogoutManager;

public abstract class ManagersModule_ProvidesLogoutManagerFactory implements Provider {
  public static LogoutManager providesLogoutManager(ManagersModule instance, AppSession appSession,
      LoginManager loginManager, CheckoutStateManager checkoutStateManager,
      OrderHistoryRepository orderHistoryRepository) {
    // Arguments keep their declaration order, and checkNotNullFromProvides throws
    // NullPointerException if providesLogoutManager returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesLogoutManager(appSession, loginManager, checkoutStateManager, orderHistoryRepository));
  }
}
