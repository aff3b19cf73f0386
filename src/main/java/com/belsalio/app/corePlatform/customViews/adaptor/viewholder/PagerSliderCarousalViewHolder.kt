/*
 * Binds one carousel item into a pager-slider card. It sets the data-binding event, wires the
 * favourite icon, and builds the card's bottom text from the item's distance and location, styling
 * the distance part with a locale-chosen font and colour. It also attaches a card click that logs
 * an analytics tile event when both names are present. That click then either hands off to the
 * explore fragment's shared-element transition or plays a press animation before notifying the
 * item listener. Last, it fills up to two category labels from taxonomy tags.
 */
package com.belsalio.app.corePlatform.customViews.adaptor.viewholder

import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.typeface.CustomTypefaceSpan
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.presentation.common.commoninterface.IFavouriteClickListerener
import com.belsalio.app.presentation.common.listener.IItemClickListerener
import com.belsalio.app.presentation.home.view.fragments.NavExploreFragment
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCarouselPagerSliderBinding

/**
 * parentName and screenName are used only for the analytics event, which is skipped when either is
 * null.
 */
class PagerSliderCarousalViewHolder(val binding: LayoutCarouselPagerSliderBinding, val parentName: String?, val screenName: String?) : CarousalViewHolder(binding.root) {
    /**
     * position must be a valid index into list; the favourite click reads list[position] again
     * when tapped, so it gets whatever element the list holds at that index then.
     */
    override fun bindData(list: List<CarouselItems>, position: Int, clickListerener: IFavouriteClickListerener?, itemClickListerener: IItemClickListerener?) {
        val dayTripJsonObj = list[position]
        binding.setEvent(dayTripJsonObj)
        binding.root.findViewById<View>(R.id.iv_favourite).setOnClickListener {
            clickListerener?.onFavouriteClick(list[position])
        }
        // Flushes pending data-binding work so the bound item is applied before the card is
        // changed directly below.
        binding.executePendingBindings()
        binding.cardView.setTransitionQualifier(dayTripJsonObj.fields?.transitionName)
        // Bottom text has three cases: a non-empty distance gives a styled span, optionally
        // followed by the location; otherwise the location value, which may itself be null;
        // otherwise an empty string.
        if (dayTripJsonObj.fields?.distance != null && !TextUtils.isEmpty(dayTripJsonObj.fields!!.distance)) {
            val distance = dayTripJsonObj.fields!!.distance
            val location = dayTripJsonObj.fields!!.location
            // With distance "5 km" and location "Old Town" this gives "5 km\nOld Town"; a null
            // location or value leaves just "5 km".
            val location1 = if (location?.value != null) "\n" + (dayTripJsonObj.fields!!.location!!.value) else ""
            val places = distance + location1

            val ss1 = SpannableString(places)
            val tf: Typeface
            // The font is chosen by a case-insensitive substring match on the language, tested in
            // the order ar, he, ru, with lato as the fallback, so a tag containing "ar" anywhere
            // takes the first branch.
            if (LocaleHelper.language
                    .contains("ar", true)
            ) {
                val type: Int = Typeface.NORMAL
                tf = Typeface.create(
                    ResourcesCompat.getFont(
                        itemView.context,
                        R.font.notokufiarabic_regular
                    ), type
                )
            } else if (LocaleHelper.language
                    .contains("he", true)
            ) {
                val type: Int = Typeface.NORMAL
                tf = Typeface.create(
                    ResourcesCompat.getFont(
                        itemView.context,
                        R.font.heebo_regular
                    ), type
                )
            } else if (LocaleHelper.language
                    .contains("ru", true)
            ) {
                val type: Int = Typeface.NORMAL
                tf = Typeface.create(
                    ResourcesCompat.getFont(
                        itemView.context,
                        R.font.noto_serif_regular
                    ), type
                )
            } else {
                val type: Int = Typeface.NORMAL
                tf = Typeface.create(
                    ResourcesCompat.getFont(
                        itemView.context,
                        R.font.lato_regular
                    ), type
                )
            }


            val clr = ContextCompat.getColor(itemView.context, R.color.colorSkyBlueBanner)
            val clrSpan = ForegroundColorSpan(clr)
            // Both spans cover only index 0 up to the distance length, so in "5 km\nOld Town" just
            // "5 km" (0 to 4) gets the colour and font while the location keeps the card's default
            // style.
            ss1.setSpan(clrSpan, 0, dayTripJsonObj.fields!!.distance!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val customTypefaceSpan = CustomTypefaceSpan(tf)
            ss1.setSpan(customTypefaceSpan, 0, dayTripJsonObj.fields!!.distance!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            itemView.findViewById<CarousalCardViewTwoAttributes>(R.id.cardView).setBottomText(ss1)

        } else if (dayTripJsonObj.fields?.location != null) {
            itemView.findViewById<CarousalCardViewTwoAttributes>(R.id.cardView).setBottomText(dayTripJsonObj.fields?.location?.value)
        } else {
            itemView.findViewById<CarousalCardViewTwoAttributes>(R.id.cardView).setBottomText(AppConstants.EMPTY_STRING)
        }
        itemView.findViewById<CarousalCardViewTwoAttributes>(R.id.cardView).setOnClickListener {

            if (parentName != null && screenName != null) {
                HandleAnalyticsEvent.sendTileClickEvent(
                    screenName,
                    dayTripJsonObj.fields?.name?.value ?: "",
                    parentName
                )
            }

            // Casting the context throws ClassCastException if this card is not hosted directly by
            // a BaseActivity.
            val nav = binding.root.context as BaseActivity
            // The explore screen handles the shared-element transition itself when it is present
            val fragment = nav.supportFragmentManager.findFragmentByTag(NavExploreFragment().javaClass.simpleName)
            if (fragment != null && fragment is NavExploreFragment && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                // Sets a global flag before delegating; itemClickListerener must be non-null on
                // this path or the !! throws.
                AppConstants.isDampingExit = true
                fragment.sharedAnimationEndListener(binding.cardView, dayTripJsonObj, itemClickListerener!!)
            } else binding.cardView.animate().scaleX(0.95f).scaleY(0.95f)
                .withEndAction {

                    binding.cardView.animate().scaleX(1f).scaleY(1f)
                        .withEndAction {

                            (itemClickListerener?.onItemClick(dayTripJsonObj, binding.cardView.findViewById(R.id.iv_banner_img), binding.cardView.findViewById(R.id.tv_title), binding.cardView.findViewById(R.id.iv_favourite), binding.cardView.findViewById(R.id.tv_bottom_text)))
                        }.setDuration(AppConstants.CARD_SLIDE_DURATION)
                }.setDuration(AppConstants.CARD_SLIDE_DURATION)
        }
        // tags is null when any link in the content type to taxonomy key chain is null.
        val tags = dayTripJsonObj.fields?.contentType?.fields?.taxonomyKey?.value?.let {
            AppUtil.multiCardTypeLisTags(itemView.context, it, dayTripJsonObj)
        }
        // The first two tags fill the two category slots, and any missing slot is set to "" so a
        // reused holder does not show labels from an earlier item.
        if (tags != null && tags.isNotEmpty()) {
            if (tags.size > 0) binding.cardView.setCategory(tags[0])
            else binding.cardView.setCategory("")

            if (tags.size > 1) binding.cardView.setCategory2(tags[1])
            else binding.cardView.setCategory2("")
        } else {
            binding.cardView.setCategory("")
            binding.cardView.setCategory2("")
        }
    }

}
