/*
 * Starts activities and swaps fragments for callers that pass a FragmentActivity or Context, and
 * adds a few app-specific routes. Most launchActivity overloads build either an explicit Intent to
 * a target class or an implicit one whose action comes from a string resource. They then add flags
 * and extras and call startActivity, and a null activity makes them do nothing. The store and
 * browser helpers first look for an activity that can handle an ACTION_VIEW intent, and
 * openMoreInternalDetails maps item IDs to DetailActivity launches with an analytics event. The
 * fragment helpers each run one transaction on the activity's supportFragmentManager.
 */
package com.belsalio.app.corePlatform.utilities

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.presentation.detail.DetailActivity
import com.belsalio.app.presentation.home.view.fragments.NavExploreFragment
import com.norrito.android.R

/**
 * Helper class for using intent to navigate other screen.
 */
@Suppress("DEPRECATION")
object UINavigationUtil {

    fun launchActivity(activity: FragmentActivity?, actionName: Int, flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP, extras: Bundle = Bundle()) {
        try {
            // The action string is read from the resource id, so an unknown id throws
            // Resources.NotFoundException, which the catch logs; with a null activity the intent
            // gets a null action and startActivity is skipped.
            val intent = Intent(activity?.getString(actionName))
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // addFlags merges with flags already set; the default FLAG_ACTIVITY_CLEAR_TOP clears
            // everything above an existing instance of the target.
            intent.addFlags(flags)
            intent.putExtras(extras)
            // If no activity handles the action with CATEGORY_DEFAULT, startActivity throws
            // ActivityNotFoundException, which is logged instead of crashing.
            activity?.startActivity(intent)
        } catch (ex: Exception) {
            VADLog.error(ex)
        }
    }

    /**
     * These overloads pin the defaults, so a call like launchActivity(a, id) resolves here rather
     * than to the default-argument version; both paths end with CLEAR_TOP and an empty Bundle.
     */
    fun launchActivity(activity: FragmentActivity?, actionName: Int, flags: Int) {
        launchActivity(activity, actionName, flags, Bundle())
    }
    fun launchActivity(activity: FragmentActivity?, actionName: Int) {
        launchActivity(activity, actionName, Intent.FLAG_ACTIVITY_CLEAR_TOP, Bundle())
    }


    /**
     * Unlike the first overload, this adds no flags, so the launch follows the activity's default
     * task behaviour.
     */
    fun launchActivity(activity: FragmentActivity?, actionName: Int, extras: Bundle) {
        try {
            val intent = Intent(activity?.getString(actionName))
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtras(extras)
            activity?.startActivity(intent)
        } catch (ex: Exception) {
            VADLog.error(ex)
        }
    }


    /**
     * launch another activity
     */
    fun launchActivity(activity: FragmentActivity?, targetActivityClass: Class<*>, flags: Int) {
        launchActivity(activity, targetActivityClass, flags, Bundle())
    }




    /**
     * launch another activity and passing flag.
     */
    fun launchActivity(activity: FragmentActivity?, targetActivityClass: Class<*>, flags: Int, extras: Bundle = Bundle()) {
        val intent = Intent(activity, targetActivityClass)
        // Assigning flags replaces any existing ones instead of merging them, and unlike the
        // action-based overloads, failures here are not caught.
        intent.flags = flags
        intent.putExtras(extras)
        activity?.startActivity(intent)
    }

    /**
     * launch another activity and passing extras.
     */
    fun launchActivity(activity: FragmentActivity?, targetActivityClass: Class<*>, extras: Bundle) {
        val intent = Intent(activity, targetActivityClass)
        intent.putExtras(extras)
        activity?.startActivity(intent)
    }

    /**
     * launch another activity with action and passing extras.
     */
    fun launchActivity(activity: FragmentActivity?, targetActivityClass: Class<*>, action: String, extras: Bundle) {
        val intent = Intent(activity, targetActivityClass)
        // The action travels as data for the explicit target; the class alone decides which
        // activity starts.
        intent.action = action
        intent.putExtras(extras)
        activity?.startActivity(intent)
    }


