package com.belsalio.app.corePlatform.animations

import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.norrito.android.R

class AnimationPageTransformer constructor(screenName:String) : ViewPager2.PageTransformer {

    var screenName:String
    init {
        this.screenName = screenName
    }

    private var swipeInProgress = false

        /**
         * position is the page's offset from centre in page widths: 0 is centred, -1 is one page
         * left, 1 is one page right.
         */
        override fun transformPage(page: View, position: Float) {

            // This runs for every page on every scroll step, so the event is sent only once per
            // swipe, when a page settles at the centre after the pages have moved.
            if (position != 0f && position > -1 && position < 1) {
                swipeInProgress = true
            } else if (position == 0f && swipeInProgress) {
                swipeInProgress = false
                HandleAnalyticsEvent.sendTileswipeEvent(screenName,screenName)
            }
            when {
                position < -1 -> page.alpha = 1f // basically the page is off screen to the left.
                position <= 1 -> {// [-1,1]// Scale the banner image up by its distance from the centre.
                    val img = page.findViewById<ImageView>(R.id.iv_banner_img)

                    if (position < 0) {
                        // The image grows with distance from centre. At -0.5, scaleX is 1.25 and
                        // scaleY is 1.15. At ±1 it reaches 1.5 by 1.3.
                        img.scaleX = 1 - (0.5f * position)
                        img.scaleY =  1 - (0.3f * position)
                    } else if (position == 0f) {
                        img.scaleY = 1f
                        img.scaleX = 1f
                    } else {
                        img.scaleX = 1 + (0.5f * position)
                        img.scaleY = 1 + (0.3f * position)
                    }

                }
                else -> { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    page.alpha = 1f
                }
            }
        }
    }
