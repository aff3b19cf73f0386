/*
 * Builds one ImagePagerFragment per Gallery item at construction, in list order, and hands them to
 * a ViewPager through FragmentPagerAdapter, which resumes only the current page. Each fragment
 * receives its item, the event-detail flag and the screen name as arguments.
 */
package com.belsalio.app.presentation.banner.adaptor

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.presentation.banner.view.ImagePagerFragment

class GalleryImagePagerAdapter(manager: FragmentManager, private val mGalleryImagesList: List<Gallery>,
                               private var isEventDetail: Boolean?=false,private var screenName:String?="")
    : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Filled once in init and never changed afterwards; its size is the page count and its index
     * is the page position.
     */
    private val mFragmentList: MutableList<Fragment> = ArrayList()

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * Kotlin runs initializers in declaration order, and mFragmentList is declared above this
     * block, so the list already exists when it is filled.
     */
    init {
        addFragmentsList()
    }

    private fun addFragmentsList() {
        for (i in mGalleryImagesList.indices) {
            val fragment = ImagePagerFragment()
            val bundle = Bundle()
            bundle.putSerializable(AppConstants.GALLERY_ITEM, mGalleryImagesList[i])
            // The default of false applies to callers that leave out this argument.
            bundle.putBoolean(AppConstants.EVENT_DETAIL_SCREEN, isEventDetail!!)
            bundle.putString(AppConstants.SCREEN_NAME, screenName)
            fragment.arguments = bundle
            mFragmentList.add(fragment)
        }
    }
}