    /**
     * launch another activity
     * */
    fun launchActivity(activity: FragmentActivity?, targetActivityClass: Class<*>) {
        val intent = Intent(activity, targetActivityClass)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity?.startActivity(intent)

    }

    /**
     * launch another activity
     * */
    fun launchSearchActivity(activity: FragmentActivity?, targetActivityClass: Class<*>, isFromExplore: Boolean) {
        val intent = Intent(activity, targetActivityClass)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The target reads KEY_FROM_EXPLORE to learn whether the search was opened from the
        // explore tab.
        intent.putExtra(AppConstants.KEY_FROM_EXPLORE, isFromExplore)
        activity?.startActivity(intent)

    }

    /**
     * launch another activity
     * */
    fun launchInternalHomeActivity(activity: FragmentActivity?, targetActivityClass: Class<*>, itemID: String) {
        val intent = Intent(activity, targetActivityClass)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(AppConstants.ITEM_ID, itemID)
        // HOME_FROM_INTERNAL is always true here and travels together with the item to show.
        intent.putExtra(AppConstants.HOME_FROM_INTERNAL, true)

        activity?.startActivity(intent)

    }



    /**
     * launching another activity/service from intent
     */
    fun launchActivity(activity: FragmentActivity?, launchIntent: Intent) {
        activity?.startActivity(launchIntent)
    }

    fun launchActivityWithOrderFlag(activity: FragmentActivity?, targetActivityClass: Class<*>, extras: Bundle) {
        val intent = Intent(activity, targetActivityClass)
        intent.putExtras(extras)
        // REORDER_TO_FRONT brings an existing instance of the target forward instead of creating a
        // new one, and the extras then arrive through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        activity?.startActivity(intent)
    }

    /**
     * launch another activity
     * */
    fun launchActivity(activity: FragmentActivity?, targetActivityClass: Class<*>, extras: Bundle, options: ActivityOptionsCompat) {
        val intent = Intent(activity, targetActivityClass)
        intent.putExtras(extras)
        activity?.startActivity(intent, options.toBundle())

    }

    /**
     * launch another activity
     * */
    fun launchActivity(fragment: Fragment, activity: FragmentActivity?, targetActivityClass: Class<*>, extras: Bundle, options: ActivityOptionsCompat) {
        val intent = Intent(activity, targetActivityClass)
        intent.putExtras(extras)
        // Starts through the host activity on behalf of the fragment with request code 0, so a
        // result is routed back to that fragment.
        activity?.startActivityFromFragment(fragment, intent, 0, options.toBundle())
    }


