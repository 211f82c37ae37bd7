package com.drateza.coreui.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * One app-wide bus: every posted event reaches the subscribers that are subscribed at that time,
 * on the thread that posted it.
 */
class RxEventBus private constructor() {

    private val subject = PublishSubject.create<Any>().toSerialized()

    val eventBus: Observable<Any>
        get() = subject

    fun post(event: Any) {
        subject.onNext(event)
    }

    companion object {
        private val instance = RxEventBus()

        @JvmStatic
        fun getInstance(): RxEventBus = instance
    }
}
