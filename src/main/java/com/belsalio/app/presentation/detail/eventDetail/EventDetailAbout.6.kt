package com.belsalio.app.presentation.detail.eventDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.maps.OnMapReadyCallback
import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.setMargin
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.presentation.detail.DetailActivity
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

class EventDetailAbout : BaseFragment(),OnMapReadyCallback {
    // Binds the flexi visual block: fills its texts, icon and video button, sets their
    // visibility and margins, and attaches the click handlers.
    private fun bindFlexiVisualUIData(flexiVisual: ComponentData){
        // Inflated with no parent, so the layout's root parameters are dropped and the container
        // decides them. Each call appends one more block to street_view_container.
        val inflatedLayout: View = LayoutInflater.from(context).inflate(R.layout.layout_fragment_google_360, null)
        (requireView().findViewById(R.id.street_view_container) as LinearLayout).addView(inflatedLayout)
        val headerText = inflatedLayout.findViewById<View>(R.id.tv_header) as TextView
        val visualImage = inflatedLayout.findViewById<View>(R.id.img_visual) as ImageView
        val textViewTitle = inflatedLayout.findViewById<View>(R.id.textView_title) as TextView
        val icGoogle360 = inflatedLayout.findViewById<View>(R.id.ic_google_360) as AppCompatImageView
        val textViewSubtext = inflatedLayout.findViewById<View>(R.id.textView_subtext) as TextView
        val button = inflatedLayout.findViewById<View>(R.id.btn_cta) as AppCompatButton
        val icVideoPlay = inflatedLayout.findViewById<View>(R.id.ic_video_play) as AppCompatImageView
        if (!flexiVisual.flexiVisualTitle?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(activity as BaseActivity, textViewTitle, flexiVisual.flexiVisualTitle?.value)
            textViewTitle.visibility = View.VISIBLE
        } else {
            textViewTitle.visibility = View.GONE
        }
        if (!flexiVisual.flexiVisualComponentHeading?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(activity as BaseActivity, headerText, flexiVisual.flexiVisualComponentHeading?.value)
            headerText.visibility = View.VISIBLE
        } else {
            headerText.visibility = View.GONE
        }
        if (!flexiVisual.flexiVisualSubText?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(activity as BaseActivity, textViewSubtext, flexiVisual.flexiVisualSubText?.value)
            textViewSubtext.visibility = View.VISIBLE
        } else {
            textViewSubtext.visibility = View.GONE
        }
        if (!flexiVisual.flexiVisualCtaText?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(activity as BaseActivity, button, flexiVisual.flexiVisualCtaText?.value)
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
        AppUtil.loadIconImage(mContext, flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src, icGoogle360)
        val imageUrl = flexiVisual.flexiVisualImage?.value?.src
        // An empty or missing image URL leaves the image view as inflated.
        if (!imageUrl.isNullOrEmpty()) {
            val absoluteUrl =
                if (imageUrl.startsWith("https", true) || imageUrl.startsWith("http", true)) {
                    imageUrl
                } else {
                    "https://content.example$imageUrl" // Prepend base URL for relative URLs
                }
            ImageLoader.getInstance().displayImage(absoluteUrl, visualImage)
        }
        val currentLocal = LocaleHelper.getLanguage()

        // Any language code containing "zh", such as "zh-CN", uses the Yuku video link. Every
        // other language uses the YouTube link.
        if (currentLocal.contains("zh", true)){
            // With a video link present, the play icon takes the place of both the 360 icon and
            // the subtext.
            if (!flexiVisual.flexiVisualVideoYuku?.value?.href.isNullOrEmpty() || flexiVisual.flexiVisualVideoYuku?.value?.href.isNullOrEmpty().not()){
                icGoogle360.visibility = View.GONE
                textViewSubtext.visibility = View.GONE
                icVideoPlay.visibility = View.VISIBLE}
            else if(flexiVisual.flexiVisualVideoYuku?.value?.href.isNullOrEmpty()){
                if (!flexiVisual.flexiVisualSubText?.value.isNullOrEmpty()) {
                    textViewSubtext.visibility = View.VISIBLE
                } else {
                    textViewSubtext.visibility = View.GONE
                }
                if (flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src!!.isNotEmpty()) {
                    icGoogle360.visibility = View.VISIBLE
                } else {
                    icGoogle360.visibility = View.GONE
                }
                icVideoPlay.visibility = View.GONE
            }
        }else{
            if (!flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()|| flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty().not()){
                icGoogle360.visibility = View.GONE
                textViewSubtext.visibility = View.GONE
                icVideoPlay.visibility = View.VISIBLE}
            else if(flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()){
                if (!flexiVisual.flexiVisualSubText?.value.isNullOrEmpty()) {
                    textViewSubtext.visibility = View.VISIBLE
                } else {
                    textViewSubtext.visibility = View.GONE
                }
                if (flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src!!.isNotEmpty()) {
                    icGoogle360.visibility = View.VISIBLE
                } else {
                    icGoogle360.visibility = View.GONE
                }
                icVideoPlay.visibility = View.GONE
            }
        }



        // Spacing depends on which of title, video link and icon are present
        try {
            if (!flexiVisual.flexiVisualTitle?.value.isNullOrEmpty()) {
                icVideoPlay.setMargin(resources.getDimension(R.dimen._24dp).toInt())
                icGoogle360.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            }
            // These margin checks read the YouTube link in every language, Chinese included.
            if (!flexiVisual.flexiVisualTitle?.value.isNullOrEmpty() || !flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() || !flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty()
            ) {

                if(!flexiVisual.flexiVisualSubText?.value.isNullOrEmpty()) {
                    textViewSubtext.setMargin(resources.getDimension(R.dimen._6dp).toInt())
                }
            }
            // The button gets the same 24dp margin when any of title, YouTube link, icon or
            // subtext is present. With none of them it keeps its layout margin.
            if (!flexiVisual.flexiVisualTitle?.value.isNullOrEmpty() || !flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() || !flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty()
            ) {
                button.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            }
            else if(!flexiVisual.flexiVisualSubText?.value.isNullOrEmpty()) {
                button.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }
        // One animation instance is shared by every click handler below.
        val clickEvent = AnimationUtils.loadAnimation(activity, R.anim.anim_button_bounce)
        visualImage.setOnClickListener {
            bannerImageClickEvents(flexiVisual)
        }
        // The title handles the CTA only when no CTA text is set
        textViewTitle.setOnClickListener {
            try {
                if (flexiVisual.flexiVisualCtaText?.value.isNullOrEmpty()) {
                    // A null link type throws here. The catch only logs it, so the tap does
                    // nothing.
                    if (flexiVisual.flexiVisualCta?.value?.linktype?.equals(
                            "external",
                            true
                        )!! && !flexiVisual.flexiVisualCta?.value?.href.isNullOrEmpty()
                    ) {
                        AppUtil.openBrowswer(
                            activity as BaseActivity,
                            flexiVisual.flexiVisualCta?.value?.href!!
                        )
                    } else {
                        val url = flexiVisual.flexiVisualCta?.value?.id
                        if (!url.isNullOrEmpty()) {
                            // Ends this activity and the ones below it in the task before the home
                            // screen opens with the id, so Back cannot return here.
                            activity?.finishAffinity()
                            UINavigationUtil.launchInternalHomeActivity(
                                activity as BaseActivity, HomeScreenActivity::class.java, url
                            )
                        }
                    }
                    // Plays for both branches, even when the internal id is empty and nothing
                    // opens.
                    textViewTitle.startAnimation(clickEvent)
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }

        }
        icVideoPlay.setOnClickListener {
            try {
                // The language is read again at tap time instead of reusing the value from
                // binding.
                if (LocaleHelper.getLanguage().contains("zh", true)){
                    if (!flexiVisual.flexiVisualVideoYuku?.value?.href.isNullOrEmpty() && flexiVisual.flexiVisualVideoYuku?.value?.href.isNullOrEmpty().not()) {
                        HandleAnalyticsEvent.sendFlexiVisualVideoplayButtonEvent(
                            EventConstants.SCREEN_DINING_DETAIL,
                            flexiVisual.flexiVisualVideoYuku?.value?.href!!
                        )
                        AppUtil.playVideo(
                            flexiVisual.flexiVisualVideoYuku?.value?.href,
                            requireActivity()
                        )

                    }
                }else{
                    if (!flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty().not()) {
                        HandleAnalyticsEvent.sendFlexiVisualVideoplayButtonEvent(
                            EventConstants.SCREEN_DINING_DETAIL,
                            flexiVisual.flexiVisualVideoYoutube?.value?.href!!
                        )
                        AppUtil.playVideo(
                            flexiVisual.flexiVisualVideoYoutube?.value?.href,
                            requireActivity()
                        )
                    }
                }

                // Plays even when no video link exists and nothing opens.
                icVideoPlay.startAnimation(clickEvent)
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }

        textViewSubtext.setOnClickListener {
            try {
                // Sent before the iframe check, so taps are logged even when nothing opens.
                HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(EventConstants.SCREEN_DINING_DETAIL,EventConstants.SCREEN_DINING_DETAIL)
                if (!flexiVisual.flexiVisualIframe?.value?.href.isNullOrEmpty()){
                    val bundle = Bundle()
                    bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.STREET_VIEW.value)
                    // The whole component is passed as "item" along with the street-view screen
                    // id.
                    bundle.putSerializable("item", flexiVisual)
                    UINavigationUtil.launchActivity(
                        requireActivity(),
                        DetailActivity::class.java,
                        bundle
                    )
                }
                textViewSubtext.startAnimation(clickEvent)
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }

        icGoogle360.setOnClickListener {
            // Sent outside the try, unlike the subtext handler, so an error here skips the catch.
            HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(EventConstants.SCREEN_DINING_DETAIL,EventConstants.SCREEN_DINING_DETAIL)
            try {
                if (!flexiVisual.flexiVisualIframe?.value?.href.isNullOrEmpty()){
                    val bundle = Bundle()
                    bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.STREET_VIEW.value)
                    bundle.putSerializable("item", flexiVisual)
                    UINavigationUtil.launchActivity(
                        requireActivity(),
                        DetailActivity::class.java,
                        bundle
                    )
                }
                icGoogle360.startAnimation(clickEvent)
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
        button.setOnClickListener {
            try {
                // As in the title handler, a null link type throws and is only logged.
                if (flexiVisual.flexiVisualCta?.value?.linktype?.equals(
                        "external",
                        true
                    )!! && !flexiVisual.flexiVisualCta?.value?.href.isNullOrEmpty()
                ) {
                    AppUtil.openBrowswer(
                        activity as BaseActivity,
                        flexiVisual.flexiVisualCta?.value?.href!!
                    )
                } else {
                    // Only the internal branch sends this event. External links open the browser
                    // without it.
                    HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(EventConstants.SCREEN_DINING_DETAIL,EventConstants.SCREEN_DINING_DETAIL)
                    val url = flexiVisual.flexiVisualCta?.value?.id
                    if (!url.isNullOrEmpty()) {
                        // Ends this activity and the ones below it in the task before the home
                        // screen opens with the id, so Back cannot return here.
                        activity?.finishAffinity()
                        UINavigationUtil.launchInternalHomeActivity(
                            activity as BaseActivity, HomeScreenActivity::class.java, url
                        )
                    }
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
    }
}
