/*
 * Gives BaseFragment the nav events layout id and a NavEventsViewModel, and returns null for each
 * optional state view.
 */
package com.belsalio.app.presentation.home.view.fragments

import android.view.View

import androidx.fragment.app.viewModels

import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.presentation.home.viewModel.NavEventsViewModel
import com.norrito.android.R

class NavEventsFragment : BaseFragment(){

    /**
     * viewModels() scopes the view model to this fragment, so it is created lazily and survives
     * configuration changes.
     */
    private val mEventsViewModel: NavEventsViewModel by  viewModels()

    override fun getViewModel(): BaseViewModel {
        return mEventsViewModel
    }

    override fun getMainLayout(): View? = null

    override fun getErrorLayout(): View?  = null

    override fun getSkeltonProgress(): View?  = null



    override fun getNetworkErrorLayout(): View? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_nav_events
    }
}
