/*
 * Shows one of two full-screen error fragments, chosen by an error type passed in the launching
 * intent. After the base setup, onCreate calls initView, which reads the extra and places either
 * the network error fragment or the no-data fragment into the error container, tagged with its
 * class name. If the intent has no extras or lacks the key, no fragment is added. Any exception
 * during the lookup falls back to the no-data fragment.
 */
package com.belsalio.app.presentation.common.activities

import android.os.Bundle
import android.view.View
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.presentation.common.view.fragments.NetworkErrorFragment
import com.belsalio.app.presentation.common.view.fragments.NoDataFoundFragment
import com.norrito.android.R

class NetworkErrorActivity :
    BaseActivity() {
    /**
     * Only the layout is supplied here; the other views the base class asks for are null, since
     * this screen is itself the error display.
     */
    override fun getLayoutId(): Int = R.layout.layout_activity_error_screen
    override fun getMainLayout(): View? = null
    override fun getSkeltonProgress(): View? = null
    override fun getNetworkErrorLayout(): View? = null
    override fun getErrorLayout(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        var fragment: Any? = null
        val isError: Boolean?

        // show the error screen that matches the error type passed in the intent
        try {
            if (intent != null) {
                if (intent.extras != null) {
                    isError = intent.extras?.containsKey(AppConstants.CONSTANT_ERROR_TYPE)

                    // if intent contains "ERROR TYPE" as KEY then apply below logic to
                    // display either internet error or no data found
                    if (isError == true) {
                        val errorType = intent.extras?.get(AppConstants.CONSTANT_ERROR_TYPE)
                        // The extra is read untyped, so equals decides. Only a value equal to the
                        // network-error constant shows the network screen. Any other value,
                        // including one of a different type, shows the no-data screen.
                        if (errorType == AppConstants.CONSTANT_NETWORK_ERROR) {
                            fragment = NetworkErrorFragment()
                            UINavigationUtil.replaceFragment(
                                this,
                                fragment, R.id.error_container_fragment,
                                fragment.javaClass.simpleName
                            )
                        } else {
                            fragment = NoDataFoundFragment()
                            UINavigationUtil.replaceFragment(
                                this,
                                fragment, R.id.error_container_fragment,
                                fragment.javaClass.simpleName
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // fall back to the no data found screen on any failure
            fragment = NoDataFoundFragment()
            UINavigationUtil.replaceFragment(
                this,
                fragment, R.id.error_container_fragment,
                fragment.javaClass.simpleName
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
