/*
 * Lets callers choose threads for observing results, running I/O and debouncing.
 */
package nz.co.valvavio.mynlapp.rx

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun ui(): Scheduler
    fun io(): Scheduler
    fun debounceScheduler(): Scheduler

}
