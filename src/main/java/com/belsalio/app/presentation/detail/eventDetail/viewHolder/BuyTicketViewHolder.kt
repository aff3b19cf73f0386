/*
 * Caches the views of a ticket-purchase row so an adapter can fill them on each bind without new
 * lookups.
 */
package com.belsalio.app.presentation.detail.eventDetail.viewHolder

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.norrito.android.R

class BuyTicketViewHolder constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Lookups run once at construction; a layout missing any of these ids makes the non-null
     * assignment throw.
     */
    val tvAdmission: TextView = itemView.findViewById(R.id.tv_admission)
    val tvNumber: TextView = itemView.findViewById(R.id.tv_number)
    val btnBuyTicket: AppCompatButton = itemView.findViewById(R.id.btn_buy_ticket)
    val tvAed: TextView = itemView.findViewById(R.id.tv_aed)
    val tvAedText: TextView = itemView.findViewById(R.id.tv_aed_text)
    val viewLast: View = itemView.findViewById(R.id.v_card_gone_margin)
}
