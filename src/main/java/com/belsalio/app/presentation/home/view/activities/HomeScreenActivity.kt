/*
 * Runs the bottom-navigation home screen. Five tab fragments are created once, and a tab switch
 * hides the current fragment and then shows the selected one or adds it. User taps, tab broadcasts
 * caught by the inner receiver, and new intents all switch tabs by setting
 * bottom_nav_view.selectedItemId, which fires the selection listener; the listener sends analytics
 * events and calls moveToRelevantFragment. globalIntent carries an incoming intent's extras across
 * that hop: they become a new See & Do or Events fragment's arguments, or are re-broadcast to an
 * existing one, and then globalIntent is cleared. Back presses pop the fragment back stack, return
 * to Explore, or need a second press within a delay to exit.
 */
package com.belsalio.app.presentation.home.view.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.belsalio.app.application.GlobalStateApplication
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAdjustEvent
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoBaiduMapPopUp
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoGoogleMapPopUp
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.SheetEnums
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.PermissionUtil
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.presentation.events.fragments.NavEventFragment
import com.belsalio.app.presentation.home.view.fragments.NavExploreFragment
import com.belsalio.app.presentation.more.views.fragments.NavMoreFragment
import com.belsalio.app.presentation.nearMe.view.fragments.NavNearMeFragment
import com.belsalio.app.presentation.seeAndDo.fragments.NavSeeDoFragment
import com.norrito.android.R

class HomeScreenActivity : BaseActivity() {

    /**
     * Assigned in initViews; every other use goes through a safe call or a null check.
     */
    var bottom_nav_view: BottomNavigationView? = null
    /**
     * Armed by the first back press on the Explore tab and cleared by a runnable posted
     * AppConstants.TIME_EXIT ms later; a back press while it is true exits.
     */
    private var doubleBackToExitPressedOnce = false
    /**
     * Pending intent whose extras are meant for the See & Do or Events fragment. It is set in
     * onNewIntent and the receiver, and set back to null once moveToRelevantFragment or
     * sendBroadCastWithAction hands the extras on.
     */
    var globalIntent: Intent? = null
    /**
     * Assigned in initViews from the navigation view's first child; reading it before that throws.
     */
    lateinit var menuView: BottomNavigationMenuView

    /**
     * Each fragment is tagged with its class simple name when added. A lookup by tag therefore
     * finds the attached copy, which after recreation can be a different instance from these
     * fields.
     */
    private val navExploreFragment = NavExploreFragment()
    private val navSeeDoFragment = NavSeeDoFragment()
    private val navNearMeFragment = NavNearMeFragment()
    private val navEventsFragment = NavEventFragment()
    private val navMoreFragment = NavMoreFragment()
    /**
     * The fragment that the next switch hides. It starts as Explore because initViews adds Explore
     * first.
     */
    private var activeFragment: Fragment = navExploreFragment
    /**
     * Every tab branch of the listener reads this with !!, so it must stay non-null.
     */
    var screenName: String? = EventConstants.SCREEN_LANDING_HOMEPAGE

    override fun getLayoutId() = R.layout.layout_activity_home_screen

    /**
     * This and the next three overrides all return null, so no main, network error, error or
     * skeleton view is handed to BaseActivity.
     */
    override fun getMainLayout(): View? {
        return null
    }

    override fun getNetworkErrorLayout(): View? {
        return null
    }

    override fun getErrorLayout(): View? {
        return null
    }

    override fun getSkeltonProgress(): View? {
        return null
    }

