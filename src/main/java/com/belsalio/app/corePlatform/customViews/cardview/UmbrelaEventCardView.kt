/*
 * Displays an event as a card. Optional XML attributes are read into the default fields before the
 * layout is inflated. Once the child views are bound, setValues pushes those fields through the
 * same public setters that callers use later. Text setters all go through setValue, which hides
 * empty text and renders strings as HTML. setDate splits a formatted date into day, month and year
 * views for the start and the end, and setTransitionQualifier gives the image and favourite icon
 * per-card transition names.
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
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.setImage
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.norrito.android.R

/**
 * attrs is kept as a property because checkForAttributes reads it during init, before any child
 * view exists.
 */
class UmbrelaEventCardView(context: Context, val attrs: AttributeSet?) : CardView(context, attrs) {

    // Create Views Objects
    private lateinit var tvTitle: TextView
    /**
     * These views and tvTitle are lateinit and are assigned in init right after inflation, so
     * every public setter can rely on them once construction finishes.
     */
    private lateinit var tvCategory1: TextView
    private lateinit var ivImage: ImageView
    private lateinit var tvCategory2: TextView
    private lateinit var ivFavourite: ImageView
    private lateinit var tvFeatured: TextView
    private lateinit var tvEventCount: TextView
    private lateinit var tvEventUnit: TextView
    private lateinit var tvTimings: TextView
    private lateinit var tvStartDate: TextView
    private lateinit var tvEndDate: TextView
    private lateinit var tvStartMonth: TextView
    private lateinit var tvEndMonth: TextView
    private lateinit var tvStartYear: TextView
    private lateinit var tvEndYear: TextView

    // Default Initial Values
    private var isFeatured: Boolean = false
    /**
     * These are the defaults when attrs is null. When attrs is present, each string is replaced by
     * getString, which gives null for an unset attribute, and setValue treats null and empty
     * alike.
     */
    private var title: String? = AppConstants.EMPTY_STRING
    private var timings: String? = AppConstants.EMPTY_STRING
    private var category1: String? = AppConstants.EMPTY_STRING
    private var category2: String? = AppConstants.EMPTY_STRING
    private var imageUrl: String? = AppConstants.EMPTY_STRING
    private var eventCountText: String? = AppConstants.EMPTY_STRING
    private var unitText: String? = AppConstants.EMPTY_STRING
    /**
     * From attributes this is never null, so the favourite icon shows (unselected) by default;
     * only a later setFavourite(null) hides it.
     */
    private var isFavourite: Boolean? = false

    /* Initialize all the views */
    init {

        // Check for intial attributes
        checkForAttributes()

        // attachToRoot is true, so the layout becomes a child of this card; this must run before
        // the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.layout_event_card_view_umbrella, this, true)

        tvTitle = findViewById(R.id.tv_title)
        tvCategory1 = findViewById(R.id.tv_category_1)
        ivImage = findViewById(R.id.iv_banner_img)
        tvCategory2 = findViewById(R.id.tv_category_2)
        ivFavourite = findViewById(R.id.iv_favourite)
        tvFeatured = findViewById(R.id.tv_featured)
        tvEventCount = findViewById(R.id.tv_event_count)
        tvEventUnit = findViewById(R.id.tv_event_unit)
        tvTimings = findViewById(R.id.tv_timings)
        tvStartDate = findViewById(R.id.tv_start_date)
        tvEndDate = findViewById(R.id.tv_end_date)
        tvStartMonth = findViewById(R.id.tv_start_month)
        tvEndMonth = findViewById(R.id.tv_end_month)
        tvStartYear = findViewById(R.id.tv_start_year)
        tvEndYear = findViewById(R.id.tv_end_year)


        // Set intial values
        setValues()

    }

    /**
     * A formatted date with exactly three space-separated parts is shown as part one, part two
     * upper-cased, and part three. Null, empty or any other part count makes the three views
     * INVISIBLE, which keeps their layout space.
     */
    fun setDate(startDate: String?, endDate: String?) {
        // Start Date
        val formattedStartDate = AppUtil.formatEventServerDate(startDate)
        formattedStartDate.apply {
            if (!this.isNullOrEmpty() && this.split(" ").size == 3) {
                tvStartDate.visibility = View.VISIBLE
                tvStartMonth.visibility = View.VISIBLE
                tvStartYear.visibility = View.VISIBLE
                val startDate = this.split(" ")
                tvStartDate.text = startDate[0]
                tvStartMonth.text = startDate[1].toUpperCase()
                tvStartYear.text = startDate[2]

            } else {
                tvStartDate.visibility = View.INVISIBLE
                tvStartMonth.visibility = View.INVISIBLE
                tvStartYear.visibility = View.INVISIBLE
            }

            // End Date, hidden when it falls on the start date
            AppUtil.formatEventServerDate(endDate).apply {
                // The end date is compared case-insensitively with the formatted start, so a
                // single-day event shows only the start. This block sits inside the start's apply
                // but runs whether or not the start was shown.
                if (!this.isNullOrEmpty() && !this.equals(
                        formattedStartDate,
                        true
                    ) && this.split(" ").size == 3
                ) {
                    tvEndDate.visibility = View.VISIBLE
                    tvEndMonth.visibility = View.VISIBLE
                    tvEndYear.visibility = View.VISIBLE
                    val endDate = this.split(" ")
                    tvEndDate.text = endDate[0]
                    tvEndMonth.text = endDate[1].toUpperCase()
                    tvEndYear.text = endDate[2]
                } else {
                    tvEndDate.visibility = View.INVISIBLE
                    tvEndMonth.visibility = View.INVISIBLE
                    tvEndYear.visibility = View.INVISIBLE
                }
            }
        }
    }

