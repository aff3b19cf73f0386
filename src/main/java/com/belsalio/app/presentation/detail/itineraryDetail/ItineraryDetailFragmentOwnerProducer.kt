/*
 * A zero-argument producer that hands back the same fragment it was constructed with on every
 * call.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

import androidx.fragment.app.Fragment

class ItineraryDetailFragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
  override fun invoke(): Fragment {
    return fragment
  }
}
