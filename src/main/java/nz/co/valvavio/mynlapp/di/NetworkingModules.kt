/*
 * Dagger module that assembles the OkHttp clients and the Retrofit service interfaces built on
 * them. Three named clients share a 20-second read and 5-second connect timeout but differ in
 * their interceptor chains. One carries a WebView cookie jar for app config, one adds a network
 * connection check for the warehouse, deals and middleware calls, and one also applies a token
 * interceptor for the tokenize service. Each service provider picks its client by @Named
 * qualifier. All Retrofit instances parse JSON with the shared MoshiHelper.moshi instance.
 */
package nz.co.valvavio.mynlapp.di

import com.drateza.middleware.moshi.MoshiHelper
import com.drateza.middleware.services.DealsApi
import com.drateza.middleware.services.MiddlewareApi
import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.services.WarehouseTokenizeService
import com.synovo.common.logging.LogManager

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import nz.co.valvavio.mynlapp.networking.AppConfigService
import nz.co.valvavio.mynlapp.networking.CommonHeaderInterceptor
import nz.co.valvavio.mynlapp.networking.ExternalServices
import nz.co.valvavio.mynlapp.networking.NetworkConnectionInterceptor
import nz.co.valvavio.mynlapp.networking.TokenInterceptor
import nz.co.valvavio.mynlapp.networking.TwgHttpLoggingInterceptor
import nz.co.valvavio.mynlapp.networking.WebViewCookieHandler

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class NetworkingModules {


    /**
     * Client for the app config service, and the only one given WebViewCookieHandler as its cookie
     * jar; the other clients keep OkHttp's default jar, which stores no cookies.
     */
    @Provides
    @Singleton
    @Named("InterceptorOkHttpClient")
    fun provideInterceptorOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor,
                                       twgHttpLoggingInterceptor: TwgHttpLoggingInterceptor,
                                       commonHeaderInterceptor: CommonHeaderInterceptor): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added, so the common headers
        // are applied before either logging interceptor sees the request.
        return OkHttpClient()
                .newBuilder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(commonHeaderInterceptor)
                .cookieJar(WebViewCookieHandler())
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(twgHttpLoggingInterceptor)
                .build()
    }

    /**
     * Shared by WarehouseService, DealsApi and MiddlewareApi, so any change to this chain affects
     * all three.
     */
    @Provides
    @Singleton
    @Named("WarehouseAppOkHttpClient")
    fun provideWarehouseAppOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor,
                                        twgHttpLoggingInterceptor: TwgHttpLoggingInterceptor,
                                        networkConnectionInterceptor: NetworkConnectionInterceptor,
                                        commonHeaderInterceptor: CommonHeaderInterceptor): OkHttpClient {


        // Headers go on first, then the connection check, then logging; an interceptor that
        // returns or throws without calling proceed stops every interceptor added after it, so a
        // request stopped by the connection check never reaches the loggers.
        return OkHttpClient()
                .newBuilder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(commonHeaderInterceptor)
                .addInterceptor(networkConnectionInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(twgHttpLoggingInterceptor)
                .build()
    }

    /**
     * Used only by WarehouseTokenizeService, and the only client that carries TokenInterceptor.
     */
    @Provides
    @Singleton
    @Named("WarehouseAppOkHttpClientTokenize")
    fun provideWarehouseAppOkHttpClientTokenize(httpLoggingInterceptor: HttpLoggingInterceptor,
                                                twgHttpLoggingInterceptor: TwgHttpLoggingInterceptor,
                                                commonHeaderInterceptor: CommonHeaderInterceptor,
                                                tokenInterceptor: TokenInterceptor,
                                                networkConnectionInterceptor: NetworkConnectionInterceptor): OkHttpClient {


        // Here the connection interceptor runs first, ahead of headers and token. The token
        // interceptor comes after the common headers, so it sees a request already carrying them.
        // The logging interceptors come last and see whatever the token interceptor adds.
        return OkHttpClient()
                .newBuilder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(networkConnectionInterceptor)
                .addInterceptor(commonHeaderInterceptor)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(twgHttpLoggingInterceptor)
                .build()
    }

    @Provides
    @Singleton
    fun provideWarehouseService(@Named("WarehouseAppOkHttpClient") oKHttpClient: OkHttpClient): WarehouseService {
        // ScalarsConverterFactory is registered before Moshi because Retrofit uses the first
        // converter that accepts a type, so String and primitive bodies are read and written as
        // plain text instead of JSON.
        return Retrofit.Builder()
                .baseUrl(WAREHOUSE_BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(MoshiHelper.moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(oKHttpClient)
                .build()
                .create(WarehouseService::class.java)
    }


    /**
     * Same base URL and converters as WarehouseService, but on the tokenizing client, so the two
     * interfaces differ only in which interceptors their calls pass through.
     */
    @Provides
    @Singleton
    fun provideWarehouseTokenizeService(@Named("WarehouseAppOkHttpClientTokenize") oKHttpClient: OkHttpClient): WarehouseTokenizeService {
        return Retrofit.Builder()
                .baseUrl(WAREHOUSE_BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(MoshiHelper.moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(oKHttpClient)
                .build()
                .create(WarehouseTokenizeService::class.java)
    }

    /**
     * No client is set, so Retrofit creates its own default OkHttpClient. These calls therefore
     * skip the headers, logging, connection check and timeouts configured above.
     */
    @Provides
    @Singleton
    fun provideExternalServices(): ExternalServices {
        return Retrofit.Builder()
                .baseUrl(WAREHOUSE_BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(MoshiHelper.moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ExternalServices::class.java)
    }

    /**
     * App config uses a separate host constant and no scalars converter, so every body type goes
     * through Moshi.
     */
    @Provides
    @Singleton
    fun provideAppConfigService(@Named("InterceptorOkHttpClient") okHttpClient: OkHttpClient): AppConfigService {
        return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(APP_CONFIG_BASE_URL)
                .addConverterFactory(MoshiConverterFactory.create(MoshiHelper.moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AppConfigService::class.java)
    }

    /**
     * Deals and middleware share the warehouse client. Their base URL constants hold the same
     * string as WAREHOUSE_BASE_URL, so all three resolve relative paths against one base.
     */
    @Provides
    @Singleton
    fun provideDealsApi(@Named("WarehouseAppOkHttpClient") oKHttpClient: OkHttpClient): DealsApi {
        return Retrofit.Builder()
                .baseUrl(BASE_URL_DEALS)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(MoshiHelper.moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(oKHttpClient)
                .build()
                .create(DealsApi::class.java)
    }

    /**
     * No call adapter factory is added, so MiddlewareApi methods are limited to return types
     * Retrofit supports natively, such as Call, rather than the RxJava 2 types the other services
     * use.
     */
    @Provides
    @Singleton
    fun provideMiddlewareApi(@Named("WarehouseAppOkHttpClient") oKHttpClient: OkHttpClient): MiddlewareApi {
        return Retrofit.Builder()
                .baseUrl(BASE_URL_MIDDLEWARE)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(MoshiHelper.moshi))
                .client(oKHttpClient)
                .build()
                .create(MiddlewareApi::class.java)
    }

    /**
     * Not scoped, so each client gets a fresh instance; with level NONE it forwards requests
     * unchanged and logs nothing.
     */
    @Provides
    fun providesLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
    }

    /**
     * Singleton, so all three clients share one TwgHttpLoggingInterceptor and, through it, the
     * singleton LogManager.
     */
    @Provides
    @Singleton
    fun provideTwgHttpLoggingInterceptor(logManager: LogManager) =
        TwgHttpLoggingInterceptor(logManager)

    /**
     * Base URLs for the Retrofit builders; each ends with a slash, which Retrofit requires of a
     * base URL.
     */
    companion object {
        private const val WAREHOUSE_BASE_URL = "https://api.shop.example/prod/"
        private const val BASE_URL_DEALS = "https://api.shop.example/prod/"
        private const val BASE_URL_MIDDLEWARE = "https://api.shop.example/prod/"
        private const val APP_CONFIG_BASE_URL = "https://mobile-config.shop.example/"
    }
}