    /* This Method is used to apply the intial values to the views */
    private fun setValues() {

        // The featured label text comes from AppConfigManager, not from attributes; setFeatured
        // only toggles its visibility.
        tvFeatured.text =
            AppConfigManager.getInstance().getConfigValue(context, ConfigConstants.EVENT_FEATURED_TITLE)
        // Replaying the attribute values through the public setters gives XML-configured cards the
        // same visibility rules as cards set from code.
        setTitle(title)
        setCategory1(category1)
        setTimings(timings)
        setCategory2(category2)
        setFavourite(isFavourite)
        setEventUnit(unitText)
        setEventCount(eventCountText)
        setFeatured(isFeatured)
        setImage(imageUrl)
    }

    /* This will apply transition name to imageview which is unique
    *  so that shared element transition can be handeled in list activities and fragments */
    fun setTransitionQualifier(transitionName: String?) {
        // transitionName needs API 21, so on older devices this does nothing. The qualifier is
        // substituted into the two AppConstants format templates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImage.transitionName =
                String.format(AppConstants.CARD_IMAGE_TRANSITION, transitionName)
            ivFavourite.transitionName =
                String.format(AppConstants.FAVOURITE_TRANSITION, transitionName)
        }
    }

    /* Check for Attributes */
    private fun checkForAttributes() {
        if (attrs != null) {
            // Attributes are read by numeric index into R.styleable.UmbrelaEventCardView. Each
            // index must match that attribute's position in the styleable array, or a field
            // silently receives another attribute's value.
            val attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.UmbrelaEventCardView
            )

            // An absent boolean attribute falls back to false, hiding the featured label.
            isFeatured = attributes.getBoolean(
                5,
                false
            )
            title =
                attributes.getString(8)
            timings =
                attributes.getString(7)
            category1 =
                attributes.getString(2)
            category2 =
                attributes.getString(6)
            imageUrl =
                attributes.getString(3)
            isFavourite =
                attributes.getBoolean(
                    4,
                    false
                )

            eventCountText =
                attributes.getString(0)
            unitText =
                attributes.getString(1)


            // The TypedArray is returned to the system here and must not be read afterwards.
            attributes.recycle()
        }
    }

    /*
   * Change the Title Views Value
   * */
    fun setTitle(title: String?) {
        setValue(title, tvTitle)
    }

    /*
    * Set the value to the provided TextView
    * */
    private fun setValue(title: CharSequence?, textView: TextView) {
        // Null or empty text makes the view INVISIBLE rather than GONE, so the card keeps its
        // shape. A String is parsed as HTML. Any other CharSequence is set unchanged, keeping any
        // spans it carries.
        if (title.isNullOrEmpty()) {
            textView.visibility = View.INVISIBLE
        } else {
            textView.visibility = View.VISIBLE
            textView.text =
                when (title) {
                    is String -> AppUtil.convertHtmlToString(title) // render html markup
                    else -> title
                }
        }
    }

    /*
    * Change the TIming Views Value
    * */
    fun setTimings(title: String?) {
        setValue(title, tvTimings)
    }

    /*
    * Change the Category 1 Views Value
    * */
    fun setCategory1(title: String?) {
        setValue(title, tvCategory1)
    }

    /*
	* Change the Category 2 Views Value
	* */
    fun setCategory2(title: String?) {
        setValue(title, tvCategory2)
    }

    /*
   * Change the eventUnit Value
   * */

    fun setEventUnit(title: String?) {
        setValue(title, tvEventUnit)
    }

    /*
  * Change the eventCount Value
  * */
    fun setEventCount(title: CharSequence?) {
        // Unlike the other text setters, this one takes a CharSequence, so styled count text
        // reaches setValue's non-String branch untouched.
        setValue(title, tvEventCount)
    }

    /*
  * Change the Image Value
  * */
    fun setImage(image: String?) {
        // The image URL, possibly null or empty, is passed unchanged to the setImage extension on
        // ImageView.
        ivImage.setImage(image)
    }

    /*
   * Set if favourite Items
   * */
    fun setFavourite(isFavourite: Boolean?) {
        // Null removes the icon with GONE; true shows the selected drawable and false the
        // unselected one.
        if (isFavourite == null) {
            ivFavourite.visibility = View.GONE
        } else {
            ivFavourite.visibility = View.VISIBLE
            if (isFavourite) {
                ivFavourite.setImageResource(R.drawable.ic_favourite_selected)
            } else {
                ivFavourite.setImageResource(R.drawable.ic_favourite_un_selected)
            }
        }
    }

    /*
   * Set if featured Item
   * */
    fun setFeatured(isFeatured: Boolean?) {
        // Null and false both collapse the label with GONE.
        if (isFeatured != null && isFeatured)
            tvFeatured.visibility = View.VISIBLE
        else
            tvFeatured.visibility = View.GONE
    }

}
