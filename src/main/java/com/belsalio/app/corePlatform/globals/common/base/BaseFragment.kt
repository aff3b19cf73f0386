package com.belsalio.app.corePlatform.globals.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.belsalio.app.corePlatform.customViews.progress.ProgressDialog
import com.belsalio.app.corePlatform.globals.internet.InternetNetworkUtil
import com.norrito.android.R

/**
 * Fragment counterpart of BaseActivity: the view comes from getLayoutId, and the view model's
 * progress, failure and network-error states drive the skeleton, main, error and network-error
 * views, with retry through callBaseApi.
 */
abstract class BaseFragment : Fragment() {

    private var mProgressDialog: ProgressDialog? = null

    /**
     * The host activity, from onAttach on.
     */
    protected var mContext: Context? = null

    protected abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel?

    abstract fun getSkeltonProgress(): View?

    abstract fun getErrorLayout(): View?

    abstract fun getMainLayout(): View?

    abstract fun getNetworkErrorLayout(): View?

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModel()?.let { viewModel ->
            viewModel.showProgress.observe(viewLifecycleOwner) { handleSkeltonEffect(it) }
            viewModel.showError.observe(viewLifecycleOwner) { handleFailure(it) }
            viewModel.showNetworkError.observe(viewLifecycleOwner) { handleNetworkError(it) }
        }
    }

    /**
     * Back press handed down by the host activity; true when this fragment consumed it.
     */
    open fun onBackPressOverrided(): Boolean = false

    /**
     * Want to use this function in the inherit Base
     */
    open fun callBaseApi() {}

    open fun backPage() {}

    fun showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(requireContext())
        }
        mProgressDialog?.apply {
            if (!isShowing && activity?.isFinishing == false) show()
        }
    }

    fun hideProgressDialog() {
        mProgressDialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onDestroyView() {
        hideProgressDialog()
        super.onDestroyView()
    }

    /**
     * this function handles the Shimmer Effect Management
     * @param it: Boolean is For enabling the SkeltonEffect or disableing
     */
    open fun handleSkeltonEffect(it: Boolean) {
        try {
            if (it) {
                getSkeltonProgress()?.visibility = View.VISIBLE
                getMainLayout()?.visibility = View.GONE
                getErrorLayout()?.visibility = View.GONE
                getNetworkErrorLayout()?.visibility = View.GONE
                view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.startShimmer()
            } else {
                getSkeltonProgress()?.visibility = View.GONE
                getMainLayout()?.visibility = View.VISIBLE
                view?.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.stopShimmer()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * this function handles the failure View
     * @param it: Boolean is For enabling the It or disableing
     */
    open fun handleFailure(it: Boolean) {
        if (it) showRetryLayout(getErrorLayout(), R.id.btn_nodata)
    }

    /**
     * this function handles the network error View
     * @param it: Boolean is For enabling the It or disableing
     */
    open fun handleNetworkError(it: Boolean) {
        if (it) showRetryLayout(getNetworkErrorLayout(), R.id.btn_tryagain)
    }

    /**
     * Shows the given error layout in place of the content; its retry button reloads through
     * callBaseApi when connected, otherwise the tap does nothing.
     */
    private fun showRetryLayout(layout: View?, retryId: Int) {
        try {
            layout?.visibility = View.VISIBLE
            backPage()
            getMainLayout()?.visibility = View.GONE
            getSkeltonProgress()?.visibility = View.GONE
            (layout ?: view)?.findViewById<AppCompatButton>(retryId)?.setOnClickListener {
                if (InternetNetworkUtil(requireContext()).isConnected) {
                    layout?.visibility = View.GONE
                    getSkeltonProgress()?.visibility = View.VISIBLE
                    callBaseApi()
                }
            }
        } catch (e: Exception) {
        }
    }
}
