package nz.co.valvavio.mynlapp.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.drateza.analytics.Analytics
import com.drateza.coreui.CoreUiConfiguration
import com.drateza.middleware.session.AppSession
import com.synovo.common.rx.AppSchedulerProvider
import com.synovo.common.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.managers.LoginManager
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.shared.AppNavigator
import nz.co.valvavio.mynlapp.shared.IntentProvider
import nz.co.valvavio.mynlapp.shared.NLAppNavigator
import nz.co.valvavio.mynlapp.shared.WarehouseIntentProvider

/**
 * App-wide bindings that the other modules do not cover: preferences, schedulers, navigation,
 * intents, the analytics hub and the core UI library's configuration.
 */
@Module
class AppModule {

    /**
     * Note the constructor takes loginManager before appSession, the reverse of the parameter
     * order here.
     */
    @Provides
    @Singleton
    fun provideAnalyticsHub(
        application: Application,
        appSession: AppSession,
        loginManager: LoginManager,
        userManager: UserManager,
        analytics: Analytics
    ): AnalyticsHub = AnalyticsHub(application, loginManager, appSession, userManager, analytics)

    /**
     * One navigator for the app, built on the singleton config manager.
     */
    @Provides
    @Singleton
    fun provideAppNavigator(configManager: ConfigManager): AppNavigator = NLAppNavigator(configManager)

    /**
     * The middleware's base URL; the band and wishlist flags keep their builders' defaults.
     */
    @Provides
    @Singleton
    fun provideCoreUiConfiguration(): CoreUiConfiguration =
        CoreUiConfiguration.CoreUiConfigurationBuilder().apply {
            apiConfiguration(CORE_UI_API_URL, "")
            bandConfiguration { }
            wishListConfiguration { }
        }.build()

    /**
     * Given the Application, not an activity, so the singleton never holds on to a finished
     * screen.
     */
    @Provides
    @Singleton
    fun provideIntentProvider(application: Application, analytics: Analytics): IntentProvider =
        WarehouseIntentProvider(application, analytics)

    /**
     * One scheduler provider for the whole graph.
     */
    @Provides
    @Singleton
    fun provideSchedulerProvider(): SchedulerProvider = AppSchedulerProvider()

    /**
     * The same preferences file as NLApp.pref, so values written through either are read by both.
     */
    @Provides
    @Singleton
    fun provideSharedPref(app: Application): SharedPreferences =
        app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Renaming the preferences file would leave every saved value behind, since a new file starts
     * empty.
     */
    companion object {
        private const val PREFERENCES_NAME = "nz.co.thewarehouse.wow"
        // Every core UI request is based on this URL.
        private const val CORE_UI_API_URL = "https://api.shop.example/prod/"
    }
}
