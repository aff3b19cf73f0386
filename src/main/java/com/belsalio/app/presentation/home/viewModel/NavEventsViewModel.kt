/*
 * Holds a fixed placeholder string, exposed read-only as LiveData while the mutable holder stays
 * private.
 */
package com.belsalio.app.presentation.home.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel

class NavEventsViewModel : BaseViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is events Fragment"
    }
    val text: LiveData<String> = _text
}
