/*
 * A card view for one event that inflates one of two layouts, fills its text, image, favourite and
 * featured views from XML attributes, and lets callers update each part later. Construction runs
 * in a fixed order. First the attributes are read, because the item type picks the layout. Then
 * each child view is looked up, and then setValues pushes the attribute values through the same
 * public setters that callers use. The text setters share setValue, which hides empty text without
 * collapsing the layout. Dates and dark-mode colours are applied only by explicit calls, not from
 * attributes.
 */
package com.belsalio.app.corePlatform.customViews.cardview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.setImage
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.norrito.android.R

/**
 * Both constructor arguments go to CardView, so the card's own XML attributes apply too; attrs is
 * also kept as a property for checkForAttributes.
 */
class EventCardViewItem(context: Context, val attrs: AttributeSet?) : CardView(context, attrs) {

    /**
     * These defaults stay when attrs is null. When attrs is present but a string attribute is
     * missing, getString replaces the empty string with null, and setValue hides the view either
     * way.
     */
    private var isFeatured = false
    private var title: String? = ""
    private var timings: String? = ""
    private var category1: String? = ""
    private var category2: String? = ""
    private var imageUrl: String? = ""
    private var locationText: String? = ""
    private var isFavourite: Boolean? = false

    /**
     * Selects the layout: DEFAULT_ONE (0) or BANNER_TYPE (1), read from attribute index 9 before
     * any inflation.
     */
    private var itemType = 0

    private var ivImage: ImageView
    private var ivFavourite: ImageView

    private var tvTitle: TextView
    private var tvCategory1: TextView
    private var tvCategory2: TextView
    private var tvLocation: TextView
    private var tvFeatured: TextView
    private var tvTimings: TextView

    private var tvStartDate: TextView
    private var tvEndDate: TextView
    private var tvStartMonth: TextView
    private var tvEndMonth: TextView
    private var tvStartYear: TextView
    private var tvEndYear: TextView

    private var layoutBg: ViewGroup

    init {
        // Must run first, because itemType decides the layout inflated below and every field used
        // by setValues is filled here.
        checkForAttributes()

        if (itemType == DEFAULT_ONE)
            LayoutInflater.from(context).inflate(R.layout.layout_event_item_card_view, this, true)
        else if (itemType == BANNER_TYPE)
            LayoutInflater.from(context)
                .inflate(R.layout.layout_event_card_view_banner, this, true)

        // The non-null view fields are assigned from whichever layout was inflated; setValues and
        // the colour methods depend on all of them being set.
        tvTitle = findViewById(R.id.tv_title)
        tvCategory1 = findViewById(R.id.tv_category_1)
        ivImage = findViewById(R.id.iv_banner_img)
        tvCategory2 = findViewById(R.id.tv_category_2)
        ivFavourite = findViewById(R.id.iv_favourite)
        tvLocation = findViewById(R.id.tv_location)
        tvFeatured = findViewById(R.id.tv_featured)
        tvTimings = findViewById(R.id.tv_timings)

        tvStartDate = findViewById(R.id.tv_start_date)
        tvEndDate = findViewById(R.id.tv_end_date)
        tvStartMonth = findViewById(R.id.tv_start_month)
        tvEndMonth = findViewById(R.id.tv_end_month)
        tvStartYear = findViewById(R.id.tv_start_year)
        tvEndYear = findViewById(R.id.tv_end_year)

        layoutBg = findViewById(R.id.layout_bg)
        // Applies the attribute values last, once every view field exists.
        setValues()


    }

