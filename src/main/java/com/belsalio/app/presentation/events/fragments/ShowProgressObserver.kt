package com.belsalio.app.presentation.events.fragments

import androidx.lifecycle.Observer

/**
 * Holds the DetailFlagObserver it was created for and ignores every emitted value.
 */
internal class ShowProgressObserver(val f: DetailFlagObserver) : Observer<Boolean> {
    // No-op observer; only used as the argument when removing the progress observer
    override fun onChanged(value: Boolean) {
    }
}
