/*
 * Supplies ProductListTracker to whichever component installs this module, building
 * ProductListTrackerImpl from Analytics and BrowseRepository.
 */
package nz.co.valvavio.mynlapp.di

import com.drateza.analytics.Analytics

import dagger.Module
import dagger.Provides

import nz.co.valvavio.mynlapp.managers.ProductListTracker
import nz.co.valvavio.mynlapp.managers.impl.ProductListTrackerImpl
import nz.co.valvavio.mynlapp.repository.BrowseRepository

/**
 * Activity-level analytics: each activity component gets its own product list tracker.
 */
@Module
class AnalyticsModule {

    /**
     * Unscoped, so Dagger builds a new ProductListTrackerImpl for every injection rather than
     * reusing one.
     */
    @Provides
    fun provideProductListTracker(
        analytics: Analytics,
        browseRepository: BrowseRepository
    ): ProductListTracker = ProductListTrackerImpl(analytics, browseRepository)
}
