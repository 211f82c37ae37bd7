/*
 * Dagger module that builds the app's manager objects and binds their interfaces to concrete
 * implementations, mostly as singletons of the component that installs it. Dagger fills each
 * method's parameters from other providers, so the order of the methods doesn't matter. For
 * example, the logout manager receives the same login and checkout state manager instances that
 * any other injection site gets. The cart-info and config interfaces are bound straight to the
 * singleton CartManager and ConfigManager objects.
 */
package nz.co.valvavio.mynlapp.di

import android.app.Application
import android.content.SharedPreferences

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.drateza.analytics.Analytics
import com.drateza.coreui.repositories.OrderHistoryRepository
import com.drateza.feature.addresses.data.CartInfoProvider
import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.services.WarehouseTokenizeService
import com.drateza.middleware.session.AppSession
import com.synovo.common.logging.LogManager
import com.synovo.common.logging.LogManagerImpl
import com.synovo.common.rx.SchedulerProvider
import com.synovo.config.Config

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.infrastructure.managers.WeldeVexManager
import nz.co.valvavio.mynlapp.infrastructure.managers.SalesForceMarketingCloudManager
import nz.co.valvavio.mynlapp.managers.IManager
import nz.co.valvavio.mynlapp.managers.AppReviewManager
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager
import nz.co.valvavio.mynlapp.managers.LoginManager
import nz.co.valvavio.mynlapp.managers.LogoutManager
import nz.co.valvavio.mynlapp.managers.impl.AppReviewManagerImpl
import nz.co.valvavio.mynlapp.managers.impl.CheckoutStateManagerImpl
import nz.co.valvavio.mynlapp.managers.impl.LoginManagerImpl
import nz.co.valvavio.mynlapp.managers.impl.LogoutManagerImpl
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.shared.CartManager
import nz.co.valvavio.mynlapp.shared.IntentProvider
import nz.co.valvavio.mynlapp.utils.ResourceManager

@Module
class ManagersModule {

    /**
     * Wraps the Play review manager from the provider below in the app's own AppReviewManager
     * type.
     */
    @Provides
    @Singleton
    fun provideAppReviewManager(reviewManager: ReviewManager): AppReviewManager {
        return AppReviewManagerImpl(reviewManager)
    }

    /**
     * Created from the Application context, and scoped as a singleton, so one ReviewManager serves
     * every AppReviewManager request.
     */
    @Provides
    @Singleton
    fun provideGooglePlayReviewManager(application: Application): ReviewManager {
        return ReviewManagerFactory.create(application)
    }

    /**
     * LoginManagerImpl receives the same SharedPreferences and AppSession bindings used by the
     * cart, config and checkout state managers in this module.
     */
    @Provides
    @Singleton
    fun provideLoginManager(sharedPreferences: SharedPreferences, userManager: UserManager,
                            analytics: Analytics, appSession: AppSession): LoginManager {
        return LoginManagerImpl(sharedPreferences, userManager, analytics, appSession)
    }

    @Provides
    @Singleton
    fun provideLogManager(context: Application): LogManager {
        return LogManagerImpl(context)
    }

    @Provides
    @Singleton
    fun provideSalesForceMarketingCloudManager(application: Application,
                                               intentProvider: IntentProvider): SalesForceMarketingCloudManager {
        return SalesForceMarketingCloudManager(application, intentProvider)
    }

    @Provides
    @Singleton
    fun provideWeldeVexManager(): WeldeVexManager {
        return WeldeVexManager()
    }

    @Provides
    @Singleton
    fun provideCartManager(sharedPreferences: SharedPreferences, appSession: AppSession): CartManager {
        return CartManager(sharedPreferences, appSession)
    }

    /**
     * Delegates to ResourceManager's own getInstance accessor; the Singleton scope here only
     * caches whatever that call returns on first injection.
     */
    @Provides
    @Singleton
    fun provideResourceManager(): ResourceManager {
        return ResourceManager.getInstance()
    }

    @Provides
    @Singleton
    fun provideConfigManager(warehouseService: WarehouseService, sharedPreferences: SharedPreferences): ConfigManager {
        return ConfigManager(warehouseService, sharedPreferences)
    }

    /**
     * Hands the login and checkout state managers to LogoutManagerImpl as IManager listeners,
     * together with the order history repository and the session.
     */
    @Provides
    @Singleton
    fun providesLogoutManager(appSession: AppSession, loginManager: LoginManager,
                              checkoutStateManager: CheckoutStateManager,
                              orderHistoryRepository: OrderHistoryRepository): LogoutManager {
        // A HashSet has no defined iteration order, so code that walks these listeners can't rely
        // on login being handled before checkout state.
        val logoutListeners: Set<IManager> = hashSetOf(
                loginManager, checkoutStateManager)
        return LogoutManagerImpl(logoutListeners, orderHistoryRepository, appSession)
    }

    @Provides
    @Singleton
    fun provideCheckoutStateManager(sharedPreferences: SharedPreferences,
                                    schedulerProvider: SchedulerProvider,
                                    warehouseTokenizeService: WarehouseTokenizeService): CheckoutStateManager {
        return CheckoutStateManagerImpl(sharedPreferences, warehouseTokenizeService, schedulerProvider)
    }

    /**
     * Unscoped, yet it returns the singleton CartManager, so every CartInfoProvider injection gets
     * that same object; this compiles only because CartManager is a CartInfoProvider.
     */
    @Provides
    fun provideCartInfoProvider(cartManager: CartManager): CartInfoProvider {
        return cartManager
    }

    /**
     * Exposes the singleton ConfigManager through the Config interface, so both types resolve to
     * one instance.
     */
    @Provides
    @Singleton
    fun provideConfig(configManager: ConfigManager): Config {
        return configManager
    }
}
