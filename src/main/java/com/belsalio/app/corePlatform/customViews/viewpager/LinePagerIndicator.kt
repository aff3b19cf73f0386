package com.belsalio.app.corePlatform.customViews.viewpager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of short lines, one per page of the attached pager; the current page's line is dark.
 * The page count is read from the pager's adapter at each draw, so items added later show up.
 */
class LinePagerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val gap = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var viewPager: ViewPager? = null
    private var viewPager2: ViewPager2? = null

    fun setViewPager(pager: ViewPager?) {
        viewPager = pager
        pager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        invalidate()
    }

    fun setViewPager2(pager: ViewPager2?) {
        viewPager2 = pager
        pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pageCount = viewPager?.adapter?.count ?: viewPager2?.adapter?.itemCount ?: 0
        val currentPage = viewPager?.currentItem ?: viewPager2?.currentItem ?: 0
        if (pageCount <= 0) return
        val lineWidth = (width - gap * (pageCount - 1)) / pageCount
        for (i in 0 until pageCount) {
            paint.color = if (i == currentPage) Color.DKGRAY else Color.LTGRAY
            val left = i * (lineWidth + gap)
            canvas.drawRect(left, 0f, left + lineWidth, height.toFloat(), paint)
        }
    }
}
