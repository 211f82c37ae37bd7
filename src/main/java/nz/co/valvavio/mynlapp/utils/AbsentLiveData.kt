package nz.co.valvavio.mynlapp.utils

import androidx.lifecycle.LiveData

/**
 * A LiveData that holds null, for switchMap branches that have nothing to load.
 */
class AbsentLiveData<T> private constructor() : LiveData<T>() {
    init {
        // postValue works from any thread; the null arrives later, on the main thread.
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
