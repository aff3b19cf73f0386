/*
 * Returns the view-model store of an owner produced fresh on every call, so the owner is resolved
 * lazily.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return ownerProducer().viewModelStore
  }
}
