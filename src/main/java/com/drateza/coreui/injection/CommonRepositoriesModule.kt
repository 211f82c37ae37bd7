/*
 * Hilt bindings that map each repository interface to its implementation. They wire in the
 * middleware, deals, warehouse and DYApi clients, shared preferences, the Room DAOs and the core
 * UI library from the singleton graph. No provider here is scoped, so even though the module is
 * installed in the singleton component, every injection builds a fresh repository object.
 * Repositories can depend on one another through these bindings, as WeldeVexRepository does on
 * ProductRepository.
 */
package com.drateza.coreui.injection

import android.content.SharedPreferences
import com.weldevex.dyapi.DYApi
import com.drateza.coreui.TwgCoreUiLib
import com.drateza.coreui.database.producthistory.ProductHistoryDao
import com.drateza.coreui.database.wishlist.WishlistDao
import com.drateza.coreui.repositories.BandRepository
import com.drateza.coreui.repositories.BandRepositoryImpl
import com.drateza.coreui.repositories.BrowseRepository
import com.drateza.coreui.repositories.WeldeVexRepository
import com.drateza.coreui.repositories.WeldeVexRepositoryImpl
import com.drateza.coreui.repositories.LoyaltyRepository
import com.drateza.coreui.repositories.LoyaltyRepositoryImpl
import com.drateza.coreui.repositories.OrderHistoryRepository
import com.drateza.coreui.repositories.OrderHistoryRepositoryImpl
import com.drateza.coreui.repositories.ProductRepository
import com.drateza.coreui.repositories.ProductRepositoryImpl
import com.drateza.coreui.repositories.SearchSuburbRepository
import com.drateza.coreui.repositories.SearchSuburbRepositoryImpl
import com.drateza.coreui.repositories.deals.DealsRepository
import com.drateza.coreui.repositories.deals.DealsRepositoryImpl
import com.drateza.coreui.repositories.producthistory.ProductHistoryRepository
import com.drateza.coreui.repositories.producthistory.ProductHistoryRepositoryImpl
import com.drateza.coreui.repositories.wishlist.WishlistRepository
import com.drateza.coreui.repositories.wishlist.WishlistRepositoryImpl
import com.drateza.middleware.services.DealsApi
import com.drateza.middleware.services.MiddlewareApi
import com.drateza.middleware.services.WarehouseService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class CommonRepositoriesModule {

    @Provides
    fun provideBandRepository(middlewareApi: MiddlewareApi): BandRepository = BandRepositoryImpl(middlewareApi)

    @Provides
    fun provideDealsRepository(dealsApi: DealsApi): DealsRepository = DealsRepositoryImpl(dealsApi)

    /**
     * BrowseRepository is a concrete class, so its constructor is called directly with no separate
     * implementation type; CommonAnalyticsModule also passes it into the product list tracker.
     */
    @Provides
    fun provideBrowseRepository(
        middlewareApi: MiddlewareApi,
        warehouseService: WarehouseService
    ): BrowseRepository =
        BrowseRepository(middlewareApi, warehouseService)

    @Provides
    fun provideProductRepository(
        middlewareApi: MiddlewareApi
    ): ProductRepository = ProductRepositoryImpl(middlewareApi)

    @Provides
    fun provideOrderHistoryRepository(
        middlewareApi: MiddlewareApi
    ): OrderHistoryRepository = OrderHistoryRepositoryImpl(middlewareApi)

    /**
     * The DAO comes from the singleton Room database in DatabasesModule and TwgCoreUiLib from
     * CoreUiModule, so only the repository object itself is new for each injection.
     */
    @Provides
    fun provideProductHistoryRepository(
        productHistoryDao: ProductHistoryDao,
        middlewareApi: MiddlewareApi,
        twgCoreUiLib: TwgCoreUiLib
    ): ProductHistoryRepository = ProductHistoryRepositoryImpl(productHistoryDao, middlewareApi, twgCoreUiLib)

    /**
     * Dagger resolves ProductRepository through provideProductRepository, so each
     * WeldeVexRepositoryImpl gets its own ProductRepositoryImpl instance.
     */
    @Provides
    fun provideWeldeVexRepository(dyApi: DYApi, productRepository: ProductRepository): WeldeVexRepository =
        WeldeVexRepositoryImpl(dyApi, productRepository)

    @Provides
    fun provideLoyaltyRepository(
        middlewareApi: MiddlewareApi
    ): LoyaltyRepository = LoyaltyRepositoryImpl(middlewareApi)

    /**
     * Needs a SharedPreferences binding in the singleton graph, and Dagger fails at compile time
     * if none exists; the DAO comes from the singleton wishlist database.
     */
    @Provides
    fun provideWishlistRepositoryV2(
        middlewareApi: MiddlewareApi,
        sharedPreferences: SharedPreferences,
        wishlistDao: WishlistDao,
        twgCoreUiLib: TwgCoreUiLib
    ): WishlistRepository =
        WishlistRepositoryImpl(middlewareApi, sharedPreferences, wishlistDao, twgCoreUiLib)

    @Provides
    fun provideSearchSuburbRepository(
        middlewareApi: MiddlewareApi
    ): SearchSuburbRepository = SearchSuburbRepositoryImpl(middlewareApi)
}
