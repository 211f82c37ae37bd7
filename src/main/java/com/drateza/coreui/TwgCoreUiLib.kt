/*
 * Creates the process-wide core UI object from a CoreUiConfiguration. From construction on, it
 * listens to the shared RxEventBus and keeps the latest AppConfig.
 */
package com.drateza.coreui

import android.app.Application
import android.content.Context

import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents
import com.drateza.coreui.screens.admin.AdminConfig
import com.drateza.middleware.AppConfig

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class TwgCoreUiLib private constructor(private val applicationContext: Context, val coreUiConfiguration: CoreUiConfiguration) {
    private var appConfig: AppConfig? = null
    private val compositeDisposable = CompositeDisposable()

    companion object {
        @Volatile
        private var instance: TwgCoreUiLib? = null

        // Returns the stored instance when one exists. Otherwise, under the companion lock, it
        // initializes AdminConfig with the application, then builds and stores the new instance.
        fun init(application: Application, coreUiConfiguration: CoreUiConfiguration): TwgCoreUiLib = instance ?: synchronized(this) {
            AdminConfig.init(application)
            TwgCoreUiLib(application, coreUiConfiguration).also { instance = it }
        }
    }

    init {
        // Keep the latest app config whenever version info is published on the event bus
        compositeDisposable.add(RxEventBus.getInstance().eventBus.subscribe({
            // Other event types match no branch and are ignored.
            when (it) {
                is RxEvents.VersionInfoLoaded -> {
                    appConfig = it.versionInfo.appConfig
                }

            }
        }, { error ->
            Timber.e(error)
        }))
    }
}
