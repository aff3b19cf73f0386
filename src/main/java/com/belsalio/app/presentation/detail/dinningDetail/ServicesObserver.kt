/*
 * Fills the services card each time the observed list of service types changes. A non-empty list
 * shows the card and sets its title from AppConfigManager. It also builds a new
 * ServicesTypeAdapter, stores it on the fragment and attaches it to the RecyclerView with a
 * vertical LinearLayoutManager. The list size then decides whether the shadow and collapse toggle
 * appear; toggle clicks go to a ServicesClickListener that holds this observer.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.presentation.detail.dinningDetail.adapter.ServicesTypeAdapter
import com.norrito.android.R

class ServicesObserver(val fragment: DinningDetailFragment) :
    Observer<List<ContentType>?> {

    override fun onChanged(serviceTypeList: List<ContentType>?) {
        // A null or empty list changes no view, so the card, shadow and toggle keep whatever
        // visibility they already had.
        if (serviceTypeList != null && serviceTypeList.isNotEmpty()) {
            fragment.requireView().findViewById<CardView>(R.id.card_services).visibility =
                View.VISIBLE

            fragment.requireView().findViewById<TextView>(R.id.tv_services).text =
                AppConfigManager.getInstance()
                    .getConfigValue(fragment.requireContext(), ConfigConstants.SERVICES_TITLE)

            // A fresh adapter is built on every non-empty emission and replaces the previous one
            // held by the fragment.
            fragment.mServiceAdapter = ServicesTypeAdapter(serviceTypeList)

            fragment.requireView().findViewById<RecyclerView>(R.id.rv_services).apply {
                layoutManager = LinearLayoutManager(fragment.requireContext())
                adapter = fragment.mServiceAdapter
            }
        }

        // Longer lists get a shadow and a collapse toggle
        if (serviceTypeList != null && serviceTypeList.size >= 4) {
            // The cutoff is four items: for example, 5 services show the shadow and toggle, while
            // 3 services fall to the branch below and hide both.
            fragment.requireView().findViewById<View>(R.id.service_shadow_layout).visibility =
                View.VISIBLE
            fragment.requireView().findViewById<AppCompatImageView>(R.id.img_services_collapseable).visibility = View.VISIBLE

            // The listener is attached each time a list of this size arrives, replacing any
            // earlier one on the same view.
            fragment.requireView().findViewById<AppCompatImageView>(R.id.img_services_collapseable)
                .setOnClickListener(ServicesClickListener(this))
        } else if (serviceTypeList != null && serviceTypeList.isNotEmpty()) {
            fragment.requireView().findViewById<View>(R.id.service_shadow_layout).visibility =
                View.GONE
            fragment.requireView().findViewById<AppCompatImageView>(R.id.img_services_collapseable).visibility = View.GONE
        }
    }

}
