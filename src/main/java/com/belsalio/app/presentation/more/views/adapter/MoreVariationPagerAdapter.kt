/*
 * Keeps pager fragments and their tab titles in two parallel lists. Each addFrag call appends to
 * both, so index i of one list matches index i of the other. Only the current fragment is resumed.
 */
package com.belsalio.app.presentation.more.views.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MoreVariationPagerAdapter : FragmentStatePagerAdapter {

    val context: Context
    /**
     * Both lists are public. Changing one outside addFrag breaks the index match that getPageTitle
     * relies on.
     */
    var mFragmentList: MutableList<Fragment> = ArrayList()
    var mFragmentTitleList: MutableList<String> = ArrayList()

    constructor(context: Context, fm: FragmentManager) :
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        this.context = context
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    fun addFrag(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    /**
     * The position must be within mFragmentTitleList; otherwise this throws
     * IndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return mFragmentTitleList[position]
    }
}
