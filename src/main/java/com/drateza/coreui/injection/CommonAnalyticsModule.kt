/*
 * Hilt module in the ViewModel component that builds ProductListTracker from Analytics and
 * BrowseRepository; being unscoped, each injection point receives a new ProductListTrackerImpl.
 */
package com.drateza.coreui.injection

import com.drateza.analytics.Analytics
import com.drateza.coreui.analytics.ProductListTracker
import com.drateza.coreui.analytics.ProductListTrackerImpl
import com.drateza.coreui.repositories.BrowseRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
class CommonAnalyticsModule {
    @Provides
    fun provideProductListTracker(
        analytics: Analytics,
        browseRepository: BrowseRepository
    ): ProductListTracker = ProductListTrackerImpl(analytics, browseRepository)
}
