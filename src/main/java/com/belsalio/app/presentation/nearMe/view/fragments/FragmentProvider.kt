/*
 * Wraps one fragment as a function that returns it on every call.
 */
package com.belsalio.app.presentation.nearMe.view.fragments

import androidx.fragment.app.Fragment

class FragmentProvider(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke() = thisViewModels
}
