/*
 * Returns the fragment given at construction on every call.
 */
package com.belsalio.app.presentation.events.fragments

import androidx.fragment.app.Fragment

class ViewModelsFragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
