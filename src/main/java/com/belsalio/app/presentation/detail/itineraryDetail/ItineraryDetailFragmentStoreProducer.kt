/*
 * Each call runs the owner producer, casts its result to ViewModelStoreOwner and returns that
 * owner's ViewModelStore; a result that is not an owner throws ClassCastException.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ItineraryDetailFragmentStoreProducer(
  private val ownerProducer: Function0<Any>
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return (ownerProducer() as ViewModelStoreOwner).viewModelStore
  }
}
