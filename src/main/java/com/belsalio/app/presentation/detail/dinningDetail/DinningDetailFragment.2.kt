package com.belsalio.app.presentation.detail.dinningDetail

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.norrito.android.R
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.presentation.common.activities.TripAdviserFragment
import com.belsalio.app.presentation.common.listener.AppBarStateChangeListener
import com.belsalio.app.resources.localization.LocaleHelper

class DinningDetailFragment : TripAdviserFragment(){


    var itemId = ""
    var itemName = ""
    var imageUrl = ""
    private var appBarState: AppBarStateChangeListener.State = AppBarStateChangeListener.State.IDLE

    /**
     * Every lookup goes through requireView(), so this must run only once the view exists;
     * otherwise requireView() throws IllegalStateException.
     */
    private fun setViews() {
        // Shows the item name as toolbar title only while the app bar is fully collapsed
        requireView().findViewById<AppBarLayout>(R.id.app_bar_collapse_layout)
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                var scrollRange = -1
                var isShow = false
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // totalScrollRange is read on the first callback only, so later layout changes
                    // to the bar height are not picked up.
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.totalScrollRange
                    }
                    // verticalOffset goes from 0 when expanded to -totalScrollRange when
                    // collapsed, so with a range of 600 an offset of -600 makes the sum zero and
                    // shows the name.
                    if (scrollRange + verticalOffset == 0) {
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).title =
                            itemName+""
                        // Clearing isShow lets the next offset away from fully collapsed blank the
                        // title again.
                        isShow = false
                    } else if (!isShow) {
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).title =
                            " "
                        isShow = true
                    }
                }
            })
        requireView().findViewById<ImageView>(R.id.img_back).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                HandleAnalyticsEvent.sendBackbuttonEvent(EventConstants.SCREEN_DINING_DETAIL,itemName.toString())
                requireActivity().onBackPressed()
            }
        })

        requireView().findViewById<ImageView>(R.id.img_sync).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // The shared text is whatever tv_description shows at tap time, so it is empty if
                // the description has not been filled yet.
                AppUtil.createlink(
                    requireActivity(), itemId,
                    AppConstants.DINING_QUERYPAGE,
                    itemName,
                    requireView().findViewById<TextView>(R.id.tv_description).text.toString(),
                    imageUrl,
                    "",
                    ScreenEnums.DINNING_DETAIL.value
                )
            }
        })

        // This second listener on the same app bar runs alongside the title listener on each
        // offset change.
        requireView().findViewById<AppBarLayout>(R.id.app_bar_collapse_layout).addOnOffsetChangedListener(object : AppBarStateChangeListener() {

            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.EXPANDED -> {
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).setContentScrimColor(
                            ContextCompat.getColor(requireContext(),R.color.transparent))
                        // appBarState is only updated for EXPANDED and COLLAPSED, so IDLE keeps
                        // the last settled state.
                        appBarState = state
                        requireView().findViewById<ImageView>(R.id.img_back).setColorFilter(
                            ContextCompat.getColor(requireContext(),R.color.colorWhite))
                        // A selected favourite keeps its current drawable; only the unselected
                        // icon switches between the white and black variants.
                        if(!requireView().findViewById<ImageView>(R.id.img_favourite).isSelected) {
                            requireView().findViewById<ImageView>(R.id.img_favourite).setImageResource(R.drawable.ic_favourite_un_selected)
                        }
                        requireView().findViewById<ImageView>(R.id.img_sync).setColorFilter(
                            ContextCompat.getColor(requireContext(),R.color.colorWhite))
                    } //EXPANDED.
                    State.COLLAPSED->{
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).setContentScrimColor(
                                ContextCompat.getColor(requireContext(),R.color.white))
                        appBarState = state
                        requireView().findViewById<ImageView>(R.id.img_back).setColorFilter(
                            ContextCompat.getColor(requireContext(),R.color.colorBlack))
                        if(!requireView().findViewById<ImageView>(R.id.img_favourite).isSelected) {
                            requireView().findViewById<ImageView>(R.id.img_favourite).setImageResource(R.drawable.ic_black_favourite)
                        }
                        requireView().findViewById<ImageView>(R.id.img_sync).setColorFilter(
                            ContextCompat.getColor(requireContext(),R.color.colorBlack))
                    }
                    State.IDLE->{
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).setContentScrimColor(

                                ContextCompat.getColor(requireContext(),R.color.transparent))
                    }
                    else->{

                    }
                }
            }
        })
        var TinosFontType : Typeface ?= null
        var tinosBoldFontType : Typeface? = null
        // Language codes are matched by case-insensitive substring, checked in the order ar, he,
        // ru, and any other language falls through to Tinos.
        if (LocaleHelper.getLanguage().contains("ar", true)) {
            TinosFontType = ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_regular)
            tinosBoldFontType = ResourcesCompat.getFont(requireContext(), R.font.notokufiarabic_bold)
        }  else if (LocaleHelper.getLanguage().contains("he", true)) {
            TinosFontType = ResourcesCompat.getFont(requireContext(), R.font.heebo_regular)
            tinosBoldFontType = ResourcesCompat.getFont(requireContext(), R.font.heebo_bold)
        } else if (LocaleHelper.getLanguage().contains("ru", true)) {
            TinosFontType = ResourcesCompat.getFont(requireContext(), R.font.noto_serif_regular)
            tinosBoldFontType = ResourcesCompat.getFont(requireContext(), R.font.noto_serif_bold)
        } else {
            TinosFontType = ResourcesCompat.getFont(requireContext(), R.font.tinos_bold)
            tinosBoldFontType = ResourcesCompat.getFont(requireContext(), R.font.tinos_bold)
        }
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).setExpandedTitleTextAppearance(R.style.style_collapse_toolbar_Expend_dinning)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).setCollapsedTitleTextAppearance(R.style.style_collapse_toolbar_dinning)
        // Typefaces are applied after the text appearances so they take precedence over any font
        // those styles define.
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).setExpandedTitleTypeface(TinosFontType)
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar_dinning).setCollapsedTitleTypeface(tinosBoldFontType)
    }

}
