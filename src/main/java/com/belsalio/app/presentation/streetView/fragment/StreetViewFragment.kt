/*
 * Shows a titled screen with a Street View panorama and a WebView that renders an iframe sized to
 * the screen's container. onViewCreated initialises the panorama view and requests it
 * asynchronously. initUI then reads the ComponentData passed under "item", wires the close button,
 * configures the WebView and waits for the first layout pass to build and load the iframe HTML.
 * The panorama view's lifecycle is forwarded by hand from onResume, onPause, onDestroyView and
 * onLowMemory, which StreetViewPanoramaView needs from its host. When the panorama arrives it is
 * stored and configured, and the view holding it is hidden.
 */
package com.belsalio.app.presentation.streetView.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback
import com.google.android.gms.maps.StreetViewPanorama
import com.google.android.gms.maps.StreetViewPanoramaView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.StreetViewPanoramaCamera
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.webview.client.SecureWebViewClient
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.norrito.android.R

class StreetViewFragment : BaseFragment(), OnStreetViewPanoramaReadyCallback {
    /**
     * Set from the "item" argument in initUI and read later in the layout listener to build the
     * iframe URL.
     */
    private var flexiVisual: ComponentData? = null


    override fun getLayoutId(): Int = R.layout.layout_fragment_street_view

    /**
     * No view model, main, error, network error or skeleton layouts are given to BaseFragment for
     * this screen.
     */
    override fun getViewModel(): BaseViewModel? = null

    override fun getMainLayout(): View? = null

    override fun getErrorLayout(): View? = null

    override fun getNetworkErrorLayout(): View? = null

    override fun getSkeltonProgress(): View? = null

    /**
     * Position given to the panorama when it becomes ready, starting at 0.0, 0.0.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    private var mStreetViewPanorama: StreetViewPanorama? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mStreetViewPanoramaView = requireView().findViewById<StreetViewPanoramaView>(R.id.street_view)
        // The panorama view must get onCreate with the saved state before
        // getStreetViewPanoramaAsync, and the result arrives later in onStreetViewPanoramaReady.
        mStreetViewPanoramaView?.onCreate(savedInstanceState)
        mStreetViewPanoramaView?.getStreetViewPanoramaAsync(this)
        initUI()
    }

    private fun initUI() {

        requireView().findViewById<AppCompatImageView>(R.id.iv_cross).setOnClickListener {
            // Closing finishes the whole host activity, not just this fragment.
            activity?.finish()
        }
        try {
            val args = arguments
            if (args != null){
                if (args.containsKey("item")) {
                    // A wrongly typed value makes the cast throw, and the catch logs it and leaves
                    // flexiVisual and the title unchanged.
                    flexiVisual = args.getSerializable("item") as ComponentData
                    requireView().findViewById<AppCompatTextView>(R.id.tv_title).text = flexiVisual?.flexiVisualTitle?.value
                }
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }

        requireView().findViewById<WebView>(R.id.webViewStreet).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webViewStreet).webChromeClient = SecureWebViewChromeClient()
        requireView().findViewById<WebView>(R.id.webViewStreet).settings.builtInZoomControls = false
        requireView().findViewById<WebView>(R.id.webViewStreet).settings.displayZoomControls = false
        requireView().findViewById<WebView>(R.id.webViewStreet).settings.domStorageEnabled = true
        requireView().findViewById<WebView>(R.id.webViewStreet).webViewClient = SecureWebViewClient()
        // Measured sizes are zero until layout has run, so the iframe is built in the first global
        // layout callback.
        requireView().findViewById<ConstraintLayout>(R.id.linearLayout).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the HTML is loaded only on the first layout pass, not on
                // every relayout.
                requireView().findViewById<ConstraintLayout>(R.id.linearLayout).viewTreeObserver.removeGlobalOnLayoutListener(this)
                val width: Float = AppUtil.convertPixelsToDp(requireView().findViewById<ConstraintLayout>(R.id.linearLayout).measuredWidth.toFloat(), activity as BaseActivity)
                // Pixel sizes are converted to dp and 110 is taken off the height, so a container
                // measuring 360 by 640 dp yields an iframe of 360 by 530. The host activity must
                // be a BaseActivity for these casts.
                val height: Float = AppUtil.convertPixelsToDp(requireView().findViewById<ConstraintLayout>(R.id.linearLayout).measuredHeight.toFloat(), activity as BaseActivity)-110
                val html = "<iframe src=\"" + flexiVisual?.flexiVisualIframe?.value?.url + "\"  width=\"" + width + "\" height=\"" + height + "\"></iframe>"
                // The string is rendered directly as HTML, and the iframe then fetches its own
                // URL.
                requireView().findViewById<WebView>(R.id.webViewStreet).loadData(html, "text/html", "UTF-8")
            }
        })
    }

    override fun onResume() {
        super.onResume()
        val mStreetViewPanoramaView = requireView().findViewById<StreetViewPanoramaView>(R.id.street_view)
        mStreetViewPanoramaView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        val mStreetViewPanoramaView = requireView().findViewById<StreetViewPanoramaView>(R.id.street_view)
        mStreetViewPanoramaView?.onPause()
    }

    override fun onDestroyView() {
        // Uses view? rather than requireView because the view may already be gone. onDestroy is
        // forwarded before super tears the view down.
        val mStreetViewPanoramaView = view?.findViewById<StreetViewPanoramaView>(R.id.street_view)
        mStreetViewPanoramaView?.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // onLowMemory can arrive when there is no view, and a null view just skips the forwarding.
        val mStreetViewPanoramaView = view?.findViewById<StreetViewPanoramaView>(R.id.street_view)
        mStreetViewPanoramaView?.onLowMemory()
    }

    override fun onStreetViewPanoramaReady(streetViewPanorama: StreetViewPanorama?) {
        val mStreetViewPanoramaView = requireView().findViewById<StreetViewPanoramaView>(R.id.street_view)
        // The panorama view is hidden as soon as it is ready, while the panorama object is still
        // configured and kept.
        mStreetViewPanoramaView?.setVisibility(View.GONE)
        mStreetViewPanorama = streetViewPanorama
        streetViewPanorama?.setPosition(LatLng(latitude, longitude))
        streetViewPanorama?.setStreetNamesEnabled(true)
        streetViewPanorama?.setPanningGesturesEnabled(true)
        streetViewPanorama?.setZoomGesturesEnabled(true)
        streetViewPanorama?.setUserNavigationEnabled(true)
        if (streetViewPanorama != null) {
            // Turns the camera to a tilt and bearing of 20 degrees each over 500 ms, keeping the
            // current zoom.
            streetViewPanorama.animateTo(StreetViewPanoramaCamera.Builder().orientation(StreetViewPanoramaOrientation(20f, 20f)).zoom(streetViewPanorama.panoramaCamera.zoom).build(), 500)
        }
    }

    /**
     * Calls showProgressDialog on every progress update, including the one at 100, and hides the
     * dialog only when progress equals 100.
     */
    private inner class SecureWebViewChromeClient : WebChromeClient() {
        private val mProgress = 100
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            showProgressDialog()
            if (newProgress == mProgress) {
                hideProgressDialog()
            }
        }
    }

}
