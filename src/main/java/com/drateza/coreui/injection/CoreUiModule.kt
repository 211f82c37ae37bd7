/*
 * Provides the core UI library as an application-wide singleton, so TwgCoreUiLib.init runs at most
 * once per component, on the first injection that needs it.
 */
package com.drateza.coreui.injection

import android.app.Application
import com.drateza.coreui.CoreUiConfiguration
import com.drateza.coreui.TwgCoreUiLib
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class CoreUiModule {
    @Provides
    @Singleton
    fun provideCoreUiLib(applicationContext: Application, coreUiConfiguration: CoreUiConfiguration) : TwgCoreUiLib {
        return TwgCoreUiLib.init(applicationContext, coreUiConfiguration)
    }
}
