/*
 * Lists tickets as rows showing title, currency and price, with a buy button whose label comes
 * from app configuration. Tapping the button records a buy-button analytics event only when the
 * ticket has a non-empty web URL. It then adds a web view fragment for that URL to the activity's
 * container layout, with a page title from configuration. Only the last row shows viewLast. The
 * context must be a FragmentActivity for the tap path, because it is cast before the fragment is
 * added.
 */
package com.belsalio.app.presentation.detail.eventDetail.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.corePlatform.webview.WebViewForEvent
import com.belsalio.app.domain.model.dataModel.dinningDetail.Ticket
import com.belsalio.app.presentation.detail.eventDetail.viewHolder.BuyTicketViewHolder
import com.norrito.android.R

class BuyTicketAdapter(
    private val mContext: Context,
    private val mTicketList: List<Ticket>
) : RecyclerView.Adapter<BuyTicketViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyTicketViewHolder {
        return BuyTicketViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_buy_ticket_adapter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BuyTicketViewHolder, position: Int) {
        // Each value is null when the field or value is missing, which leaves that text view
        // blank.
        holder.tvAdmission.text = mTicketList[position].field?.ticketTitle?.value
        holder.tvAedText.text = mTicketList[position].field?.ticketCurrency?.value
        holder.tvAed.text = mTicketList[position].field?.ticketPrice?.value
        holder.btnBuyTicket.text = AppConfigManager.getInstance().getConfigValue(mContext, ConfigConstants.BUY_BUTTON_TITLE)
        // The listener captures the position at bind time and reads the ticket from the list again
        // when tapped.
        holder.btnBuyTicket.setOnClickListener {

            // A missing or empty URL makes the tap do nothing: no analytics and no navigation.
            if (mTicketList[position].field?.ticketWebUrl?.value != null && mTicketList[position].field?.ticketWebUrl?.value?.isNotEmpty() == true) {
                // A missing price or currency is sent as an empty value.
                HandleAnalyticsEvent.sendBuyButtonEvent(
                    EventConstants.SCREEN_EVENT_DETAIL,
                    AppConstants.EVENT_CONTENT_TYPE,
                    mTicketList[position].field?.ticketPrice?.value ?: "",
                    mTicketList[position].field?.ticketCurrency?.value ?: ""
                )
                // The URL and page title reach the fragment through its arguments bundle, which is
                // set before the fragment is added.
                val webViewForEvent = WebViewForEvent()
                val bundle = Bundle()
                bundle.putString(AppConstants.WEB_URL, mTicketList[position].field?.ticketWebUrl?.value)
                bundle.putString(AppConstants.PAGE_TITLE, AppConfigManager.getInstance().getConfigValue(mContext, ConfigConstants.MORE_INFO_BUTTON_Title))
                webViewForEvent.arguments = bundle

                // mContext must be a FragmentActivity here. The fragment is tagged with its class
                // name when added to container_layout.
                UINavigationUtil.addFragment(
                    mContext as FragmentActivity,
                    webViewForEvent as Fragment,
                    R.id.container_layout,
                    webViewForEvent.javaClass.simpleName
                )
            }

        }
        // Rows are recycled, so visibility is set in both branches. For example, with three
        // tickets only position 2 shows viewLast.
        if (mTicketList.isNotEmpty()){
            if (position == mTicketList.size-1){
                holder.viewLast.visibility = View.VISIBLE
            } else {
                holder.viewLast.visibility = View.GONE
            }
        }

    }

    override fun getItemCount(): Int {
        return mTicketList.size
    }
}
