/*
 * Shows, inside a fragment, the ticket-buying links passed in for one event. The ticket list is
 * read from the fragment arguments and rendered in a vertical RecyclerView, under a title taken
 * from app configuration and next to a back button. The fragment supplies no view model and
 * returns null for its main, skeleton, error and network-error layouts.
 */
package com.belsalio.app.presentation.detail.eventDetail

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.dinningDetail.Ticket
import com.belsalio.app.presentation.detail.eventDetail.adapter.BuyTicketAdapter
import com.norrito.android.R
import kotlinx.android.synthetic.main.layout_activity_buy_ticket.view.*

/**
 * this screen will show list of buy tickets links for any particular event
 */

class BuyTicketActivity : BaseFragment() {

    // Starts empty and is replaced by the serialized list from the arguments in onActivityCreated.
    private var mBuyTicketList: List<Ticket> = ArrayList()


    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun getLayoutId(): Int {

        return R.layout.layout_activity_buy_ticket
    }

    // Runs after the fragment's view exists, so requireView can reach the layout's synthetic
    // views.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBuyTicketList = arguments?.getSerializable(AppConstants.BUY_TICKET_LIST) as List<Ticket>

        // With an empty list the RecyclerView gets no layout manager or adapter, so nothing is
        // listed, but the title and back button are still set.
        if (mBuyTicketList.isNotEmpty()) {
            val buyticketAdapter = BuyTicketAdapter(requireContext(), mBuyTicketList)
            requireView().rv_buy_ticket.layoutManager = LinearLayoutManager(requireContext())
            requireView().rv_buy_ticket.adapter = buyticketAdapter
        }
        requireView().tv_title.text = AppConfigManager.getInstance()
            .getConfigValue(requireContext(), ConfigConstants.BUY_TICKET_BUTTON_Title)
        // Navigates back first, then sends a back-button analytics event that names the event
        // detail screen and this screen.
        requireView().img_backs.setOnClickListener {
            requireActivity().onBackPressed()
            HandleAnalyticsEvent.sendBackbuttonEvent(
                EventConstants.SCREEN_EVENT_DETAIL,
                "Buy Ticket"
            )
        }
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