    /**
     * Formats the caller's qualifier into the two AppConstants patterns to give the image and
     * favourite icon transition names, so cards with different qualifiers get different
     * shared-element names. Below API 21 nothing is set, since transitionName is not available
     * there.
     */
    fun setTransitionQualifier(transitionName: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImage.transitionName =
                String.format(AppConstants.CARD_IMAGE_TRANSITION, transitionName)

            ivFavourite.transitionName =
                String.format(AppConstants.FAVOURITE_TRANSITION, transitionName)
        }
    }

    fun setDarkMode(isDarkMode: Boolean) {
        // Only the default layout is recoloured. Passing false restores the default colours.
        if (isDarkMode && itemType == DEFAULT_ONE) {
            setDarkColor()
        } else if (itemType == DEFAULT_ONE) {
            setDafaultColor()
        }
    }

    /**
     * Dark palette: dark background, dark chip backgrounds for both categories, and white text for
     * the title, timings and all six date views. Location and featured texts keep their colours.
     */
    private fun setDarkColor() {
        layoutBg.setBackgroundResource(R.color.colorDrakBackGround)
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        tvCategory1.setBackgroundResource(R.drawable.drawble_round_corner_dark_bg)
        tvCategory2.setBackgroundResource(R.drawable.drawble_round_corner_dark_bg)
        tvTimings.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        tvStartDate.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        tvEndDate.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        tvStartMonth.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        tvEndMonth.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        tvStartYear.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        tvEndYear.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
    }

    /**
     * Reverses setDarkColor: white background, lemon chip backgrounds, black texts, and purple for
     * the start and end day numbers.
     */
    private fun setDafaultColor() {
        layoutBg.setBackgroundResource(R.color.colorWhite)
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        tvCategory1.setBackgroundResource(R.drawable.drawable_round_corner_lemon_bg)
        tvCategory2.setBackgroundResource(R.drawable.drawable_round_corner_lemon_bg)
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        tvTimings.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        tvStartDate.setTextColor(ContextCompat.getColor(context, R.color.purple_color))
        tvEndDate.setTextColor(ContextCompat.getColor(context, R.color.purple_color))
        tvStartMonth.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        tvEndMonth.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        tvStartYear.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        tvEndYear.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
    }

    /**
     * The featured label text comes from the app configuration, not from attributes. Each setter
     * then applies its own visibility rule, so a card built without attributes starts with empty
     * texts hidden, the favourite icon shown unselected and the featured label hidden.
     */
    private fun setValues() {
        tvFeatured.text =
            AppConfigManager.getInstance().getConfigValue(
                context,
                ConfigConstants.EVENT_FEATURED_TITLE
            )
        setTitle(title)
        setCategory1(category1)
        setTimings(timings)
        setCategory2(category2)
        setFavourite(isFavourite)
        setFeatured(isFeatured)
        setLocationText(locationText)
        setImage(imageUrl)
    }

    /**
     * Reads every attribute in one obtainStyledAttributes pass and recycles the TypedArray
     * afterwards; without attrs every field keeps its default, including itemType DEFAULT_ONE.
     */
    private fun checkForAttributes() {
        if (attrs != null) {
            // Attribute indices within R.styleable.EventCardViewItem
            val attributeset =
                context.obtainStyledAttributes(attrs, R.styleable.EventCardViewItem)
            isFeatured = attributeset.getBoolean(4, false)
            title = attributeset.getString(8)
            timings = attributeset.getString(7)
            category1 = attributeset.getString(1)
            category2 = attributeset.getString(6)
            imageUrl = attributeset.getString(2)
            locationText = attributeset.getString(5)
            isFavourite =
                attributeset.getBoolean(3, false)
            // A missing item type falls back to the default layout.
            itemType = attributeset.getInt(9, DEFAULT_ONE)
            attributeset.recycle()
        }
    }

    fun setTitle(title: String?) {
        setValue(title, tvTitle)
    }


    /**
     * Shared by all text setters. Null or empty hides the view with INVISIBLE, so it keeps its
     * space and neighbouring views don't shift. A String goes through AppUtil.convertHtmlToString;
     * any other CharSequence is set unchanged.
     */
    private fun setValue(title: CharSequence?, textView: TextView) {
        if (title == null || title.isEmpty()) {
            textView.visibility = View.INVISIBLE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = if (title is String) AppUtil.convertHtmlToString(title) else title
        }
    }

    fun setTimings(title: String?) {
        setValue(title, tvTimings)
    }

    fun setCategory1(title: String?) {
        setValue(title, tvCategory1)
    }

    fun setCategory2(title: String?) {
        setValue(title, tvCategory2)
    }

    /**
     * Unlike the other text setters, this one takes any CharSequence, so styled text reaches
     * setValue without HTML conversion.
     */
    fun setLocationText(title: CharSequence?) {
        setValue(title, tvLocation)
    }

    /**
     * Loading is delegated to the setImage extension on ImageView imported from the base package.
     */
    fun setImage(image: String?) {
        ivImage.setImage(image)
    }


    /**
     * Each formatted date is split on spaces and must give exactly three parts, shown as day,
     * upper-cased month and year. For example, parts "d", "mon", "y" show as d, MON, y. Any other
     * shape hides all three views on that side.
     */
    fun setDate(startDate: String?, endDate: String?) {
        val start = AppUtil.formatEventServerDate(startDate)
        if (start.isNullOrEmpty() || start.split(" ").size != 3) {
            tvStartDate.visibility = View.INVISIBLE
            tvStartMonth.visibility = View.INVISIBLE
            tvStartYear.visibility = View.INVISIBLE
        } else {
            tvStartDate.visibility = View.VISIBLE
            tvStartMonth.visibility = View.VISIBLE
            tvStartYear.visibility = View.VISIBLE
            val sdates = start.split(" ")
            tvStartDate.text = sdates[0]
            tvStartMonth.text = sdates[1].toUpperCase()
            tvStartYear.text = sdates[2]
        }

        val end = AppUtil.formatEventServerDate(endDate)
        // The end side is also hidden when it equals the start ignoring case, so a one-day event
        // shows only its start. An invalid start does not hide a valid end.
        if (end.isNullOrEmpty() || end.equals(start, true) || end.split(" ").size != 3) {
            tvEndDate.visibility = View.INVISIBLE
            tvEndMonth.visibility = View.INVISIBLE
            tvEndYear.visibility = View.INVISIBLE
        } else {
            tvEndDate.visibility = View.VISIBLE
            tvEndMonth.visibility = View.VISIBLE
            tvEndYear.visibility = View.VISIBLE
            val edates = end.split(" ")
            tvEndDate.text = edates[0]
            tvEndMonth.text = edates[1].toUpperCase()
            tvEndYear.text = edates[2]
        }
    }

    /**
     * Null removes the icon with GONE; true or false shows it with the selected or unselected
     * drawable.
     */
    fun setFavourite(isFavourite: Boolean?) {
        if (isFavourite == null)
            ivFavourite.visibility = View.GONE
        else {
            ivFavourite.visibility = View.VISIBLE
            if (isFavourite)
                ivFavourite.setImageResource(R.drawable.ic_favourite_selected)
            else
                ivFavourite.setImageResource(R.drawable.ic_favourite_un_selected)
        }
    }

    /**
     * Only true shows the label; false and null both make it INVISIBLE, keeping its space.
     */
    fun setFeatured(isFeatured: Boolean?) {
        if (isFeatured != null && isFeatured)
            tvFeatured.visibility = View.VISIBLE
        else
            tvFeatured.visibility = View.INVISIBLE
    }

    /**
     * Values of the item type attribute that init compares against.
     */
    companion object {
        const val BANNER_TYPE = 1
        const val DEFAULT_ONE = 0
    }
}
