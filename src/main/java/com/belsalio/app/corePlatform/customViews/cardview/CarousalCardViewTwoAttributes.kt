/*
 * Builds a card view whose texts, image, favourite icon and location icon are set first from XML
 * attributes and then through public setters. The constructor reads the attributes into private
 * fields and picks one of three layouts by itemType. It then binds the child views and pushes
 * every field into them through setValues. All the text setters follow one rule: a hide flag wins
 * over content, and null or empty text collapses the view with GONE. Each hide setter changes its
 * flag and then re-renders only that part from the field captured at construction, while
 * applyTheme can recolor text and background afterwards for dark mode.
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
import androidx.core.content.ContextCompat

import com.belsalio.app.corePlatform.customViews.imageview.RoundCornerImageView
import com.belsalio.app.corePlatform.globals.common.base.setImage
import com.belsalio.app.corePlatform.globals.common.base.setVisible
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.norrito.android.R

/**
 * attrs is kept as a property so checkForAttributes can read it from the init block; when it is
 * null, as for a view built in code, every field keeps its initial value.
 */
class CarousalCardViewTwoAttributes(context: Context, val attrs: AttributeSet?) :
    CardView(context, attrs) {

    /**
     * The empty defaults are replaced by TypedArray.getString results, which are null when the XML
     * omits the attribute; setValue treats null and empty the same way.
     */
    private var title: String? = AppConstants.EMPTY_STRING
    private var category1: String? = AppConstants.EMPTY_STRING
    private var category2: String? = AppConstants.EMPTY_STRING
    /**
     * The hide flags default to false, so a part is shown unless XML or a setHide call says
     * otherwise.
     */
    private var titleHide = false
    private var categoryHide = false
    private var category2Hide = false
    private var bottomHide = false
    private var middleHide = false
    private var imgHide = false
    private var favouriteHide = false
    private var imageUrl: String? = AppConstants.EMPTY_STRING
    private var bottomText: String? = AppConstants.EMPTY_STRING
    private var middleText: String? = AppConstants.EMPTY_STRING
    /**
     * Nullable so that setFavourite can tell no state (icon GONE) from false (unselected icon);
     * values read from XML are never null because getBoolean always returns a boolean.
     */
    private var isFavourite: Boolean? = false
    /**
     * Selects the inflated layout: 0 gives the default layout, 2 the listing layout, and any other
     * value the carousel layout, so itemType 1 and itemType 5 both inflate the carousel layout.
     */
    private var itemType = 0
    private var showLocation = false
    /**
     * Bound in init right after inflation; every setter depends on these views.
     */
    private lateinit var llCardBg: View
    private lateinit var tvTitle: TextView
    private lateinit var tvCategory: TextView
    private lateinit var tvCategory2: TextView
    private lateinit var ivImage: RoundCornerImageView
    private lateinit var ivLocation: ImageView
    private lateinit var ivFavourite: ImageView
    private lateinit var tvBottomText: TextView
    private lateinit var tvMiddleText: TextView

    init {
        // Must run before inflation, because itemType is read here and decides which layout is
        // inflated.
        checkForAttributes()
        if (itemType == 0) {
            LayoutInflater.from(context).inflate(R.layout.layout_item_card_view_two_attr, this, true)
        } else if (itemType == 2) {
            LayoutInflater.from(context).inflate(R.layout.layout_card_view_two_attr_listing_2, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_item_card_view_carousal_type_one_two_attr, this, true)
        }

        // Each of the three layouts must provide these ids, because a null result assigned to a
        // non-null lateinit property fails at this assignment.
        llCardBg = findViewById(R.id.ll_card_view_bg)
        tvTitle = findViewById(R.id.tv_title)
        tvCategory = findViewById(R.id.tv_category_1)
        tvCategory2 = findViewById(R.id.tv_category_2)
        ivImage = findViewById(R.id.iv_banner_img)
        ivLocation = findViewById(R.id.iv_location)
        ivFavourite = findViewById(R.id.iv_favourite)
        tvBottomText = findViewById(R.id.tv_bottom_text)
        tvMiddleText = findViewById(R.id.tv_middle_text)

        // Applies the attribute values only after every child view is bound.
        setValues()
    }

    /**
     * Pushes each stored field into its view through the same setters that callers use, so XML and
     * runtime configuration follow the same hide and empty rules.
     */
    private fun setValues() {
        setTitleValues()
        setCategoryValues()
        setCategory2Values()
        setBottomTextValues()
        setFavouriteValues()
        setMiddleTextValues()
        setImage(imageUrl)
        setLocationImage()
    }

    private fun setLocationImage() {
        ivLocation.setVisible(showLocation)
    }

    private fun setMiddleTextValues() {
        setMiddleText(middleText)
    }

    private fun setFavouriteValues() {
        setFavourite(isFavourite)
    }

    private fun setBottomTextValues() {
        setBottomText(bottomText)
    }

    private fun setCategoryValues() {
        setCategory(category1)
    }

    private fun setCategory2Values() {
        setCategory2(category2)
    }

    private fun setTitleValues() {
        setTitle(title)
    }

    /**
     * Reads the styleable by raw index, so each index must match the position of the intended
     * attribute in that styleable.
     */
    private fun checkForAttributes() {
        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.CarousalCardViewTwoAttributes
            )
            titleHide = styledAttributes.getBoolean(9, false)
            categoryHide = styledAttributes.getBoolean(4, false)
            category2Hide = styledAttributes.getBoolean(5, false)
            imgHide = styledAttributes.getBoolean(7, false)
            favouriteHide = styledAttributes.getBoolean(6, false)
            bottomHide = styledAttributes.getBoolean(3, false)
            showLocation = styledAttributes.getBoolean(14, false)
            // getString yields null for an omitted attribute, which replaces the empty default.
            title = styledAttributes.getString(15)
            category1 = styledAttributes.getString(1)
            category2 = styledAttributes.getString(2)
            imageUrl = styledAttributes.getString(10)
            bottomText = styledAttributes.getString(0)
            middleText = styledAttributes.getString(13)
            middleHide = styledAttributes.getBoolean(8, false)
            isFavourite = styledAttributes.getBoolean(11, false)
            // The default of 0 selects the default layout when the attribute is absent.
            itemType = styledAttributes.getInt(12, 0)
            // recycle hands the TypedArray back to the framework, so it must not be read after
            // this call.
            styledAttributes.recycle()
        }
    }

    /**
     * Recolors only when themeMode equals DARK_MODE (1) and itemType equals LIGHT_MODE (0); any
     * other combination leaves the views untouched, so applyTheme(1) on a card inflated with
     * itemType 2 changes nothing.
     */
    fun applyTheme(themeMode: Int) {
        if (themeMode == DARK_MODE && itemType == LIGHT_MODE) {
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            tvCategory.setTextColor(ContextCompat.getColor(context, R.color.colorYellowDark))
            tvCategory2.setTextColor(ContextCompat.getColor(context, R.color.colorYellowDark))
            tvCategory.setBackgroundResource(R.drawable.drawble_round_corner_dark_bg)
            tvCategory2.setBackgroundResource(R.drawable.drawble_round_corner_dark_bg)
            llCardBg.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorDrakBackGround
                )
            )
        }
    }

    /**
     * A null argument means shown. The re-render uses the title field captured from XML, not text
     * last passed to setTitle, because setTitle does not store its argument.
     */
    fun setHideTitle(hideTitle: Boolean?) {
        this.titleHide = hideTitle ?: false
        setTitleValues()
    }

    fun setHideCategory2(hideCategory: Boolean?) {
        this.category2Hide = hideCategory ?: false
        setCategory2Values()
    }

    fun setHideCategory(hideCategory: Boolean?) {
        this.categoryHide = hideCategory ?: false
        setCategoryValues()
    }

    fun setHideBottomText(hideBottomText: Boolean?) {
        this.bottomHide = hideBottomText ?: false
        setBottomTextValues()
    }

    fun setHideMiddleText(hideMiddleText: Boolean?) {
        this.middleHide = hideMiddleText ?: false
        setMiddleTextValues()
    }

    /**
     * Re-renders the image from imageUrl, which is the value read at construction.
     */
    fun setHideImg(hideImg: Boolean?) {
        this.imgHide = hideImg ?: false
        setImage(imageUrl)
    }

    fun setHideFavourite(hideFav: Boolean?) {
        this.favouriteHide = hideFav ?: false
        setFavouriteValues()
    }

    fun setTitle(title: String?) {
        setValue(title, titleHide, tvTitle)
    }

    /**
     * Transition names are set only on API 21 and later; on older versions this call does nothing.
     * Both names are built from the same qualifier, so the image and favourite views of one item
     * share it.
     */
    fun setTransitionQualifier(qualifier: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivImage.transitionName = String.format(AppConstants.CARD_IMAGE_TRANSITION, qualifier)
            ivFavourite.transitionName = String.format(AppConstants.FAVOURITE_TRANSITION, qualifier)
        }
    }

    /**
     * Shared by the text setters, this checks the hide flag first, so a hidden view stays GONE
     * even when it has content, and null or empty text also gives GONE. Strings go through
     * AppUtil.convertHtmlToString, while other CharSequences are set as given. For example,
     * setValue("", false, tv) hides tv.
     */
    private fun setValue(title: CharSequence?, globalViewHide: Boolean, textView: TextView?) {
        if (globalViewHide) {
            textView?.visibility = View.GONE
        } else if (title == null || title.isEmpty()) {
            textView?.visibility = View.GONE
        } else {
            textView?.visibility = View.VISIBLE
            textView?.text = if(title is String) AppUtil.convertHtmlToString(title) else title
        }
    }

    fun setCategory(title: String?) {
        setValue(title, categoryHide, tvCategory)
    }

    fun setCategory2(title: String?) {
        setValue(title, category2Hide, tvCategory2)
    }

    fun setMiddleText(title: String?) {
        setValue(title, middleHide, tvMiddleText)
    }

    /**
     * Takes a CharSequence so that non-String text skips the String conversion in setValue.
     */
    fun setBottomText(title: CharSequence?) {
        setValue(title, bottomHide, tvBottomText)
    }

    /**
     * imgHide wins over the url; a null or empty url still makes the image view visible and is
     * passed to the setImage extension.
     */
    fun setImage(image: String?) {
        if (imgHide) {
            ivImage.visibility = View.GONE
        } else {
            ivImage.visibility = View.VISIBLE
            ivImage.setImage(image)
        }
    }

    /**
     * Gives three outcomes: GONE when hidden or when the state is null, otherwise visible with the
     * selected or unselected drawable. For example, favouriteHide false with isFavourite false
     * shows the unselected icon.
     */
    fun setFavourite(isFavourite: Boolean?) {
        if (favouriteHide) {
            ivFavourite.visibility = View.GONE
        } else {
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

    /**
     * Theme constants compared in applyTheme; the setter of DARK_MODE is private.
     */
    companion object {
        val LIGHT_MODE = 0
        var DARK_MODE = 1
            private set
    }
}
