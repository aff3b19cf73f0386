package com.belsalio.app.presentation.home.view.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Resolves the view model store of the owner returned by ownerProducer.
class ViewModelStoreProducer(private val ownerProducer: Function0<*>): Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws ClassCastException if the producer returns something other than a
        // ViewModelStoreOwner. A Fragment is one.
        val owner =  ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
