/*
 * A card view for an event in filtered results that uses a single layout and fills its title,
 * categories, timings, location, image and favourite icon from XML attributes at construction.
 * Attributes are read before inflation, the views are then looked up, and setValues pushes the
 * values through the public setters. XML values and later caller updates therefore follow the same
 * visibility rules. Dates come only from setDate, which shows one combined string instead of
 * separate day, month and year views.
 */
package com.belsalio.app.corePlatform.customViews.cardview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.belsalio.app.corePlatform.globals.common.base.setImage
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.norrito.android.R

/**
 * Both constructor arguments go to CardView; attrs is also kept as a property for
 * checkForAttributes.
 */
class FilteredEventCardView(context: Context, val attrs: AttributeSet?) : CardView(context, attrs) {

    /**
     * Defaults stay when attrs is null; with attrs, a missing string attribute becomes null and a
     * missing boolean becomes false.
     */
    private var isFeatured = false
    private var title: String? = ""
    private var timings: String? = ""
    private var category1: String? = ""
    private var category2: String? = ""
    private var imageUrl: String? = ""
    private var eventDistanceText: String? = ""
    private var locationText: String? = ""
    private var isFavourite: Boolean? = false

    private var ivImage: ImageView
    private var ivFavourite: ImageView

    private var tvTitle: TextView
    private var tvCategory1: TextView
    private var tvCategory2: TextView
    private var tvEventLocation: TextView
    private var tvTimings: TextView
    private var tvDate: TextView

    init {
        // Runs before inflation and lookups so that setValues below sees the attribute values.
        checkForAttributes()
        LayoutInflater.from(context).inflate(R.layout.layout_item_card_view_filtered, this, true)

        tvTitle = findViewById(R.id.tv_title)
        tvCategory1 = findViewById(R.id.tv_category_1)
        ivImage = findViewById(R.id.iv_banner_img)
        tvCategory2 = findViewById(R.id.tv_category_2)
        ivFavourite = findViewById(R.id.iv_favourite)
        tvEventLocation = findViewById(R.id.tv_location)
        tvTimings = findViewById(R.id.tv_timings)
        tvTimings = findViewById(R.id.tv_timings)
        tvDate = findViewById(R.id.tv_event_date)
        setValues()
    }

    /**
     * No featured label is applied here. The other fields go through their setters, so empty texts
     * start hidden and the favourite icon starts visible and unselected unless an attribute says
     * otherwise.
     */
    private fun setValues() {
        setTitle(title)
        setCategory1(category1)
        setTimings(timings)
        setCategory2(category2)
        setFavourite(isFavourite)
        setEventLocation(locationText)
        setImage(imageUrl)
    }

    /**
     * AppUtil.formatServerDates combines start and end into one string; a null or empty result
     * hides the date view with INVISIBLE, keeping its space.
     */
    fun setDate(startDate: String?, endDate: String?) {
        val date = AppUtil.formatServerDates(startDate, endDate)
        if (date == null || date.isEmpty()) {
            tvDate.visibility = View.INVISIBLE
        } else {
            tvDate.visibility = View.VISIBLE
            tvDate.text = date
        }
    }

    /**
     * Uses the same naming scheme as EventCardViewItem: the qualifier is formatted into the two
     * AppConstants patterns, and nothing is set below API 21.
     */
    fun setTransitionQualifier(transitionName: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImage.transitionName =
                String.format(AppConstants.CARD_IMAGE_TRANSITION, transitionName)

            ivFavourite.transitionName =
                String.format(AppConstants.FAVOURITE_TRANSITION, transitionName)
        }
    }


    /**
     * Reads all attributes in one pass and recycles the TypedArray afterwards; there is no item
     * type because only one layout exists.
     */
    private fun checkForAttributes() {
        if (attrs != null) {
            // Attribute indices within R.styleable.FilteredEventCardView
            val attributeset =
                context.obtainStyledAttributes(attrs, R.styleable.FilteredEventCardView)
            title = attributeset.getString(8)
            timings = attributeset.getString(7)
            category1 = attributeset.getString(1)
            category2 = attributeset.getString(6)
            imageUrl = attributeset.getString(2)
            eventDistanceText =
                attributeset.getString(0)
            locationText =
                attributeset.getString(5)
            isFavourite =
                attributeset.getBoolean(3, false)
            attributeset.recycle()
        }
    }

    fun setTitle(title: String?) {
        setValue(title, tvTitle)

    }

    /**
     * Null or empty text hides the view with INVISIBLE. A String is converted by
     * AppUtil.convertHtmlToString, while any other CharSequence, such as styled text from
     * setEventLocation, is set unchanged.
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
     * Takes a CharSequence so styled location text skips HTML conversion.
     */
    fun setEventLocation(title: CharSequence?) {
        setValue(title, tvEventLocation)
    }

    fun setImage(image: String?) {
        ivImage.setImage(image)
    }


    /**
     * True and false show the icon with the selected or unselected drawable.
     */
    fun setFavourite(isFavourite: Boolean?) {
        if (isFavourite == null)
            // Null removes the icon entirely.
            ivFavourite.visibility = View.GONE
        else {
            ivFavourite.visibility = View.VISIBLE
            if (isFavourite)
                ivFavourite.setImageResource(R.drawable.ic_favourite_selected)
            else
                ivFavourite.setImageResource(R.drawable.ic_favourite_un_selected)
        }
    }

}
