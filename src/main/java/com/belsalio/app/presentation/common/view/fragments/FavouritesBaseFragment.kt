/*
 * Base fragment that routes favourite taps from both carousel items and smart-list items to one
 * FavouritesBaseViewModel through dealWithFavouritesTable. Subclasses supply that view model
 * through getFavouriteBaseViewModel, which also answers the base getViewModel. Once the view
 * exists, each change to the view model's _favourites LiveData triggers checkFavouritesData.
 */
package com.belsalio.app.presentation.common.view.fragments

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.commoninterface.IFavouriteClickListerener
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel

//
// This base class is to implement the action of Favourite Data
// which should work on same data set.
//
abstract class FavouritesBaseFragment : ItemClickBaseFragment(),
    IFavouriteClickListerener, SmartListCommonAdaptor.IFavouriteClickListerener {


    abstract fun getFavouriteBaseViewModel(): FavouritesBaseViewModel
    override fun getViewModel(): BaseViewModel {
        return getFavouriteBaseViewModel()
    }

    override fun onFavouriteClick(item: CarouselItems) {
        getFavouriteBaseViewModel().dealWithFavouritesTable(item)
    }

    override fun onFavouriteClick(item: SmartListItems) {
        getFavouriteBaseViewModel().dealWithFavouritesTable(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // recreating the view does not stack duplicate observers.
        getFavouriteBaseViewModel()._favourites.observe(viewLifecycleOwner, Observer {
            getFavouriteBaseViewModel().checkFavouritesData()
        })

    }
}
