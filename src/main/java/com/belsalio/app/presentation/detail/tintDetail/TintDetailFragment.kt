/*
 * Shows a horizontal pager of tint items passed in through the fragment's arguments, opening at a
 * chosen page, with a close icon that triggers back navigation. onViewCreated reads a serialized
 * ComponentData and, only when its carousel list is non-empty, sets the title, wires the close
 * icon, configures the pager with a margin transformer and a CarousalCommonAdaptor, loads the
 * list, then jumps to the start page. The BaseFragment hooks all return null, so no view model and
 * no error, network-error, main or progress layouts are supplied.
 */
package com.belsalio.app.presentation.detail.tintDetail

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.belsalio.app.corePlatform.customViews.adaptor.CarousalCommonAdaptor
import com.belsalio.app.corePlatform.customViews.adaptor.itemtype.CarousalCommonItemType
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.norrito.android.R

class TintDetailFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_tint_detail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, componentData is null and nothing below runs, so the layout
        // stays as inflated.
        val componentData = arguments?.getSerializable(AppConstants.TINT_DATA) as ComponentData?
        componentData?.carouselItemsList?.let { carousalItemList ->
            if (carousalItemList.isNotEmpty()) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_title).text =
                    componentData.title?.value

                requireView().findViewById<AppCompatImageView>(R.id.iv_cross).setOnClickListener {
                    requireActivity().onBackPressed()
                }
                requireView().findViewById<ViewPager2>(R.id.vp_tint_detail).apply {
                    // Keeps three pages on each side of the current one laid out, so neighbours
                    // are ready while swiping.
                    offscreenPageLimit = 3
                    orientation = ViewPager2.ORIENTATION_HORIZONTAL
                }
                val rev = CompositePageTransformer()
                    .apply {
                        // The 16dp gap is converted to pixels for this context, and toInt() drops
                        // any fraction before it becomes the page margin.
                        addTransformer(
                            MarginPageTransformer(
                                AppUtil.dpToPx(
                                    16.0f,
                                    requireContext()
                                ).toInt()
                            )
                        )
                    }
                requireView().findViewById<ViewPager2>(R.id.vp_tint_detail).apply {
                    setPageTransformer(rev)
                    adapter = CarousalCommonAdaptor(requireContext(),
                        -1,
                        CarousalCommonItemType.TINT_DETAIL_TYPE, null, null)
                }
                // The adapter was assigned just above, so reading it back from the pager and
                // casting it gives that same instance.
                val adaptor = requireView().findViewById<ViewPager2>(R.id.vp_tint_detail).adapter as CarousalCommonAdaptor
                // The !! cannot fail here, because the surrounding let only runs when
                // carouselItemsList is non-null.
                adaptor.updateAdapter(componentData.carouselItemsList!!)
                // Runs after the list is loaded so the pager has pages to move to. A missing
                // bundle or key falls back to page 0, and false jumps without a scroll animation.
                requireView().findViewById<ViewPager2>(R.id.vp_tint_detail).setCurrentItem(arguments?.getInt(AppConstants.INTIAL_SELECTED_INDEX, 0) ?: 0, false)
            }
        }
    }

    /**
     * Returning null from this hook and the ones below opts this screen out of every layout and
     * view model the base class asks for.
     */
    override fun getNetworkErrorLayout(): View? {
        return null
    }

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun getMainLayout(): View? {
        return null
    }

    override fun getErrorLayout(): View? {
        return null
    }

    override fun getSkeltonProgress(): View? {
        return null
    }
}
