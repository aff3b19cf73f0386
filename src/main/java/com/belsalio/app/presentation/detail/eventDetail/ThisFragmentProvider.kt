/*
 * Wraps a fragment as a no-argument function that returns it.
 */
package com.belsalio.app.presentation.detail.eventDetail

import androidx.fragment.app.Fragment

internal class ThisFragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment

}
