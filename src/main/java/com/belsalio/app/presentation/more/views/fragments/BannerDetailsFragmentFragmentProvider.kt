/*
 * Wraps one Fragment as a function that returns that same instance on every call.
 */
package com.belsalio.app.presentation.more.views.fragments

import androidx.fragment.app.Fragment

class BannerDetailsFragmentFragmentProvider (
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
