/*
 * Holds a private MutableLiveData and a read-only LiveData view of it, and neither is exposed
 * outside the class.
 */
package com.drateza.coreui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BaseFragmentViewModel : ViewModel() {
    private val uiStateAnimationConfigInternal = MutableLiveData<Any>()
    private val uiStateAnimationConfig: LiveData<Any> = uiStateAnimationConfigInternal
}
