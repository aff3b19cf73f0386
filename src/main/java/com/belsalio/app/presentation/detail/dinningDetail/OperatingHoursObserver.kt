/*
 * Fills the operating-hours card when the hours list arrives and, for lists of four or more
 * entries, wires an expand/collapse toggle. Toggle state lives on the fragment in isOperatorClick
 * and originalHeight, which both branches of the click handler share. An expand must run first so
 * that originalHeight holds the collapsed height that a later collapse animates back to.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.presentation.detail.dinningDetail.adapter.OperatingHoursAdapter
import com.norrito.android.R

internal class OperatingHoursObserver(private val fragment: DinningDetailFragment) : Observer<List<String>?> {
  override fun onChanged(it: List<String>?) {
    // A null or empty list leaves the card as it was, with no adapter created.
    if (it != null && it.size > 0) {
      fragment.requireView().findViewById<CardView>(R.id.card_operating_hours).setVisibility(View.VISIBLE)
      fragment.requireView().findViewById<TextView>(R.id.tv_operating_text).setText(fragment.mOperatingHours)
      // A new adapter replaces the fragment's previous one on every non-empty update.
      fragment.mOperatorAdapter = OperatingHoursAdapter(fragment.requireContext(), it)
      fragment.requireView().findViewById<RecyclerView>(R.id.rv_operating_hours).layoutManager = LinearLayoutManager(fragment.requireContext())
      fragment.requireView().findViewById<RecyclerView>(R.id.rv_operating_hours).setAdapter(fragment.mOperatorAdapter)
    }

    // Long lists can be expanded and collapsed with the toggle icon
    if (it != null && it.size >= 4) {
      fragment.requireView().findViewById<AppCompatImageView>(R.id.img_operating_collapseable).setVisibility(View.VISIBLE)
      fragment.requireView().findViewById<View>(R.id.shadow_layout).setVisibility(View.VISIBLE)
      // The listener is set again on each update of four or more entries, replacing the earlier
      // one on the same icon.
      fragment.requireView().findViewById<AppCompatImageView>(R.id.img_operating_collapseable)
        .setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
          if (!fragment.isOperatorClick) {
            fragment.isOperatorClick = true
            fragment.mOperatorAdapter?.setOperatingExpanded(true)
            // measuredHeight comes from the last layout pass, so it is still the collapsed height
            // even though the adapter was just told to expand.
            fragment.originalHeight = fragment.requireView().findViewById<RecyclerView>(R.id.rv_operating_hours).measuredHeight
            fragment.slideView(
              fragment.requireView().findViewById<RecyclerView>(R.id.rv_operating_hours),
              fragment.originalHeight,
              fragment.getTargetHeight(fragment.requireView().findViewById<RecyclerView>(R.id.rv_operating_hours)),
              AppConstants.ANIMATION_DURATION_SERVICES)
            // The shadow is hidden while expanded and shown again on collapse.
            fragment.requireView().findViewById<View>(R.id.shadow_layout).setVisibility(View.GONE)
            val params: FrameLayout.LayoutParams = fragment.requireView().findViewById<AppCompatImageView>(R.id.img_operating_collapseable).getLayoutParams() as FrameLayout.LayoutParams
            // Expanded, the icon sits 5dp from the bottom; collapsed, it returns to 20dp.
            params.setMargins(0,
              0,
              0,
              fragment.requireContext().resources.getDimensionPixelSize(R.dimen._5dp))
            fragment.requireView().findViewById<AppCompatImageView>(R.id.img_operating_collapseable).setLayoutParams(params)
            fragment.requireView().findViewById<AppCompatImageView>(R.id.img_operating_collapseable)
              .setImageResource(R.drawable.ic_dropup)
          }
          else {
            // Shrinks from the current expanded height back to the recorded originalHeight.
            fragment.slideView(
            fragment.requireView().findViewById<RecyclerView>(R.id.rv_operating_hours),
            fragment.requireView().findViewById<RecyclerView>(R.id.rv_operating_hours).measuredHeight,
            fragment.originalHeight, AppConstants.ANIMATION_DURATION_SERVICES, object: Function0<Unit>{
                override fun invoke() {
                  fragment.mOperatorAdapter?.setOperatingExpanded(false)
                }
              })
            fragment.requireView().findViewById<AppCompatImageView>(R.id.img_operating_collapseable)
              .setImageResource(R.drawable.ic_dropdown)
            val params: FrameLayout.LayoutParams = fragment.requireView().findViewById<AppCompatImageView>(R.id.img_operating_collapseable).getLayoutParams() as FrameLayout.LayoutParams
            params.setMargins(0,
              0,
              0,
              fragment.requireContext().resources.getDimensionPixelSize(R.dimen._20dp))
            fragment.requireView().findViewById<AppCompatImageView>(R.id.img_operating_collapseable).setLayoutParams(params)
            // Resetting the flag makes the next tap take the expand branch again.
            fragment.isOperatorClick = false
            fragment.requireView().findViewById<View>(R.id.shadow_layout).setVisibility(View.VISIBLE)
          }
        }
      })

    }
  }
}