    /**
     * launch an installed app, or the play store when it is missing.
     */
    fun launchExternalApp(context: Context, appId: String) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and that null selects the store fallback.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(appId)
        if (launchIntent != null) {
            context.startActivity(launchIntent)//null pointer check in case package name was not found
        } else {
            //App to be launched is not installed, open the play store
            openAppOnPlayStore(context)
        }
    }

    /**
     * launch plays store for installing this application.
     */
    fun openAppOnPlayStore(context: Context) {
        // The store link comes from AppConfigManager, and the context must be a BaseActivity,
        // because both launch paths cast it and call startActivityForResult with
        // REQUEST_CODE_UPGRADE.
        val playStoreLink = AppConfigManager.getInstance().getConfigValue(context, ConfigConstants.ANDROID_PLAY_STORE_LINK)
        val openInPlayStore = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink))
        val pm = context.packageManager as PackageManager
        // Every activity that can view the link is listed, so the Google Play Store one can be
        // picked out by its package name.
        val list = pm.queryIntentActivities(openInPlayStore, 0)
        var appInPlayStore = false

        for (info in list) {
            if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                appInPlayStore = true
                val activityInfo = info.activityInfo
                val componentName = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
                // Pinning the component opens the link directly in the Play Store app and skips
                // the chooser.
                openInPlayStore.component = componentName
                (context as BaseActivity).startActivityForResult(openInPlayStore, AppConstants.REQUEST_CODE_UPGRADE)
                break
            }
        }
        //if Google Play Store IS NOT on device
        if (!appInPlayStore) {
            // Without the Play Store app, a plain view intent lets the system pick another
            // handler, such as a browser.
            val openPlayStore = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink))
            (context as BaseActivity).startActivityForResult(openPlayStore, AppConstants.REQUEST_CODE_UPGRADE)
        }

    }

    /**
     * launch plays store for installing this application.
     */
    fun openAppOnGooglePlayStore(context: Context, playStoreLink: String) {
        // Does the same lookup as openAppOnPlayStore, but the caller supplies the link and no
        // result is awaited.
        val openInPlayStore = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink))
        val pm = context.packageManager as PackageManager
        val list = pm.queryIntentActivities(openInPlayStore, 0)
        var appInPlayStore = false

        for (info in list) {
            if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                appInPlayStore = true
                val activityInfo = info.activityInfo
                val componentName = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)

                // These flags open the store in its own task, reset that task if needed and clear
                // activities above the store activity.
                openInPlayStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                openInPlayStore.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                openInPlayStore.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                openInPlayStore.component = componentName
                context.startActivity(openInPlayStore)
                break
            }
        }
        //if Google Play Store IS NOT on device
        if (!appInPlayStore) {
            val openPlayStore = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink))
            context.startActivity(openPlayStore)
        }

    }


    /**
     * replace fragment
     */
    fun replaceFragment(activity: FragmentActivity?, fragment: Fragment, parentId: Int, fragmentTag: String?) {
        // Replace removes the fragments in parentId and adds the new one. The tag names both the
        // fragment and the back stack entry, so back returns to the previous fragment.
        // commitAllowingStateLoss lets this run after state is saved, but the change is lost if
        // the activity is restored.
        activity?.supportFragmentManager?.beginTransaction()
            ?.setReorderingAllowed(true)
            ?.replace(parentId, fragment, fragmentTag)
            ?.addToBackStack(fragmentTag)
            ?.commitAllowingStateLoss()
    }

    fun replaceFragment(activity: FragmentActivity?, fragment: Fragment, parentId: Int, fragmentTag: String?, isBackStack: Boolean) {
        val replaceFrg =
        activity?.supportFragmentManager?.beginTransaction()
                ?.setReorderingAllowed(true)
                ?.replace(parentId, fragment, fragmentTag)
        // With isBackStack false, back cannot undo the replacement.
        if(isBackStack){
            replaceFrg?.addToBackStack(fragmentTag)
        }
        replaceFrg?.commitAllowingStateLoss()

    }



    fun addFragment(activity: FragmentActivity?, fragment: Fragment, parentId: Int, fragmentTag: String) {
        // Adds on top of the existing fragments instead of replacing them; commit() throws
        // IllegalStateException if it is called after the activity saved its state.
        activity?.supportFragmentManager?.beginTransaction()?.setReorderingAllowed(true)?.add(parentId, fragment, fragmentTag)?.addToBackStack(fragmentTag)?.commit()
    }


    /**
     * manages the fragment backstack
     */
    fun popBackStack(activity: FragmentActivity?) {
        // A null activity gives a null count and throws NullPointerException. With an empty back
        // stack nothing happens; otherwise the top entry is popped asynchronously.
        if (activity?.supportFragmentManager?.backStackEntryCount == null) {
            throw NullPointerException()
        } else if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.supportFragmentManager.popBackStack()
        }
    }

    /**
     * Open URL with default browser
     */
    fun openBrowser(url: String, context: Context?) {
        var url = url
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://$url"
            }
            val browser = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // resolveActivity returns null when no app handles the link, so the launch is skipped
            // rather than throwing.
            if (context != null && browser.resolveActivity(context.packageManager) != null) {
                context.startActivity(browser)
            }
        }
    }

    fun openMoreInternalDetails(activity: BaseActivity, itemID: String, option: String) {
        var itemIds = itemID

        // Braces are stripped into itemIds, which only the useful-apps check uses; the other
        // checks compare the raw itemID, and all of them ignore case.
        if (itemIds.contains("{")) itemIds = itemIds.replace("{", "").replace("}", "")

        // The contact-us, terms and privacy items each send the same right-arrow event and open
        // DetailActivity with the raw ID under the "item" key.
        if (itemID.equals(AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.CONTACT_US_ITEM_ID), true)) {
            HandleAnalyticsEvent.sendRightArrowClickEvent(EventConstants.SCREEN_MORE_LANDING,
                    option,
                    EventConstants.SCREEN_MORE_LANDING)

            val launchIntent = Intent(activity, DetailActivity::class.java)
            launchIntent.putExtra("item", itemID)
            launchActivity(activity, launchIntent)

        } else if (itemID.equals(AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.TERMS_AND_CONDITION), true)) {
            HandleAnalyticsEvent.sendRightArrowClickEvent(EventConstants.SCREEN_MORE_LANDING,
                    option,
                    EventConstants.SCREEN_MORE_LANDING)

            val launchIntent = Intent(activity, DetailActivity::class.java)
            launchIntent.putExtra("item", itemID)
            launchActivity(activity, launchIntent)
        } else if (itemID.equals(AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.PRIVACY_POLY_ITEM_ID), true)) {
            HandleAnalyticsEvent.sendRightArrowClickEvent(EventConstants.SCREEN_MORE_LANDING,
                    option,
                    EventConstants.SCREEN_MORE_LANDING)
            val launchIntent = Intent(activity, DetailActivity::class.java)
            launchIntent.putExtra("item", itemID)
            launchActivity(activity, launchIntent)
        } else if (itemID.equals("{6DDA3249-6E15-499B-81E6-421C110299D6}", true)) {
            HandleAnalyticsEvent.sendRightArrowClickEvent(EventConstants.SCREEN_MORE_LANDING,
                    option,
                    EventConstants.SCREEN_MORE_LANDING)

            val launchIntent = Intent(activity, DetailActivity::class.java)

            launchIntent.putExtra("item", itemID)
            launchActivity(activity, launchIntent)

        } else if (itemIds.equals(AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.USEFULL_APPS_ITEM_ID), true)) {
            HandleAnalyticsEvent.sendRightArrowClickEvent(EventConstants.SCREEN_MORE_LANDING,
                    option,
                    EventConstants.SCREEN_MORE_LANDING)
            val bundle = Bundle()
            // SCREEN_ID set to USEFULAPPS tells DetailActivity which screen to build, and
            // KEY_ITEM_ID keeps the itemID with its braces.
            bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.USEFULAPPS.value)
            bundle.putString(AppConstants.KEY_ITEM_ID, itemID)
            launchActivity(activity, DetailActivity::class.java, bundle)
        } else {
            // Any other item opens the MORE_DETAILS_VARIATION2 screen, and no analytics event is
            // sent.
            val bundle = Bundle()
            bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.MORE_DETAILS_VARIATION2.value)
            bundle.putString(AppConstants.KEY_ITEM_ID, itemID)
            launchActivity(activity, DetailActivity::class.java, bundle)
        }
    }

    fun openMoreBannerDetails(activity: BaseActivity, itemID: String) {
        // Uses the same "item" extra as the fixed items in openMoreInternalDetails and sends no
        // analytics event.
        val launchIntent = Intent(activity, DetailActivity::class.java)
        launchIntent.putExtra("item", itemID)
        launchActivity(activity, launchIntent)
    }
    fun isExploreVisible(context: Context?): Boolean {
        //The tabs stay added in nav_host_fragment and are shown or hidden, so the explore tab is fetched by its tag and its visible state checked
        try {
            val fragment: Fragment? = (context as BaseActivity).supportFragmentManager.findFragmentByTag(NavExploreFragment::class.java.simpleName)
            // True only while the explore tab is the one shown. A context that is not a
            // BaseActivity fails the cast, which is caught and gives false.
            if (fragment is NavExploreFragment && fragment.isVisible) {
                return true
            } else {
                return false
            }
        }catch (e:Exception)
        {
            com.belsalio.app.corePlatform.globals.logger.VADLog.error(e)
        }

        return false

    }

    fun isActivityActive(activity: Activity): Boolean {
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            !activity.isFinishing && activity.isDestroyed.not() else !activity.isFinishing
    }
}
