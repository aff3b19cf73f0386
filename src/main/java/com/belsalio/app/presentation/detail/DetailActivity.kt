/*
 * Hosts one of several detail screens in a single container, chosen by the screen id in the
 * launching intent. onCreate first styles the window and installs fade enter and exit transitions.
 * It then calls one add or open method, which builds a fragment, copies the needed intent extras
 * into its arguments and places it in R.id.container_layout through UINavigationUtil. doSomething
 * postpones the enter transition, and startTransition resumes it in the methods that call it. Back
 * presses pop fragments until one back stack entry remains, then the activity finishes with its
 * reverse transition.
 */
package com.belsalio.app.presentation.detail

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionInflater
import android.transition.TransitionSet
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.corePlatform.webview.WebViewFragmentItinerary
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.presentation.detail.dinningDetail.DinningDetailFragment
import com.belsalio.app.presentation.detail.eventDetail.EventDetailFragment
import com.belsalio.app.presentation.detail.itineraryDetail.ItineraryDetailFragment
import com.belsalio.app.presentation.detail.tintDetail.TintDetailFragment
import com.belsalio.app.presentation.favourites.view.FavouritesFragment
import com.belsalio.app.presentation.more.views.fragments.BannerDetailsFragment
import com.belsalio.app.presentation.more.views.fragments.BannerDetailsFragmentArabic
import com.belsalio.app.presentation.more.views.fragments.MoreVariationDetailsFragment
import com.belsalio.app.presentation.streetView.fragment.StreetViewFragment
import com.belsalio.app.presentation.usefullapps.view.UsefulAppsFragment
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

class DetailActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.layout_activity_detail
    }

    /**
     * These four overrides return null, so this activity gives BaseActivity no main, skeleton,
     * error or network error views.
     */
    override fun getMainLayout(): View? {
        return null
    }

    override fun getSkeltonProgress(): View? {
        return null
    }

    override fun getErrorLayout(): View? {
        return null
    }

    override fun getNetworkErrorLayout(): View? {
        return null
    }

    /**
     * Postpones the window enter transition on Lollipop and later; startTransition is the call in
     * this class that resumes it.
     */
    override fun doSomething() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Clearing translucent status lets the bar background be drawn, then the bar is made
        // transparent with layout fullscreen so content draws beneath it; on Marshmallow and later
        // the light status bar flag also gives the bar dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = this.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            window.statusBarColor = Color.TRANSPARENT
        }

        // setActivityTransition has to run before super.onCreate because Window.requestFeature is
        // only accepted before the window's content is set.
        setActivityTransition()
        super.onCreate(savedInstanceState)
        // An absent extra reads as -1, and any id that matches none of the branches below ends in
        // addBannerDetailsFragment.
        val screenId = intent.getIntExtra(AppConstants.SCREEN_ID, -1)

        if (screenId == ScreenEnums.TINT_DETAIL.value) {
            addTintDetailFragment()
        } else if (screenId == ScreenEnums.DINNING_DETAIL.value) {
            addDetailFragment(0)
        } else if (screenId == ScreenEnums.ITINERARY_DETAIL.value) {
            addDetailFragment(1)
        } else if (screenId == ScreenEnums.EVENT_DETAIL.value) {
            addDetailFragment(2)
        } else if (screenId == ScreenEnums.FAVOURITES.value) {
            addFavouritesFragment()
        } else if (screenId == ScreenEnums.USEFULAPPS.value) {
            addUseFulFragment()
        } else if (screenId == ScreenEnums.MORE_DETAILS_VARIATION1.value || screenId == ScreenEnums.MORE_DETAILS_VARIATION2.value) {
            addMoreVariationFragment()
        } else if (screenId == ScreenEnums.STREET_VIEW.value) {
            addStreetViewFragment()
        }  else if (screenId == ScreenEnums.NOTIFICATION_VIEW.value) {
            openWebBrowser()
        }  else if (screenId == ScreenEnums.WEB_VIEW.value) {
            openWebViewPage()
        } else {
            addBannerDetailsFragment()
        }

    }

    /*
    This function is used to show the dinning, Itinerary and Event detail page
     */
    private fun addDetailFragment(position: Int) {
        // Enter and return shared element transitions both come from base_transition_set, inflated
        // twice so each has its own TransitionSet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            window.sharedElementEnterTransition = TransitionInflater.from(this)
                .inflateTransition(R.transition.base_transition_set) as TransitionSet

            window.sharedElementReturnTransition = TransitionInflater.from(this)
                .inflateTransition(R.transition.base_transition_set) as TransitionSet

        }

        // Without a non-empty item id no fragment is added and the container stays empty.
        val item = intent.getStringExtra(AppConstants.KEY_ITEM_ID)
        if (!item.isNullOrEmpty()) {
            val fragment: Fragment?
            when (position) {

                // Position 0 is dining, 1 is itinerary and every other value, including 2, is
                // event; each fragment gets the whole intent extras rather than a filtered bundle.
                0 -> {
                    fragment = DinningDetailFragment()
                    fragment.arguments = intent.extras
                    UINavigationUtil.replaceFragment(
                        this,
                        fragment,
                        R.id.container_layout,
                        fragment::class.java.simpleName
                    )
                }

                1 -> {
                    fragment = ItineraryDetailFragment()
                    fragment.arguments = intent.extras
                    UINavigationUtil.replaceFragment(
                        this,
                        fragment,
                        R.id.container_layout,
                        fragment::class.java.simpleName
                    )
                }

                else -> {
                    fragment = EventDetailFragment()
                    fragment.arguments = intent.extras
                    UINavigationUtil.replaceFragment(
                        this,
                        fragment,
                        R.id.container_layout,
                        fragment::class.java.simpleName
                    )
                }
            }
        }
    }

    /*
    This function is used to show the Useful app details page
     */
    private fun addUseFulFragment() {
        startTransition()
        val fragment = UsefulAppsFragment()
        // The item id is re-keyed from KEY_ITEM_ID in the intent to the literal key "item" in the
        // fragment arguments.
        val id = intent.getStringExtra(AppConstants.KEY_ITEM_ID)
        val bundle = Bundle()
        bundle.putString("item", id)
        fragment.arguments = bundle
        UINavigationUtil.replaceFragment(
            this,
            fragment,
            R.id.container_layout,
            fragment::class.java.simpleName
        )

    }

    /*
This function is used to show the favourites page
 */
    private fun addFavouritesFragment() {
        startTransition()
        // Favourites takes no arguments from the intent.
        val fragment = FavouritesFragment()
        UINavigationUtil.replaceFragment(
            this,
            fragment,
            R.id.container_layout,
            fragment::class.java.simpleName
        )

    }

    /*
    This function is used to show the banner details page
     */
    private fun addBannerDetailsFragment() {
        startTransition()
        val fragment: Fragment
        // The check uses contains and ignores case, so a tag such as "ar-AE" or "HE" also picks
        // BannerDetailsFragmentArabic; every other language gets BannerDetailsFragment.
        if (LocaleHelper.language.contains("ar", true) || LocaleHelper.language
                .contains("he", true)
        ) {
            fragment = BannerDetailsFragmentArabic()
        } else {
            fragment = BannerDetailsFragment()
        }
        // Unlike the other screens, the banner id is read under the literal key "item" rather than
        // KEY_ITEM_ID and passed on under the same key; a missing extra is passed as null.
        val item = intent.getStringExtra("item")
        val bundle = Bundle()
        bundle.putString("item", item)
        fragment.arguments = bundle
        UINavigationUtil.replaceFragment(
            this,
            fragment,
            R.id.container_layout,
            fragment::class.java.simpleName
        )

    }

    /*
    This function is used to show the more details page with certain variations.
     */
    private fun addMoreVariationFragment() {
        startTransition()
        val fragment = MoreVariationDetailsFragment()
        // Same re-keying as addUseFulFragment: KEY_ITEM_ID in the intent becomes "item" in the
        // arguments.
        val id = intent.getStringExtra(AppConstants.KEY_ITEM_ID)
        val bundle = Bundle()
        bundle.putString("item", id)
        fragment.arguments = bundle
        UINavigationUtil.replaceFragment(
            this,
            fragment,
            R.id.container_layout,
            fragment::class.java.simpleName
        )
    }

    private fun openWebBrowser() {
        // The !! makes a missing KEY_ITEM_ID extra throw NullPointerException here; otherwise the
        // id goes to AppUtil.moveToWebViewScreen, and no fragment is placed in this activity.
        val id = intent.getStringExtra(AppConstants.KEY_ITEM_ID)
        AppUtil.moveToWebViewScreen(this, id!!)
    }

    /*
   This function is used to show the webview page with the url
        */
    private fun openWebViewPage() {
        try {
            var url = intent.getStringExtra(AppConstants.WEB_URL)
            val webPage = WebViewFragmentItinerary()
            val bundle = Bundle()
            if (!url.isNullOrEmpty() && !url.startsWith("http") && !url.startsWith("/"))
                url = "https://$url"
            else if (!url.isNullOrEmpty() && !url.startsWith("http") && url.startsWith("/"))
                url = "https:/$url"
            bundle.putString(AppConstants.WEB_URL, url)
            webPage.arguments = bundle
            // This path uses addFragment, where the other screens in this class use
            // replaceFragment.
            UINavigationUtil.addFragment(
                this,
                webPage,
                R.id.container_layout,
                webPage::class.java.simpleName
            )

        } catch (e: Exception) {
            // Any exception while building or adding the page is logged and swallowed, and the
            // container is left without the web page.
            VADLog.error(e)
        }
    }

    /*
    This function is used to show the Street view page
     */
    private fun addStreetViewFragment() {
        val fragment = StreetViewFragment()
        val bundle = Bundle()
        // The elvis throw fires only when intent is null, since the let block yields Unit either
        // way; without an "item" extra the fragment is placed with no arguments.
        intent?.let {
            if (it.hasExtra("item")) {
                val data = it.getSerializableExtra("item")
                bundle.putSerializable("item", data)
                fragment.arguments = bundle
            }
        } ?: throw NullPointerException()

        UINavigationUtil.replaceFragment(
            this,
            fragment,
            R.id.container_layout,
            fragment::class.java.simpleName
        )

    }

    private fun addTintDetailFragment() {
        startTransition()
        val tintData: ComponentData? = intent
            .getSerializableExtra(AppConstants.TINT_DATA) as ComponentData?

        if (tintData != null && !tintData.carouselItemsList.isNullOrEmpty()) {

            // Reached only with a non-null ComponentData whose carouselItemsList has entries;
            // otherwise nothing is added.
            val tintDetailFragment = TintDetailFragment()
            val bundle = Bundle().apply {
                putSerializable(AppConstants.TINT_DATA, tintData)
                // The initial selected index defaults to 0 when the launching intent omits it.
                putInt(
                    AppConstants.INTIAL_SELECTED_INDEX,
                    intent.getIntExtra(AppConstants.INTIAL_SELECTED_INDEX, 0)
                )
            }
            tintDetailFragment.arguments = bundle
            UINavigationUtil.replaceFragment(
                this,
                tintDetailFragment,
                R.id.container_layout,
                tintDetailFragment::class.java.simpleName
            )
        }
    }

    /**
     * Counterpart of doSomething: on Lollipop and later this releases the postponed enter
     * transition, and below that neither call is made.
     */
    private fun startTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startPostponedEnterTransition()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With more than one back stack entry only the top fragment is popped; at one or none the
        // activity finishes and runs its return transition, so the container is never popped
        // empty.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            supportFinishAfterTransition()
        }
    }

    /**
     * This function is used to set the transition to supported version
     */
    private fun setActivityTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Set an enter transition
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            // Each set holds a single Fade, so ORDERING_TOGETHER changes nothing here; the enter
            // and exit transitions both simply fade the content.
            val enterTransitionSet = TransitionSet()
            enterTransitionSet.addTransition(Fade())
            enterTransitionSet.ordering = TransitionSet.ORDERING_TOGETHER
            this.window.enterTransition = enterTransitionSet
            val exitTransitionSet = TransitionSet()
            exitTransitionSet.addTransition(Fade())
            exitTransitionSet.ordering = TransitionSet.ORDERING_TOGETHER
            this.window.exitTransition = exitTransitionSet
        }
    }
}
