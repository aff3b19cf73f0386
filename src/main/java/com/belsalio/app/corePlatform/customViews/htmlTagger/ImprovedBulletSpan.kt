package com.belsalio.app.corePlatform.customViews.htmlTagger

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * List bullet with a chosen radius and gap, drawn centred on the first line of its item
 * (the platform BulletSpan's radius and position can't be set on older APIs).
 */
class ImprovedBulletSpan(
    private val bulletRadius: Int,
    private val gapWidth: Int
) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = 2 * bulletRadius + gapWidth

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        if ((text as Spanned).getSpanStart(this) != start) return
        val style = paint.style
        paint.style = Paint.Style.FILL
        val y = (top + bottom) / 2f
        canvas.drawCircle(x + dir * bulletRadius.toFloat(), y, bulletRadius.toFloat(), paint)
        paint.style = style
    }
}
