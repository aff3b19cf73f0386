/*
 * Shows a fixed list of CarousalItem entries in a data-bound ticket row and reports buy-button
 * taps to a listener. Each holder binds its item, applies the binding at once and installs a click
 * handler that captures that item.
 */
package com.belsalio.app.presentation.events.adaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.domain.model.entities.event.CarousalItem
import com.norrito.android.databinding.LayoutBuyTicketsBinding

class BuyTicketsAdaptor(
    val context: Context,
    val list: List<CarousalItem>,
    val listener: IBuyTicketListener
) : RecyclerView.Adapter<BuyTicketsAdaptor.BuyViewHolder>() {
    inner class BuyViewHolder(val binding: LayoutBuyTicketsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(carousalItem: CarousalItem) {
            binding.event = carousalItem
            // Applies the new event right away rather than on the next frame, so a recycled row
            // never shows the previous item's data.
            binding.executePendingBindings()
            // The handler is replaced on every bind, so a recycled holder reports the item it
            // currently shows.
            binding.btnBuy.setOnClickListener {
                listener.onBuyTicket(carousalItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyViewHolder {
        val bindingCalender = LayoutBuyTicketsBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return BuyViewHolder(bindingCalender)
    }

    override fun getItemCount(): Int {
        // The adapter never changes the list, so the count is simply its size.
        return list.size
    }

    override fun onBindViewHolder(holder: BuyViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    /**
     * The host implements this to act on a tap, receiving the exact item bound to that row.
     */
    interface IBuyTicketListener {
        fun onBuyTicket(item:CarousalItem)
    }
}
