/*
 * Pager adapter that serves a list of fragments with tab titles matched by index. addFrag has to
 * be called once per page, in display order, before the pager reads the adapter; it adds to both
 * lists so their indexes stay aligned. The adapter uses BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
 * only the visible page is resumed.
 */
package com.belsalio.app.presentation.seeAndDo.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ItineraryAdapter(val context: Context, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var mCurrentPosition = -1
    /**
     * The page count comes from this list, so getPageTitle needs a title at every index in it.
     */
    var mFragmentList: MutableList<Fragment> = mutableListOf()
    var mFragmentTitleList: MutableList<String> = mutableListOf()


    fun addFrag(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The title at the same index as the fragment served by getItem.
        return mFragmentTitleList[position]
    }
}
