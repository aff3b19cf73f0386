/*
 * Feeds a ViewPager one MoreImagePagerFragment per gallery entry. Each fragment gets its Gallery
 * item as a serializable argument under AppConstants.GALLERY_ITEM. All fragments are built once in
 * init, so the page count stays fixed at the list size given to the constructor. Only the current
 * page is resumed.
 */
package com.belsalio.app.presentation.more.views.adapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.presentation.more.views.fragments.MoreImagePagerFragment

class MoreGalleryImagePagerAdapter(
    manager: FragmentManager,
    private val mGalleryImagesList: List<Gallery?>
) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Filled only by addFragmentsList during init; getItem and getCount read it by index.
     */
    private val mFragmentList: MutableList<Fragment> = ArrayList()

    init {
        addFragmentsList()
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obje: Any) {
        super.destroyItem(container, position, obje)
    }

    private fun addFragmentsList() {
        // A null list entry still gets a page, with null stored as its argument.
        for (i in 0 until mGalleryImagesList.size) {
            val fragment = MoreImagePagerFragment()
            val args = Bundle()
            args.putSerializable(AppConstants.GALLERY_ITEM, mGalleryImagesList[i])
            fragment.arguments = args
            mFragmentList.add(fragment)
        }
    }
}
