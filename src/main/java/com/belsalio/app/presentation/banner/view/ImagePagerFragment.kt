/*
 * Shows one gallery entry as a page in an image pager. In onViewCreated it reads a Gallery item,
 * an event-detail flag and a screen name from the fragment arguments, then loads the entry's image
 * with ImageLoader. If the entry has a video link, a play overlay is shown or hidden depending on
 * the fallback-content check and the UI language. Tapping the overlay sends a play analytics event
 * and starts the video. Image paths that do not start with http or https get a fixed host prefix
 * first.
 */
package com.belsalio.app.presentation.banner.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

/**
 * Fragment for displaying a single image in a pager.
 */
class ImagePagerFragment : BaseFragment() {

    /**
     * Filled from the fragment arguments in onViewCreated, so it is null before the view is
     * created.
     */
    private var mMediaItems: Gallery? = null
    lateinit var imgPager: ImageView

    /**
     * Screen name used for the play analytics event. When it is null, empty or the literal text
     * "null", the dining-detail screen constant is used instead.
     */
    private var screenName: String? = ""
    private var isEventDetail: Boolean? = false
    /**
     * The layout must contain the img_pager and img_Video views, because both are looked up by id
     * below.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_image
    }

    /**
     * This fragment supplies no view model and no main, network-error, skeleton or error layouts.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun getMainLayout(): View? {
        return null
    }

    override fun getNetworkErrorLayout(): View? {
        return null
    }

    override fun getSkeltonProgress(): View? {
        return null
    }

    override fun getErrorLayout(): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imgPager = view.findViewById(R.id.img_pager)

        // Arguments are read after the view exists, because every later view lookup goes through
        // requireView().
        mMediaItems = arguments?.getSerializable(AppConstants.GALLERY_ITEM) as Gallery
        isEventDetail = arguments?.getBoolean(AppConstants.EVENT_DETAIL_SCREEN)
        screenName = arguments?.getString(AppConstants.SCREEN_NAME)
        if (mMediaItems != null) {
            // One placeholder drawable covers loading, empty URIs and failures. Images are cached
            // in memory and on disk, and the view is not cleared before a new load.
            val mOptions = DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.img_place_holder_medium)
                .showImageForEmptyUri(R.drawable.img_place_holder_medium)
                .showImageOnLoading(R.drawable.img_place_holder_medium)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(false).build()

            // Video branch. It runs only when href is non-empty, and the non-null assertions on
            // the next line depend on that check.
            if (mMediaItems?.fields?.video?.value?.href != null && !TextUtils.isEmpty(mMediaItems?.fields?.video?.value?.href)) {
                val videoIntro = mMediaItems!!.fields!!.video!!.value!!.href
                var imgLink: String? = ""
                if (isEventDetail == true) {
                    imgLink = mMediaItems?.fields?.galleryImage()
                } else {
                    imgLink = mMediaItems?.fields?.galleryImage()
                }
                // Fallback content replaces the video thumbnail and hides the play button
                if (LocationUtils.shouldDisplayFallbackContent(context as BaseActivity)) {
                    imgLink =
                        mMediaItems?.fields?.fallbackImage?.value?.src
                    requireView().findViewById<AppCompatImageView>(R.id.img_Video)?.visibility =
                        View.GONE
                } else if (LocaleHelper.language.contains("zh", true)) {
                    requireView().findViewById<AppCompatImageView>(R.id.img_Video)?.visibility =
                        View.GONE
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.img_Video)?.visibility =
                        View.VISIBLE
                }
                // Absolute http or https links are used as they are. A relative value such as
                // "/media/a.jpg" gets the host prefix. An empty link starts no load, so the view
                // keeps its layout image.
                if (!imgLink.isNullOrEmpty() && (imgLink.startsWith("https", true) || imgLink.startsWith("http", true))) {
                    ImageLoader.getInstance().displayImage(
                        imgLink, requireView().findViewById<AppCompatImageView>(R.id.img_pager), mOptions
                    )
                } else if (!imgLink.isNullOrEmpty()) {
                    ImageLoader.getInstance().displayImage(
                        "https://content.example" + imgLink,
                        requireView().findViewById<AppCompatImageView>(R.id.img_pager),
                        mOptions
                    )
                }
                // The listener captures videoIntro and imgLink as they stand here, so the
                // analytics event reports the thumbnail chosen above, including a fallback image.
                requireView().findViewById<AppCompatImageView>(R.id.img_Video).setOnClickListener {
                    if (!TextUtils.isEmpty(videoIntro)) {
                        // For example, a null screenName with imgLink "/x.jpg" sends the event
                        // under the dining-detail screen with "/x.jpg".
                        if (screenName.isNullOrEmpty() || screenName == "null") {
                            if (!imgLink.isNullOrEmpty()) {
                                HandleAnalyticsEvent.sendVideoplayButtonEvent(
                                    EventConstants.SCREEN_DINING_DETAIL,
                                    imgLink.toString()
                                )
                            }
                        } else {
                            if (!imgLink.isNullOrEmpty()) {
                                HandleAnalyticsEvent.sendVideoplayButtonEvent(
                                    screenName!!,
                                    imgLink.toString()
                                )
                            }
                        }
                        // The video starts even when no event was sent because imgLink was empty.
                        AppUtil.playVideo(videoIntro,requireActivity())
                    }
                }
            } else {
                // Image-only branch. No video overlay is set up and no click handling is added.
                var imgLink: String? = ""
                if (isEventDetail == true) {
                    imgLink = mMediaItems?.fields?.galleryImage()
                } else {
                    imgLink = mMediaItems?.fields?.galleryImage()
                }

                // A link starting with "https" also starts with "http", so any http-prefixed link,
                // in any case, is displayed unchanged. Every other value goes through the prefix
                // branch.
                if ((!imgLink.isNullOrEmpty() && imgLink.startsWith("https", true)) || imgLink?.startsWith(
                        "http",
                        true
                    ) == true
                ) {
                    ImageLoader.getInstance().displayImage(
                        imgLink, requireView().findViewById<AppCompatImageView>(R.id.img_pager), mOptions
                    )
                } else {
                    ImageLoader.getInstance().displayImage(
                        "https://content.example" + imgLink,
                        requireView().findViewById<AppCompatImageView>(R.id.img_pager),
                        mOptions
                    )
                }
            }
        }
    }


}
