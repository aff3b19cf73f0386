/*
 * Feeds a ViewPager with fragments and titles registered in pairs through addFrag. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
 */
package com.belsalio.app.presentation.nearMe.view.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class NearMePagerAdapter(val context: Context, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var mFragmentList: MutableList<Fragment> = ArrayList()
    var mFragmentTitleList: MutableList<String> = ArrayList()
    override fun getItem(position: Int): Fragment {

         return mFragmentList[position]
    }
    override fun getCount(): Int {
        return mFragmentList.size
    }
    /**
     * Appends to both lists together so index i in each refers to the same page, which
     * getPageTitle relies on.
     */
    fun addFrag(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }
    override fun getPageTitle(position: Int): CharSequence? {
        return mFragmentTitleList[position]
    }
}
