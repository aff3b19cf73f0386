/*
 * Wraps one fragment as a function that returns that same instance on each call.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
  override fun invoke(): Fragment {
    return fragment
  }
}
