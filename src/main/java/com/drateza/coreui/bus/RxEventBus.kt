package com.drateza.coreui.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Process-wide event bus: posted events go to the subscribers present at the time (no replay).
 */
class RxEventBus private constructor() {

    private val subject = PublishSubject.create<Any>()

    /**
     * Exposed only as an Observable, so events can enter only through post.
     */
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
