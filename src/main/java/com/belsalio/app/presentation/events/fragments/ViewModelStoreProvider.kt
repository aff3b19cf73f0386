/*
 * Returns the view-model store of whatever the producer supplies, and throws ClassCastException if
 * that object is not a ViewModelStoreOwner.
 */
package com.belsalio.app.presentation.events.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
