package com.belsalio.app.presentation.home.view.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Supplies the fragment itself as the owner of its view models.
class FragmentOwnerProducer(private val thisViewModels: Fragment) : Lambda<Fragment>(0),
    Function0<Fragment> {
    /**
     * Every call returns the same fragment passed to the constructor.
     */
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
