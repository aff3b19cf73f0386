/*
 * Pages through slides, one per string in datalist. Each page is a freshly inflated
 * layout_moremediaslider view, and the strings themselves are never read. The inflated view is the
 * page key, which isViewFromObject compares and destroyItem removes.
 */
package com.belsalio.app.presentation.more.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.norrito.android.R

class MoreMediaAdapter(private val context: Context, private val datalist:  ArrayList<String>) : PagerAdapter() {

    override fun getCount(): Int {
        return datalist.size
    }

    override fun isViewFromObject(view: View, objects: Any): Boolean {
        return view == objects
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val layoutInflater = LayoutInflater.from(context)
        // The view is inflated unattached and then added by hand, so the same instance can be
        // returned as the key.
        val view = layoutInflater.inflate(R.layout.layout_moremediaslider, container, false) as ViewGroup

        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, objects: Any) {

        container.removeView(objects as View?)
    }
}
