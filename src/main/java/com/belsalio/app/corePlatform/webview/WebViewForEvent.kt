/*
 * Shows a web page in a WebView and, from the fragment arguments, adds a live countdown to an
 * event time and a bottom action button. onViewCreated reads the URL and page title and loads the
 * page. onActivityCreated reads the event time, the more-info URL and the ticket list, then sets
 * respectedView. The button passes respectedView to openRespectiveView, which opens either
 * BuyTicketActivity with the ticket list or a new WebViewForEvent. countDownStart posts a Runnable
 * on handler that reposts itself every second, and onDestroy removes it.
 */
package com.belsalio.app.corePlatform.webview

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.corePlatform.webview.client.SecureWebViewClient
import com.belsalio.app.domain.model.dataModel.dinningDetail.Ticket
import com.belsalio.app.presentation.detail.eventDetail.BuyTicketActivity
import com.norrito.android.R

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WebViewForEvent : BaseFragment() {

    /**
     * Assigned only in onViewCreated, and only when arguments are present.
     */
    internal lateinit var myWebView: WebView
    private var currentURL: String? = null
    /**
     * Raw event date string from the EVENT_DETAIL argument; the countdown starts only when it is
     * non-empty.
     */
    private var eventDateTime: String = ""
    /**
     * Starts as the configured buy-ticket label and is replaced by a non-empty PAGE_TITLE
     * argument; openRespectiveView sends it as the analytics label.
     */
    private var title: String? = ""
    private val handler = Handler()
    /**
     * Kept in a field so the tick can repost itself and onDestroy can remove it.
     */
    private var runnable: Runnable? = null
    private var mBuyTicketList: List<Ticket>? = ArrayList()
    /**
     * 1 means several tickets (open the ticket list), 2 means one ticket (open its URL), and any
     * other value falls through to the more-info branch.
     */
    private var respectedView: Int? = 0
    var ticketWebUrl: String? = ""
    var moreInfoUrl: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_event_web_view
    }

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun getErrorLayout(): View? {
        return null
    }

    public override fun getSkeltonProgress(): View? {
        return null
    }

    override fun getMainLayout(): View? {
        return null
    }

    override fun getNetworkErrorLayout(): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Config default first, so a missing or empty PAGE_TITLE argument still leaves a usable
        // analytics label.
        title =
            AppConfigManager.getInstance().getConfigValue(
                requireContext(),
                ConfigConstants.BUY_TICKET_BUTTON_Title
            )
        if (arguments != null) {
            currentURL = arguments!!.getString(AppConstants.WEB_URL)

            // Both checks must pass before tv_titles is set; a null or "" argument keeps the
            // config title and leaves the header text as the layout set it.
            if (arguments!!.getString(AppConstants.PAGE_TITLE) != null) {
                if (arguments!!.getString(AppConstants.PAGE_TITLE) != "") {
                    title = arguments!!.getString(AppConstants.PAGE_TITLE).toString()
                    val mTv_Title = requireView().findViewById<TextView>(R.id.tv_titles)

                    mTv_Title.text = title
                }
            }

            myWebView = view.findViewById<View>(R.id.wv_web) as WebView
            // All settings and both clients are applied before loadUrl, so the first load already
            // runs with JavaScript and DOM storage enabled.
            myWebView.settings.javaScriptEnabled = true
            myWebView.webChromeClient = SecureWebViewChromeClient()
            myWebView.settings.builtInZoomControls = false
            myWebView.settings.displayZoomControls = false
            myWebView.settings.domStorageEnabled = true
            myWebView.webViewClient = SecureWebViewClient()

            if (currentURL != null) {
                myWebView.loadUrl(currentURL!!)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keeps this fragment instance, with its fields and running handler, across configuration
        // changes.
        retainInstance = true
        requireView().findViewById<ImageView>(R.id.img_backs).setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Without an EVENT_DETAIL argument no Runnable is created, so onDestroy has nothing to
        // remove.
        if (arguments?.getString(AppConstants.EVENT_DETAIL) != null) {
            eventDateTime = arguments!!.getString(AppConstants.EVENT_DETAIL)!!
            if (eventDateTime.isNotEmpty()) {
                countDownStart()
            }
        }

        if (arguments?.getString(AppConstants.MORE_INFO) != null) {
            if (arguments!!.getString(AppConstants.MORE_INFO)!!.isNotEmpty()) {
                moreInfoUrl = arguments!!.getString(AppConstants.MORE_INFO)!!
            }
        }

        // Unchecked cast: the argument is trusted to hold a List of Ticket.
        if (arguments?.getSerializable(AppConstants.BUY_TICKET_LIST) != null) {
            mBuyTicketList =
                arguments!!.getSerializable(AppConstants.BUY_TICKET_LIST) as List<Ticket>?
            if (mBuyTicketList != null && mBuyTicketList!!.size == 1) {
                ticketWebUrl = mBuyTicketList!![0].field?.ticketWebUrl?.value
                requireView().findViewById<ConstraintLayout>(R.id.layout_buys).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket).text =
                    AppConfigManager.getInstance().getConfigValue(
                        requireContext(),
                        ConfigConstants.BUY_TICKET_BUTTON_Title
                    )
                respectedView = 2
            } else {
                // Two or more tickets switch the label to the view-tickets text; an empty list
                // sets neither label nor mode, so respectedView stays 0.
                if (mBuyTicketList != null && mBuyTicketList!!.size > 1) {
                    requireView().findViewById<ConstraintLayout>(R.id.layout_buys).visibility =
                        View.VISIBLE

                    requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket).text =
                        AppConfigManager.getInstance().getConfigValue(
                            requireContext(),
                            ConfigConstants.VIEW_TICKET_BUTTON_Title
                        )
                    respectedView = 1
                }
            }
        } else {
            // No ticket list: the button gets the more-info label, but the bar is made visible
            // only when a more-info URL exists.
            requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket).text =
                AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.MORE_INFO_BUTTON_Title)
            if (moreInfoUrl != null && moreInfoUrl!!.isNotEmpty() && moreInfoUrl != "") {
                requireView().findViewById<ConstraintLayout>(R.id.layout_buys).visibility =
                    View.VISIBLE
            }
        }

        // The lambda reads the respectedView field when clicked, not a copy taken here.
        requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket).setOnClickListener {
            openRespectiveView(respectedView)
        }

    }

    /**
     * Every branch sends an analytics event with title (skipped when title is null) and then adds
     * a new fragment to container_layout, tagged with its class name.
     */
    private fun openRespectiveView(respectedView: Int?) {
        if (respectedView == 1) {
            title?.let {
                HandleAnalyticsEvent.sendViewTicketsButtonEvent(
                    EventConstants.SCREEN_EVENT_DETAIL,
                    it
                )
            }
            val mBuyTicketFragment = BuyTicketActivity()
            val bundle = Bundle()
            // mBuyTicketList came from getSerializable, so it is passed back in the same form.
            bundle.putSerializable(
                AppConstants.BUY_TICKET_LIST, mBuyTicketList as
                        Serializable
            )
            mBuyTicketFragment.arguments = bundle
            UINavigationUtil.addFragment(
                requireActivity(),
                mBuyTicketFragment,
                R.id.container_layout,
                mBuyTicketFragment.javaClass.simpleName
            )
        } else {
            // Opens the single ticket's URL in a new instance of this fragment, titled with the
            // buy-ticket label.
            if (respectedView == 2 && ticketWebUrl != null) {
                title?.let {
                    HandleAnalyticsEvent.sendBuyTicketsButtonEvent(
                        EventConstants.SCREEN_EVENT_DETAIL,
                        it
                    )
                }
                val mWebViewForEvent = WebViewForEvent()
                val bundle = Bundle()
                bundle.putString(AppConstants.WEB_URL, ticketWebUrl)
                bundle.putString(
                    AppConstants.PAGE_TITLE,
                    AppConfigManager.getInstance()
                        .getConfigValue(requireContext(), ConfigConstants.BUY_TICKET_BUTTON_Title)
                )
                mWebViewForEvent.arguments = bundle
                UINavigationUtil.addFragment(
                    mContext as FragmentActivity,
                    mWebViewForEvent,
                    R.id.container_layout,
                    mWebViewForEvent.javaClass.simpleName
                )
            } else if (moreInfoUrl != null && moreInfoUrl!!.isNotEmpty()) {
                title?.let {
                    HandleAnalyticsEvent.sendMoreinfoButtonEvent(
                        EventConstants.SCREEN_EVENT_DETAIL,
                        it
                    )
                }
                val mWebViewForEvent = WebViewForEvent()
                val bundle = Bundle()
                bundle.putString(AppConstants.WEB_URL, moreInfoUrl)
                bundle.putString(
                    AppConstants.PAGE_TITLE,
                    AppConfigManager.getInstance()
                        .getConfigValue(requireContext(), ConfigConstants.MORE_INFO_BUTTON_Title)
                )
                mWebViewForEvent.arguments = bundle
                UINavigationUtil.addFragment(
                    mContext as FragmentActivity,
                    mWebViewForEvent,
                    R.id.container_layout,
                    mWebViewForEvent.javaClass.simpleName
                )
            }
        }

    }

    /**
     * Parses the event time once, then starts the repeating tick; any parse failure or a null
     * result leaves the countdown hidden.
     */
    private fun countDownStart() {
        var eventDate: Date? = null

        try {
            val formatter =
                SimpleDateFormat(AppConstants.DETAIL_SERVER_DATE_FORMAT, Locale.ENGLISH)
            // The KEY_DUBAI_TIME suffix is appended before parsing with DETAIL_SERVER_DATE_FORMAT,
            // so the pattern must match the combined string.
            eventDate = formatter.parse(eventDateTime + AppConstants.KEY_DUBAI_TIME)
        } catch (e: Exception) {
            // an unparsable date leaves the countdown hidden
        }

        if (eventDate == null) return

        // Each run schedules the next one before touching views, so an exception below is logged
        // while ticking goes on.
        runnable = Runnable {
            try {
                val todayDate = Date()
                handler.postDelayed(runnable!!, 1000)
                // Updates only while the event time is now or later; after it passes, the tick
                // keeps reposting but changes nothing.
                if (!todayDate.after(eventDate)) {
                    requireView().findViewById<View>(R.id.lay_count_down).visibility = View.VISIBLE
                    // Example: diff 90061000 ms gives days 1 (90061000/86400000), hours 25%24=1,
                    // minutes 1501%60=1, seconds 90061%60=1.
                    val diff = eventDate.time - todayDate.time
                    val seconds = diff / 1000 % 60
                    val minutes = diff / (60 * 1000) % 60
                    val hours = diff / (60 * 60 * 1000) % 24
                    val days = diff / (24 * 60 * 60 * 1000)
                    val tv_days = requireView().findViewById<TextView>(R.id.tv_days)
                    // Only tv_days is null-checked; the other views are assumed present whenever
                    // lay_count_down exists.
                    if (tv_days != null) tv_days.text = days.toString()
                    requireView().findViewById<TextView>(R.id.tv_hour).text = hours.toString()
                    requireView().findViewById<TextView>(R.id.tv_minute).text = minutes.toString()
                    requireView().findViewById<TextView>(R.id.tv_second).text = seconds.toString()
                    // The seconds label tolerates a null config value, while a null for minutes,
                    // hours or days throws at !! and is caught by the generic catch below.
                    requireView().findViewById<TextView>(R.id.tv_second_title).text =
                        AppConfigManager.getInstance()
                            .getConfigValue(requireContext(), ConfigConstants.SECONDS_TITLE)
                            ?.uppercase(Locale.getDefault())

                    requireView().findViewById<TextView>(R.id.tv_minute_title).text =
                        AppConfigManager.getInstance()
                            .getConfigValue(requireContext(), ConfigConstants.MINS_TITLE)!!.uppercase(
                                Locale.getDefault())
                    requireView().findViewById<TextView>(R.id.tv_hour_title).text =
                        AppConfigManager.getInstance()
                            .getConfigValue(requireContext(), ConfigConstants.HOURS_TITLE)!!.uppercase(
                                Locale.getDefault())
                    requireView().findViewById<TextView>(R.id.tv_days_title).text =
                        AppConfigManager.getInstance()
                            .getConfigValue(requireContext(), ConfigConstants.DAYS_TITLE)!!.uppercase(
                                Locale.getDefault())
                }
            } catch (e: ParseException) {
                VADLog.error(e)
            } catch (e: java.lang.Exception) {
                VADLog.error(e)
            }
        }

        // A zero delay makes the first update happen as soon as the main loop runs, not a second
        // later.
        handler.postDelayed(runnable!!, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback ends the self-reposting loop, which would otherwise keep calling
        // requireView after the view is gone.
        if (runnable != null) {
            handler.removeCallbacks(runnable!!)
        }
    }

    /**
     * Inner, so it can read isAdded and call the fragment's progress-dialog methods.
     */
    private inner class SecureWebViewChromeClient : WebChromeClient() {
        private val mProgress = 100
        override fun onProgressChanged(view: WebView, progress: Int) {
            // Progress callbacks that arrive after the fragment is detached are ignored.
            if (!isAdded) {
                return
            }
            // Called on every update, including 100, so at completion the dialog is shown and then
            // hidden right away.
            showProgressDialog()
            if (progress == mProgress) {
                hideProgressDialog()
            }
        }
    }
}
