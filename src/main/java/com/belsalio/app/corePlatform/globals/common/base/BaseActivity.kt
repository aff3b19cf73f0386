package com.belsalio.app.corePlatform.globals.common.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.facebook.shimmer.ShimmerFrameLayout
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.progress.ProgressDialog
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.internet.InternetNetworkUtil
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.corePlatform.utilities.Version
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

abstract class BaseActivity : AppCompatActivity() {

    private var mProgressDialog: ProgressDialog? = null

    private var alertDialogMore: AlertDialog? = null
    private var alertDialogApp: AlertDialog? = null

    private var mBasePermission: IBasePermission? = null

    private var screenType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // doSomething runs before super.onCreate and before setContentView, so an override runs
        // before this activity has any views.
        doSomething()
        super.onCreate(savedInstanceState)
        // Every subclass gets its content view set here from getLayoutId.
        setContentView(getLayoutId())
    }

    override fun onResume() {
        super.onResume()
        // HandleAnalyticsEvent holds its context weakly, so the screen now shown sets it again.
        HandleAnalyticsEvent.initialize(this)
    }

    /**
     * this function was used to slide View Horizontally with the width a user needed and end function user wanted to use
     * @param view View is for the user needed view that want to slide horizontally
     * @param currentWidth current width is for the width from where the view needed to be sliding
     * @param newWidth newWidth is for the width to whre the view needed to be sliding
     * @param endFun endFun is for the function user need to trigger at the end of the sliding
     *
     */
    fun slideViewHorizontally(
        view: View, //view is for the user needed view that want to slide horizontally
        currentWidth: Int, //current width is for the width from where the view needed to be sliding
        newWidth: Int, // newWidth is for the width to whre the view needed to be sliding
        duration: Long = AppConstants.GENERAL_ANIMATION_DURATION,//duration is for the Animaiton Duration
        endFun: () -> Unit = {}  //endFun is for the function user need to trigger at the end of the sliding
    ) {
        // Animates the width between the two values, for example 0 to 300 pixels over duration
        // milliseconds.
        val slideAnimator =
            ValueAnimator.ofInt(currentWidth, newWidth).setDuration(duration)

        /* We use an update listener which listens to each tick
         * and manually updates the width of the view.  */
        slideAnimator.addUpdateListener { animation ->
            view.layoutParams.width = animation.animatedValue as Int
            view.requestLayout()
        }

        val animationSet = AnimatorSet()
        // The interpolator set on the AnimatorSet applies to the child animator, easing the start
        // and end.
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.play(slideAnimator)
        animationSet.addListener(object : AnimatorListenerAdapter() {
            // onAnimationEnd also fires when the animation is cancelled, so endFun runs in that
            // case too.
            override fun onAnimationEnd(animation: Animator) {
                endFun()
            }
        })
        animationSet.start()
    }

    /**
     * this function triggers the base function which is Overidable
     *
     */
    open fun doSomething() {
        HandleAnalyticsEvent.initialize(this)
    }

    /**
     * this function is to initialize and set the current activity language
     *
     */
    override fun attachBaseContext(context: Context) {
        // The context passed to super is the one returned by LocaleHelper.onAttach, so this
        // activity's resources come from it.
        super.attachBaseContext(LocaleHelper.onAttach(context))
    }

    /**
     * Application upgrade dialog to show upgradable version dialogue to users
     * */
    protected fun appUpgradeDialog(
        appRecommendedUpgradeVersion: String,
        appForceUpgradeVersion: String,
        currentVersion: String
    ) {
        // While the activity is finishing, nothing is shown and proceedAfterUpgradeDialog is not
        // called.
        if (isFinishing)
            return
        val appUpdateRequired =
            getUpdateRequired(
                appRecommendedUpgradeVersion,
                appForceUpgradeVersion,
                currentVersion
            )

        // 1 is a recommended upgrade and 2 is a forced one. With 0, no dialog is shown and the
        // flow goes straight to proceedAfterUpgradeDialog.
        if (appUpdateRequired != 0) {
            var title = AppConfigManager.getInstance().getConfigValue(
                this,
                if (appUpdateRequired == 1) ConfigConstants.RECOMMENDED_UPGRADE_TITLE else ConfigConstants.FORCE_UPGRADE_TITLE
            )
            var message = AppConfigManager.getInstance().getConfigValue(
                this,
                if (appUpdateRequired == 1) ConfigConstants.RECOMMENDED_UPGRADE_MESSAGE else ConfigConstants.FORCE_UPGRADE_MESSAGE
            )

            // Config values fall back to the bundled string resources when they are null or empty.
            if (title.isNullOrEmpty())
                title = resources.getString(R.string.localizedAppForceUpgradeTitle)

            if (message.isNullOrEmpty())
                message = resources.getString(R.string.localizedAppForceUpgradeMessage)

            // The negative button text depends on the priority, because its action differs below.
            val buttonTitle = if (appUpdateRequired == 1) {
                getString(R.string.cancel_recommended_upgrade)
            } else {
                getString(R.string.cancel_force_upgrade)
            }
            val dialog = AlertDialog.Builder(this).apply {

                setMessage(message)
                setTitle(title)
                // Not cancelable, so back press cannot close the dialog without a button choice.
                this.setCancelable(false)
                setPositiveButton(R.string.app_update) { dialog: DialogInterface, id: Int ->
                    UINavigationUtil.openAppOnPlayStore(this@BaseActivity)
                }
                setNegativeButton(buttonTitle) { dialog: DialogInterface, id: Int ->
                    dialog.dismiss()
                    // A recommended upgrade lets the flow continue. A forced one closes this
                    // activity with finish().
                    if (appUpdateRequired == 1) {
                        proceedAfterUpgradeDialog()
                    } else {
                        finish()
                    }
                }

            }.create()

            // The dialog is shown only when the window and its decor root exist. Otherwise nothing
            // is shown and proceedAfterUpgradeDialog is not called.
            if (window != null && window?.decorView?.rootView != null) {
                dialog.apply {
                    // Touch outside and back press are both blocked on the created dialog too.
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                    show()
                }
            }
        } else {
            proceedAfterUpgradeDialog()
        }
    }

    /**
     * Checks the current app version with the app upgradable version return the priority of the upgrade
     * */
    private fun getUpdateRequired(
        appRecommendedUpgradeVersion: String,
        appForceUpgradeVersion: String,
        appCurrentVersion: String
    ): Int {
        val currentVersion = Version.parse(appCurrentVersion)
        val forceUpgradeVersion: Version = Version.parse(appForceUpgradeVersion)
        val recommendedUpgradeVersion: Version = Version.parse(appRecommendedUpgradeVersion)

        return when {
            // The force check comes first, so a version below both thresholds gets 2, not 1.
            // Example: force 1.5 and recommended 2.0 give 2 for current 1.0, 1 for current 1.8 and
            // 0 for current 2.0.
            currentVersion < forceUpgradeVersion -> 2
            currentVersion < recommendedUpgradeVersion -> 1
            else -> 0
        }
    }

    /**
     * proceed after upgrade dialog action
     * */
    protected open fun proceedAfterUpgradeDialog() {
    }

    /**
     * Show soft keyboard if a view has the current focus
     * */
    open fun showSoftKeyboard() {
        val view: View? = currentFocus
        view?.let { v ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Hide soft keyboard if a view has the current focus
     * */
    fun hideSoftKeyboard() {
        val view: View? = currentFocus
        view?.let { v ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * The dialog is created once and reused.
     */
    fun showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this)
        }
        mProgressDialog?.apply {
            // It is shown only if it is not already showing and the activity is not finishing, so
            // repeated calls do not stack dialogs.
            if (!isProgressDialogShowing() && !isFinishing) {
                show()
            }
        }
    }

    override fun onBackPressed() {
        // Back pops one fragment back stack entry first. The activity finishes only when the stack
        // is empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    private fun isProgressDialogShowing(): Boolean {
        return mProgressDialog?.isShowing!!
    }

    /**
     * Any showing progress dialog is dismissed before super.onDestroy.
     */
    override fun onDestroy() {
        mProgressDialog?.let {
            if (isProgressDialogShowing())
                it.dismiss()
        }
        alertDialogMore?.dismiss()
        alertDialogApp?.dismiss()
        super.onDestroy()
    }

    fun hideProgressDialog() {
        mProgressDialog?.let {
            if (isProgressDialogShowing())
                it.dismiss()
        }
    }

    /**
     * this method is to request for user runtime permission
     */
    fun requestForRuntimePermissions(
        permissionList: Array<String>,
        iBasePermission: IBasePermission,
        requestCode: Int
    ) {
        // Only the last listener is kept, so a second request before the first result replaces the
        // first listener.
        mBasePermission = iBasePermission
        // Below API 23 nothing is requested, so no result callback arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                permissionList,
                requestCode
            )
        }
    }

    /**
     * this to show the alert to navigate user to the settings page when the flow is from the more section
     * @param type
     */
    fun askToEnableLocationMore(type: Int) {
        // screenType is stored so onActivityResult, after returning from settings, knows which
        // broadcast to send.
        this.screenType = type

        // The dialog is built on the first call only, so config text is read once. The button
        // listeners read the screenType field, so they always use the latest type.
        if (alertDialogMore == null) {
            var title =
                AppConfigManager.getInstance().getConfigValue(
                    this,
                    ConfigConstants.TITLE_LOCATION_ACCESS_GPS
                )
            val message =
                AppConfigManager.getInstance().getConfigValue(
                    this,
                    ConfigConstants.DESCRIPTION_LOCATION_ACCESS_GPS
                )
            var positiveButtonTitle =
                AppConfigManager.getInstance().getConfigValue(
                    this,
                    ConfigConstants.CANCEL_BUTTON_TITLE
                )
            var negativeButtonTitle =
                AppConfigManager.getInstance().getConfigValue(
                    this,
                    ConfigConstants.LOCALIZED_LOCATION_SETTING
                )

            if (title.isNullOrEmpty())
                title = resources.getString(R.string.title_location_more)

            if (positiveButtonTitle.isNullOrEmpty())
                positiveButtonTitle = resources.getString(R.string.cancel)

            if (negativeButtonTitle.isNullOrEmpty())
                negativeButtonTitle = resources.getString(R.string.settings)

            val builder = AlertDialog.Builder(this)

            builder.setCancelable(false)

            // The title is wrapped in bold tags and parsed as HTML, so markup in the config title
            // is interpreted.
            builder.setTitle(Html.fromHtml("<b>$title<b>"))
            builder.setMessage(message)
            builder.setPositiveButton(
                positiveButtonTitle
            ) { dialog, which ->
                if (screenType == LocationUtils.TYPE_SPLASH) {
                    sendBroadcast(Intent(AppConstants.SPLASH_LOCATION_RECEIVER))
                }

                dialog.dismiss()
            }

            builder.setNegativeButton(
                negativeButtonTitle
            ) { dialog, which ->
                dialog.dismiss()
                val myIntent =
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(myIntent, AppConstants.REQUEST_CHECK_SETTINGS)
            }

            alertDialogMore = builder.create()
        }

        // A dialog that is already showing is dismissed and shown again rather than stacked.
        if (alertDialogMore?.isShowing == true) {
            alertDialogMore?.dismiss()
        }

        alertDialogMore?.show()
    }

    /**
     * this to show the alert to navigate user to the app settings page
     * @param type
     */
    fun askToEnableLocationApp(type: Int) {
        this.screenType = type

        if (alertDialogApp == null) {
            var title = AppConfigManager.getInstance().getConfigValue(
                this,
                ConfigConstants.LOCATION_SERVICE_OF_TITLE
            )
            var message =
                AppConfigManager.getInstance().getConfigValue(
                    this,
                    ConfigConstants.LOCATION_SERVICE_OFF_SUBTITLE
                )
            var positiveButtonTitle =
                AppConfigManager.getInstance().getConfigValue(
                    this,
                    ConfigConstants.CANCEL_BUTTON_TITLE
                )
            var negativeButtonTitle =
                AppConfigManager.getInstance().getConfigValue(
                    this,
                    ConfigConstants.PROCEED_BUTTON_TITLE
                )

            if (title.isNullOrEmpty())
                title = resources.getString(R.string.title_location_app)

            if (message.isNullOrEmpty())
                message = resources.getString(R.string.message_location_app)

            if (positiveButtonTitle.isNullOrEmpty())
                positiveButtonTitle = resources.getString(R.string.cancel)

            if (negativeButtonTitle.isNullOrEmpty())
                negativeButtonTitle = resources.getString(R.string.proceed)


            val builder = AlertDialog.Builder(this)

            builder.setCancelable(false)

            builder.setTitle(Html.fromHtml("<b>$title<b>"))
            builder.setMessage(message)
            builder.setPositiveButton(positiveButtonTitle) { dialog, which ->
                dialog.dismiss()
            }
            builder.setNegativeButton(
                negativeButtonTitle
            ) { dialog, which ->
                dialog.dismiss()
                // Opens this package's app details settings. If starting it throws, it falls back
                // to the location source settings.
                try {
                    val localIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    localIntent.data = Uri.fromParts("package", packageName, null)
                    // Both paths use REQUEST_CHECK_SETTINGS, so onActivityResult handles either.
                    startActivityForResult(localIntent, AppConstants.REQUEST_CHECK_SETTINGS)

                } catch (exc: Exception) {
                    VADLog.error(exc)
                    val myIntent =
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(myIntent, AppConstants.REQUEST_CHECK_SETTINGS)
                }
            }

            alertDialogApp = builder.create()
        }

        if (alertDialogApp?.isShowing == true) {
            alertDialogApp?.dismiss()
        }

        alertDialogApp?.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mBasePermission?.onPermissionResult(this, requestCode, grantResults)
    }

    /**
     * Takes a flag and does nothing with it.
     */
    protected fun handleProgress(it: Boolean) {}

    protected abstract fun getLayoutId(): Int

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only settings returns are handled here. Any screenType not listed below sends the
        // listing receiver broadcast.
        if (requestCode == AppConstants.REQUEST_CHECK_SETTINGS) {

            when {
                screenType == LocationUtils.TYPE_NAV_NEAR_ME -> {
                    sendBroadcast(Intent(AppConstants.LOCATION_RECEIVER))
                }

                screenType == LocationUtils.TYPE_NAV_MORE -> {
                    sendBroadcast(Intent(AppConstants.MORE_LOCATION_RECEIVER))
                }

                screenType == LocationUtils.TYPE_NAV_MORE_PROCEED -> {
                    sendBroadcast(Intent(AppConstants.MORE_LOCATION_RECEIVER_PROCEED))
                }

                screenType == LocationUtils.TYPE_SPLASH -> {
                    sendBroadcast(Intent(AppConstants.SPLASH_LOCATION_RECEIVER))
                }

                else -> {
                    sendBroadcast(Intent(AppConstants.LOCATION__LISTING_RECEIVER))
                }
            }
        }
    }

    /**
     * this function handles the Shimmer Effect Management
     * @param it: Boolean is For enabling the SkeltonEffect or disableing
     */
    open fun handleSkeltonEffect(it: Boolean) {
        // Exceptions are swallowed. For example, a layout without shimmer_view_container fails at
        // the shimmer call, but the visibility changes made before it stay in place.
        try {
            if (it) {
                getSkeltonProgress()?.visibility = View.VISIBLE
                getMainLayout()?.visibility = View.GONE
                getErrorLayout()?.visibility = View.GONE
                getNetworkErrorLayout()?.visibility = View.GONE
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    .startShimmer()

            } else {
                // Hiding the skeleton does not touch the error layouts.
                getSkeltonProgress()?.visibility = View.GONE
                getMainLayout()?.visibility = View.VISIBLE
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    .stopShimmer()
            }
        } catch (e: Exception) {
        }

    }

    /**
     * this function handles the failure View
     * @param it: Boolean is For enabling the It or disableing
     */
    open fun handleFailure(it: Boolean) {
        if (it) {
            try {
                getErrorLayout()?.visibility = View.VISIBLE
                // The backPage hook runs after the error view is made visible and before the main
                // layout is hidden.
                backPage()
                getMainLayout()?.visibility = View.GONE
                getSkeltonProgress()?.visibility = View.GONE
                findViewById<AppCompatButton>(R.id.btn_nodata)?.setOnClickListener {
                    // Retry works only when connected. Otherwise the tap does nothing and the
                    // error view stays.
                    if (InternetNetworkUtil(this@BaseActivity).isConnected()) {
                        getErrorLayout()?.visibility = View.GONE
                        getSkeltonProgress()?.visibility = View.VISIBLE
                        callBaseApi()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * this function handles the network error View
     * @param it: Boolean is For enabling the It or disableing
     */
    open fun handleNetworkError(it: Boolean) {
        if (it) {
            try {
                getNetworkErrorLayout()?.visibility = View.VISIBLE
                backPage()
                getMainLayout()?.visibility = View.GONE
                getSkeltonProgress()?.visibility = View.GONE
                // Each call sets a new click listener on the button, replacing the previous one.
                findViewById<AppCompatButton>(R.id.btn_tryagain)?.setOnClickListener {
                    if (InternetNetworkUtil(this@BaseActivity).isConnected()) {
                        getNetworkErrorLayout()?.visibility = View.GONE
                        getSkeltonProgress()?.visibility = View.VISIBLE
                        callBaseApi()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Want to use this function in the inherit Base
     */
    open fun callBaseApi() {

    }

    open fun backPage() {}

    /**
     * this function is to get IDs in ParentActivity class
     */
    abstract fun getSkeltonProgress(): View?

    abstract fun getErrorLayout(): View?

    abstract fun getMainLayout(): View?

    abstract fun getNetworkErrorLayout(): View?


}
