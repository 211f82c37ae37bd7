/*
 * Supplies RxJava schedulers for UI work, I/O work and debouncing.
 */
package com.synovo.common.rx;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
    Scheduler ui();
    Scheduler io();
    Scheduler debounceScheduler();
}
