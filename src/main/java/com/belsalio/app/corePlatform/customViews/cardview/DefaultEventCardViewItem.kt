/*
 * Builds an event card whose title, timings, categories, location, image and favourite icon come
 * from XML attributes and can later be changed through setters. The constructor reads the
 * attributes, inflates one fixed layout, binds the children and then applies every field through
 * setValues. Text goes through one setValue rule that makes null or empty text INVISIBLE, so the
 * empty field keeps its space. Images load through Universal Image Loader, and paths that don't
 * start with http get a fixed base prefix first.
 */
package com.belsalio.app.corePlatform.customViews.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.norrito.android.R

/**
 * attrs may be null for views built in code; then all fields keep their initial values.
 */
class DefaultEventCardViewItem(context: Context, val attrs: AttributeSet?) :
    CardView(context, attrs) {

    private var title: String? = ""
    private var timings: String? = ""
    private var category1: String? = ""
    private var category2: String? = ""
    private var imageUrl: String? = ""
    private var locationText: String? = ""
    private var distanceText: String? = ""
    private var isFeatured = false
    /**
     * Nullable so that null can mean no icon; values read from XML are always a concrete boolean
     * through getBoolean.
     */
    private var isFavourite: Boolean? = false
    private lateinit var tvTitle: TextView
    private lateinit var tvCategory1: TextView
    private lateinit var ivImage: ImageView
    private lateinit var tvCategory2: TextView
    private lateinit var ivFavourite: ImageView
    private lateinit var tvLocation: TextView
    private lateinit var tvTimings: TextView

    init {
        // Reads the attributes before setValues so the first render uses the XML values; here the
        // layout never depends on them.
        checkForAttributes()
        LayoutInflater.from(context).inflate(R.layout.layout_event_item_card_view, this, true)

        tvTitle = findViewById(R.id.tv_title)
        tvCategory1 = findViewById(R.id.tv_category_1)
        ivImage = findViewById(R.id.iv_banner_img)
        tvCategory2 = findViewById(R.id.tv_category_2)
        ivFavourite = findViewById(R.id.iv_favourite)
        tvLocation = findViewById(R.id.tv_location)
        tvTimings = findViewById(R.id.tv_timings)

        setValues()
    }

    /**
     * Runs once after binding, and it is the only caller of the private favourite and location
     * setters.
     */
    private fun setValues() {
        setTitle(title)
        setCategory1(category1)
        setTimings(timings)
        setCategory2(category2)
        setFavourite(isFavourite)
        setLocationText(locationText)
        setImage(imageUrl)
    }

    /**
     * The indices are raw positions in the styleable, so each must line up with its attribute's
     * place; getString returns null for omitted attributes, which setValue treats as empty.
     */
    private fun checkForAttributes() {
        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.DefaultEventCardViewItem
            )
            title = styledAttributes.getString(7)
            timings = styledAttributes.getString(6)
            category1 = styledAttributes.getString(0)
            category2 = styledAttributes.getString(5)
            imageUrl = styledAttributes.getString(1)
            locationText = styledAttributes.getString(4)
            isFavourite = styledAttributes.getBoolean(2, false)
            styledAttributes.recycle()
        }
    }

    fun setTitle(title: String?) {
        setValue(title, tvTitle)
    }

    /**
     * INVISIBLE rather than GONE keeps an empty field's space in the layout, so setTimings(null)
     * hides the timings text but leaves a gap of its size. Strings pass through
     * AppUtil.convertHtmlToString, and other CharSequences are set unchanged.
     */
    private fun setValue(title: CharSequence?, textView: TextView) {
        if (title == null || title.isEmpty()) {
            textView.visibility = View.INVISIBLE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = if(title is String) AppUtil.convertHtmlToString(title) else title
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

    private fun setLocationText(title: CharSequence?) {
        setValue(title, tvLocation)
    }

    /**
     * The prefix test ignores case, so "HTTP..." and "https..." strings both load as given.
     * Anything else, such as "/img/a.jpg", is joined to the fixed base before loading. A null
     * image skips the prefix and passes null to displayImage.
     */
    fun setImage(image: String?) {
        if (image?.startsWith("https", true) == true ||
            image?.startsWith("http", true) == true
        ) {
            ImageLoader.getInstance().displayImage(image, ivImage)
        } else {
            // Relative paths are resolved against the site's base address
            ImageLoader.getInstance().displayImage(image?.let { "https://cityguide.example" + it }, ivImage)
        }
    }

    /**
     * A null state hides the icon with GONE; otherwise the icon is shown with the selected or
     * unselected drawable, and no hide flag is checked.
     */
    private fun setFavourite(isFavourite: Boolean?) {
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
}
