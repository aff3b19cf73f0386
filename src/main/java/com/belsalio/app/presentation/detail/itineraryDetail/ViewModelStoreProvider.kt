/*
 * Turns a function that produces a store owner into a function that yields that owner's view model
 * store.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The producer is called again on each invoke rather than cached.
        return ownerProducer().viewModelStore
    }
}
