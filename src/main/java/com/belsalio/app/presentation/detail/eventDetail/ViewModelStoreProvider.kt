/*
 * Each call runs the producer and returns the store of the fragment it yields, so the store is
 * resolved at call time, not at construction.
 */
package com.belsalio.app.presentation.detail.eventDetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(val ownerProducer: () -> Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner: () -> Fragment = ownerProducer
        return (owner() as ViewModelStoreOwner).viewModelStore
    }

}
