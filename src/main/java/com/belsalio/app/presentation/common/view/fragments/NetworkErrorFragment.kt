/*
 * Shows a network-error screen whose try-again button finishes the hosting activity. The layout
 * comes from getLayoutId, and the view model is a fragment-scoped NetworkErrorViewModel. All four
 * optional layout hooks return null.
 */
package com.belsalio.app.presentation.common.view.fragments

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels

import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.presentation.common.viewModel.NetworkErrorViewModel
import com.norrito.android.R

class NetworkErrorFragment : BaseFragment() {
    /**
     * viewModels creates the view model lazily on first access, scoped to this fragment.
     */
    private val mNetworkErrorViewModel: NetworkErrorViewModel by viewModels()


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after the view is inflated, so requireView returns this
        // fragment's layout here.
        requireView().findViewById<AppCompatButton>(R.id.btn_try_again).setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_network_error
    }

    override fun getViewModel(): BaseViewModel {
        return mNetworkErrorViewModel
    }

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
}
