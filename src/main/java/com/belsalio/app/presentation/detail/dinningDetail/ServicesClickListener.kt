/*
 * Toggles the services list between collapsed and expanded on each tap, keeping the state in the
 * fragment's isCollapseClick flag. Expanding records the list's current height, animates to a
 * target height, hides the shadow, shrinks the arrow's bottom margin and shows the up icon.
 * Collapsing animates back to the recorded height, restores the larger margin, the down icon and
 * the shadow, and switches the adapter back only when the slide finishes. An expand tap must come
 * before a collapse tap, because collapse returns to the height that expand stored.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.norrito.android.R

class ServicesClickListener(private val owner: ServicesObserver) : View.OnClickListener{
    override fun onClick(view: View?) {
        if (!owner.fragment.isCollapseClick) {
            // The flag flips at once, before the animation, so a second tap during the slide goes
            // to the collapse branch.
            owner.fragment.isCollapseClick = true
            owner.fragment.mServiceAdapter?.setExpanded(true)
            // This is the only place originalHeight is set; it must hold the collapsed height
            // measured before expansion, because collapse animates back to it.
            owner.fragment.originalHeight = owner.fragment.requireView().findViewById<RecyclerView>(R.id.rv_services).measuredHeight
            owner.fragment.slideView(
                owner.fragment.requireView().findViewById<RecyclerView>(R.id.rv_services),
                owner.fragment.originalHeight,
                owner.fragment.getTargetHeight(owner.fragment.requireView().findViewById<RecyclerView>(R.id.rv_services)),
                AppConstants.ANIMATION_DURATION_SERVICES
            )
            owner.fragment.requireView().findViewById<View>(R.id.service_shadow_layout).visibility = View.GONE
            // The cast assumes the arrow's parent is a FrameLayout; any other parent makes this
            // throw ClassCastException.
            val params = owner.fragment.requireView().findViewById<AppCompatImageView>(R.id.img_services_collapseable).layoutParams as FrameLayout.LayoutParams
            params.setMargins(
                0,
                0,
                0,
                owner.fragment.requireContext().resources.getDimensionPixelSize(R.dimen._5dp)
            )
            owner.fragment.requireView().findViewById<AppCompatImageView>(R.id.img_services_collapseable).layoutParams = params
            owner.fragment.requireView().findViewById<AppCompatImageView>(R.id.img_services_collapseable).setImageResource(R.drawable.ic_dropup)

        } else {


            // Collapse starts from the list's current measured height rather than from the
            // expanded target height.
            owner.fragment.slideView(
                owner.fragment.requireView().findViewById<RecyclerView>(R.id.rv_services),
                owner.fragment.requireView().findViewById<RecyclerView>(R.id.rv_services).measuredHeight,
                owner.fragment.originalHeight,
                AppConstants.ANIMATION_DURATION_SERVICES
            ) {
                // Passed to slideView as a trailing lambda, so the adapter leaves expanded mode
                // only after the slide, not at the start as in the expand branch.
                owner.fragment.mServiceAdapter?.setExpanded(false)
            }

            val params = owner.fragment.requireView().findViewById<AppCompatImageView>(R.id.img_services_collapseable).layoutParams as FrameLayout.LayoutParams
            params.setMargins(
                0,
                0,
                0,
                owner.fragment.requireContext().resources.getDimensionPixelSize(R.dimen._20dp)
            )
            owner.fragment.requireView().findViewById<AppCompatImageView>(R.id.img_services_collapseable).layoutParams = params

            owner.fragment.requireView().findViewById<AppCompatImageView>(R.id.img_services_collapseable).setImageResource(R.drawable.ic_dropdown)
            // The flag is cleared right away, before the collapse animation ends.
            owner.fragment.isCollapseClick = false
            owner.fragment.requireView().findViewById<View>(R.id.service_shadow_layout).visibility = View.VISIBLE


        }
    }

}
