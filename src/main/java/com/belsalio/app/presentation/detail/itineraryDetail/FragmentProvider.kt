/*
 * Wraps a fragment in a function that returns that same instance on every call.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

import androidx.fragment.app.Fragment

class FragmentProvider(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
