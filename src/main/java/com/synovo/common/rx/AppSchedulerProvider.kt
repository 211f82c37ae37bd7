/*
 * Supplies Rx schedulers: the Android main thread for UI work, the shared I/O pool for blocking
 * calls, and the computation pool for debouncing.
 */
package com.synovo.common.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppSchedulerProvider : SchedulerProvider {
    override fun ui(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }

    override fun debounceScheduler(): Scheduler {
        return Schedulers.computation()
    }
}