    /**
     * For the See & Do and Events actions the intent is stored first. If that tab is not active,
     * selecting its item makes the listener route the extras. If it is active, selection would not
     * fire, so the extras are re-broadcast directly. The action match ignores case, and a null
     * action matches neither branch.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            if (intent.action.equals(AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST, true)) {
                if (activeFragment != navSeeDoFragment) {
                    globalIntent = intent
                    bottom_nav_view?.selectedItemId = R.id.navigation_see_and_do
                } else {
                    globalIntent = intent
                    sendBroadCastToRelevantFragment(activeFragment)
                }
            } else if (intent.action.equals(AppConstants.MOVE_TO_EVENT_BROAD_CAST, true)) {
                if (activeFragment != navEventsFragment) {
                    globalIntent = intent
                    bottom_nav_view?.selectedItemId = R.id.navigation_events
                } else {
                    globalIntent = intent
                    sendBroadCastToRelevantFragment(activeFragment)
                }
            } else if (intent.hasExtra(AppConstants.HOME_FROM_INTERNAL) && intent.hasExtra(AppConstants.ITEM_ID)) {
                // hasExtra only proves the key exists; !! throws if the value is not a non-null
                // String.
                AppUtil.moveToRelativeBroadcast(this, intent.getStringExtra(AppConstants.ITEM_ID)!!)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * enable transparent status bar for material design
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val w: Window = window
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                // On M and later the light-status-bar flag is added as well; LAYOUT_FULLSCREEN
                // lets content draw under the transparent status bar.
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            else
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            w.setStatusBarColor(Color.TRANSPARENT)

            /**
             * get status bar height and set to preferences
             * */
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.container)) { view, insets ->
                Log.d(">>top>>", "" + insets.systemWindowInsetTop)
                // Runs whenever insets are applied to the container and stores the top system
                // window inset, in pixels, so other code can read the status bar height from
                // preferences.
                PreferencesUtil.setIntegerPreference(
                    AppConstants.STATUS_BAR_HEIGHT,
                    insets.systemWindowInsetTop
                )
                // Returns the insets with the system window part consumed, so views below the
                // container do not get that padding.
                insets.consumeSystemWindowInsets()
            }

        }
        // One receiver is registered for five actions. The single unregisterReceiver in
        // onDestroy removes it.
        val tabFilter = IntentFilter(AppConstants.MOVE_TO_EXPLORE_BROAD_CAST)
        tabFilter.addAction(AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST)
        tabFilter.addAction(AppConstants.MOVE_TO_NEAR_ME_BROAD_CAST)
        tabFilter.addAction(AppConstants.MOVE_TO_MORE_BROAD_CAST)
        tabFilter.addAction(AppConstants.MOVE_TO_EVENT_BROAD_CAST)
        // The receiver is registered and initViews runs before the launch-intent check below, so
        // the navigation view and the receiver exist when that check acts.
        AppUtil.registerAppReceiver(this, broadcastReceiver, tabFilter)
        initViews()
        HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_LANDING_HOMEPAGE)

        // Only the internal-home plus item id case is handled for the launch intent. Tab-switch
        // actions in the launch intent are not acted on here, unlike in onNewIntent.
        if (intent != null) {
            if (intent.hasExtra(AppConstants.HOME_FROM_INTERNAL) && intent.hasExtra(AppConstants.ITEM_ID)) {
                AppUtil.moveToRelativeBroadcast(this, intent.getStringExtra(AppConstants.ITEM_ID)!!)
            }
        }

    }


    override fun onDestroy() {
        // Unregisters the receiver before super.onDestroy, so no tab broadcast reaches this
        // activity after that point.
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    override fun onBackPressed() {


        val fragmentManager = supportFragmentManager
        // With a back stack, the top entry's name is used as a fragment tag. The entry is popped
        // only when that fragment is a BaseFragment whose onBackPressOverrided returns false. In
        // every other case the activity finishes: the fragment handled the press, is not a
        // BaseFragment, or was not found.
        if (fragmentManager.backStackEntryCount > 0) {
            val backStackEntry =
                fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
            val fragment = fragmentManager.findFragmentByTag(backStackEntry.name)
            //Check for base fragment
            if (fragment is BaseFragment && !fragment.onBackPressOverrided()) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }

        } else {
            // Without a back stack, a press on Explore starts the double-press exit, and a press
            // on any other tab returns to Explore.
            if (bottom_nav_view != null && bottom_nav_view!!.selectedItemId == R.id.navigation_explore) {
                askUserToExitFromApp()
            } else {
                // Goes through the broadcast, which this activity's receiver handles by selecting
                // Explore, instead of setting selectedItemId directly.
                sendBroadcast(Intent(AppConstants.MOVE_TO_EXPLORE_BROAD_CAST))
            }
        }
        // Both marker popups are reset after every branch, including the ones that finish or exit.
        MarkerInfoGoogleMapPopUp.reset()
        MarkerInfoBaiduMapPopUp.reset()
    }

    private fun initViews() {
        bottom_nav_view = findViewById(R.id.bottom_nav_view)
        // A null tint list keeps each menu icon's own colours instead of tinting them.
        bottom_nav_view?.itemIconTintList = null
        menuView = bottom_nav_view?.getChildAt(0) as BottomNavigationMenuView
        // Both label views of every item get zero padding and end ellipsizing, so a long label is
        // cut with an ellipsis instead of being padded.
        for (i in 0 until menuView.childCount) {
            val iconView = menuView.getChildAt(i) as BottomNavigationItemView
            iconView.findViewById<View>(R.id.navigation_bar_item_large_label_view)?.let {
                if (it is TextView) {
                    it.setPadding(0, 0, 0, 0)
                    it.ellipsize = TextUtils.TruncateAt.END
                }
            }
            iconView.findViewById<View>(R.id.navigation_bar_item_small_label_view)?.let {
                if (it is TextView) {
                    it.setPadding(0, 0, 0, 0)
                    it.ellipsize = TextUtils.TruncateAt.END
                }
            }
        }
        // Only later selections go through the listener; the first Explore fragment is added
        // directly below, so no footer click event is sent for it.
        bottom_nav_view?.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        val transaction = supportFragmentManager.beginTransaction()
        val restored = supportFragmentManager.findFragmentByTag(navExploreFragment.javaClass.simpleName)
        // On a fresh start Explore is added. After recreation the fragment manager has already
        // restored the tabs, so activeFragment is set to the visible fragment in the container, or
        // to the restored Explore if none is visible.
        if (restored == null) {
            transaction.add(R.id.nav_host_fragment, navExploreFragment, navExploreFragment.javaClass.simpleName)
            transaction.commitAllowingStateLoss()
        } else {
            activeFragment = supportFragmentManager.fragments.firstOrNull {
                it.id == R.id.nav_host_fragment && !it.isHidden
            } ?: restored
        }
    }


    /**
     * The caller passes a fresh transaction, and this method commits it. Example: the first switch
     * to Events with a stored globalIntent finds no tagged fragment, copies the extras into the
     * new fragment's arguments, clears globalIntent and adds the fragment. A later switch back to
     * Events finds it by tag, shows it and re-broadcasts any pending extras instead.
     */
    private fun moveToRelevantFragment(transaction: FragmentTransaction, fragment: Fragment) {
        transaction.hide(activeFragment)
        val f = supportFragmentManager.findFragmentByTag(fragment.javaClass.simpleName)
        if (null != f) {
            // commitAllowingStateLoss lets a switch commit even after the activity state has been
            // saved, at the cost of that change not being kept in the saved state.
            transaction.show(f).commitAllowingStateLoss()
            sendBroadCastToRelevantFragment(f)
        } else {
            // Arguments are only set on a fragment that has not been added yet. If the copy fails,
            // the error is logged and the fragment is still added without arguments.
            if (fragment is NavSeeDoFragment || fragment is NavEventFragment) {
                if (globalIntent != null) {
                    try {
                        val bundle = Bundle()
                        bundle.putAll(globalIntent!!.extras)
                        fragment.arguments = bundle
                        globalIntent = null
                    } catch (e: Exception) {
                        VADLog.debug(e.message.toString())
                    }
                }
            }
            transaction.add(R.id.nav_host_fragment, fragment, fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
        }
        // Prefers the attached copy found by tag, so that hide() acts on the fragment actually in
        // the container.
        activeFragment = f ?: fragment
    }

    private fun sendBroadCastToRelevantFragment(fragment: Fragment) {
        // Only See & Do and Events are sent extras; for any other fragment globalIntent is left
        // unchanged.
        if (globalIntent != null && fragment is NavSeeDoFragment) {
            sendBroadCastWithAction(AppConstants.MOVE_TO_SEE_N_DO_WITH_ITEM_ID_AND_FILTERS_BROAD_CAST)
        } else if (globalIntent != null && fragment is NavEventFragment) {
            sendBroadCastWithAction(AppConstants.MOVE_TO_EVENTS_WITH_ITEM_ID_AND_FILTERS_BROAD_CAST)
        }
    }

    private fun sendBroadCastWithAction(action: String) {
        val intent = Intent(action)
        // Copies every extra of the pending intent onto a new intent with the given action.
        // Callers check that globalIntent is non-null first, and it is cleared after sending.
        intent.putExtras(globalIntent!!)
        sendBroadcast(intent)
        globalIntent = null
    }

    //Switches to the requested tab
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == AppConstants.MOVE_TO_EXPLORE_BROAD_CAST) {
                if (activeFragment != navExploreFragment) {
                    bottom_nav_view?.selectedItemId = R.id.navigation_explore
                }
            } else if (intent?.action == AppConstants.MOVE_TO_NEAR_ME_BROAD_CAST) {
                if (activeFragment != navNearMeFragment) {
                    bottom_nav_view?.selectedItemId = R.id.navigation_near_me
                }
            } else if (intent?.action == AppConstants.MOVE_TO_MORE_BROAD_CAST) {
                if (activeFragment != navMoreFragment) {
                    bottom_nav_view?.selectedItemId = R.id.navigation_more
                }
            } else if (intent?.action == AppConstants.MOVE_TO_EVENT_BROAD_CAST) {
                if (activeFragment != navEventsFragment) {
                    bottom_nav_view?.selectedItemId = R.id.navigation_events
                }
            } else if (intent?.action == AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST) {
                if (activeFragment != navSeeDoFragment) {
                    globalIntent = intent
                    bottom_nav_view?.selectedItemId = R.id.navigation_see_and_do
                }

            }
        }
    }

    /**
     * Shows the selected tab's fragment and sends its analytics events
     * */
    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            UINavigationUtil.popBackStack(this@HomeScreenActivity)
            // Builds the parameters shared by every tab's event; each branch then adds its button
            // name.
            val sheetState =
                if (AppConstants.sheetExpandedType == SheetEnums.SHEET_INITIAL.value) false else true

            val map      = HashMap<String, String>()
            map[EventConstants.APP_LANGUAGE] = AppUtil.getAnalyticsLanguage()
            // The country code is looked up through HandleAnalyticsEvent.mContext cast to
            // BaseActivity, which throws if that context is another type.
            map[EventConstants.COUNTRY] = LocationUtils.getCountryCode(HandleAnalyticsEvent.mContext as BaseActivity)
            map[EventConstants.SCREEN_NAME] = "screen_" + EventConstants.SCREEN_LANDING_HOMEPAGE
            map[EventConstants.SECTIONNAME] = "section_" + EventConstants.SCREEN_LANDING_HOMEPAGE


            // Every branch sends the footer click event and the first HandleAdjustEvent event,
            // then switches fragments and returns true. The Events branch also sends a second
            // event with the same map.
            when (item.itemId) {
                R.id.navigation_explore -> {
                    HandleAnalyticsEvent.sendFooterribbonClickEvent(
                        screenName!!,
                        AppConstants.EXPLORE_TAB
                    )
                                        map[EventConstants.BUTTONNAME] = AppConstants.EXPLORE_TAB
                                        HandleAdjustEvent.sendAdjustEvent("hh7uwr", map)

                    val transaction = supportFragmentManager.beginTransaction()
                    moveToRelevantFragment(transaction, navExploreFragment)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_see_and_do -> {

                    HandleAnalyticsEvent.sendFooterribbonClickEvent(
                        screenName!!,
                        AppConstants.SEE_N_DO_TAB
                    )
                                        map[EventConstants.BUTTONNAME] = AppConstants.SEE_N_DO_TAB
                                        HandleAdjustEvent.sendAdjustEvent("hh7uwr", map)
                    val transaction = supportFragmentManager.beginTransaction()
                    moveToRelevantFragment(transaction, navSeeDoFragment)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_near_me -> {
                    HandleAnalyticsEvent.sendFooterribbonClickEvent(
                        screenName!!,
                        AppConstants.NEAR_ME_TAB
                    )
                                        map[EventConstants.BUTTONNAME] = AppConstants.NEAR_ME_TAB
                                        HandleAdjustEvent.sendAdjustEvent("hh7uwr", map)

                    // Ask to enable location if it is off
                    LocationUtils.askForLocationEnableIfNot(
                        this@HomeScreenActivity,
                        LocationUtils.TYPE_NAV_NEAR_ME
                    )
                    //To fetch location update
                    if (PermissionUtil(this@HomeScreenActivity).isLocationPermissionEnabled) {
                        // The location prompt is always shown when needed, but updates are only
                        // requested when location permission is already granted.
                        LocationUtils.requestLocationUpdates(this@HomeScreenActivity)
                    }
                    val transaction = supportFragmentManager.beginTransaction()
                    moveToRelevantFragment(transaction, navNearMeFragment)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_events -> {
                    HandleAnalyticsEvent.sendFooterribbonClickEvent(
                        screenName!!,
                        AppConstants.EVENT_TAB
                    )
                    map[EventConstants.BUTTONNAME] = AppConstants.EVENT_TAB
                    HandleAdjustEvent.sendAdjustEvent("hh7uwr", map)
                    HandleAdjustEvent.sendAdjustEvent("b3a8iw", map)
                    val transaction = supportFragmentManager.beginTransaction()
                    moveToRelevantFragment(transaction, navEventsFragment)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_more -> {
                    HandleAnalyticsEvent.sendFooterribbonClickEvent(
                        screenName!!,
                        AppConstants.MORE_TAB
                    )
                    map[EventConstants.BUTTONNAME] = AppConstants.MORE_TAB
                    HandleAdjustEvent.sendAdjustEvent("hh7uwr", map)
                    val transaction = supportFragmentManager.beginTransaction()
                    moveToRelevantFragment(transaction, navMoreFragment)
                    return@OnNavigationItemSelectedListener true
                }
            }
            // An unknown item id returns false, so the navigation view does not mark that item as
            // selected.
            false
        }

    /**
     * With a delay of d ms, two presses less than d ms apart exit, while presses further apart
     * each show the toast again.
     */
    private fun askUserToExitFromApp() {
        if (doubleBackToExitPressedOnce) {

            // Forcefully finish countdowntimer and marketing cycle
            try {
                // Clears the marketing dialog and cancels the shared countdown timer before
                // exiting, and logs any failure instead of blocking the exit.
                GlobalStateApplication.marketingDialog = null
                GlobalStateApplication.countDownTimer?.cancel()
            } catch (e: Exception) {
                VADLog.error(e)
            }

            // Calls BaseActivity's onBackPressed, not this class's override, so the back-stack and
            // tab logic above is not repeated.
            super.onBackPressed()
            return
        }
        doubleBackToExitPressedOnce = true
        Toast.makeText(
            this,
            resources.getString(R.string.exit_message_confirmation),
            Toast.LENGTH_SHORT
        ).show()
        // Handler() binds to the calling thread's looper, here the main thread, so the flag is
        // reset there.
        Handler().postDelayed({
            doubleBackToExitPressedOnce = false
        }, AppConstants.TIME_EXIT)
    }

}
