/*
 * Declares a callback taking a clicked view, which may be null, and its position.
 */
package com.belsalio.app.presentation.detail.itineraryDetail.adapter

import android.view.View

interface IRecyclerViewClickListener {
    fun recyclerViewListClicked(v: View?, position: Int)
}
