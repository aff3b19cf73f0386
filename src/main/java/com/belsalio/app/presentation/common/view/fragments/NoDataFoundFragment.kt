/*
 * Shows a no-data screen whose back icon finishes the hosting activity. The layout comes from
 * getLayoutId, and the view model is a fragment-scoped NoDataFoundViewModel. All four optional
 * layout hooks return null.
 */
package com.belsalio.app.presentation.common.view.fragments

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels

import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.presentation.common.viewModel.NoDataFoundViewModel
import com.norrito.android.R

class NoDataFoundFragment : BaseFragment() {
    /**
     * viewModels creates the view model lazily on first access, scoped to this fragment.
     */
    private val mNoDataFoundViewModel: NoDataFoundViewModel by viewModels()


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view is already inflated when onActivityCreated runs, so requireView succeeds. The
        // back icon ends the whole activity rather than popping only this fragment.
        requireView().findViewById<AppCompatImageView>(R.id.icn_back).setOnClickListener {
            requireActivity().finish()
        }

        // The button only consumes the click
        requireView().findViewById<AppCompatButton>(R.id.btn_no_data).setOnClickListener {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_no_data_found
    }

    override fun getViewModel(): BaseViewModel {
        return mNoDataFoundViewModel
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
