/*
 * Resolves the owner through the producer on each call and returns that owner's ViewModelStore.
 */
package com.belsalio.app.presentation.more.views.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BannerDetailsFragmentViewModelStoreProvider (
    private val ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
