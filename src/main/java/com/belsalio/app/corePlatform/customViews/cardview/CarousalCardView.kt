/*
 * Builds a card from custom XML attributes and lets callers change its title, category, middle
 * text, bottom text, image, favourite icon and location icon afterwards. The init block reads the
 * attributes first, then inflates one of three layouts chosen by the item type, binds the child
 * views, and applies every stored value once. Each public setter stores its value or flag and
 * redraws only the child view it affects, using the cached values. Visibility follows one rule: a
 * global hide flag gives GONE, an empty value gives GONE or INVISIBLE depending on its empty-hide
 * flag, and otherwise the content is shown.
 */
package com.belsalio.app.corePlatform.customViews.cardview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.globals.common.base.setVisible
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.norrito.android.R

/**
 * attrs is kept as a property because checkForAttributes reads it inside init, after the CardView
 * constructor has run.
 */
class CarousalCardView(context: Context, val attrs: AttributeSet?) : CardView(context, attrs) {

    /**
     * Holds START, END or CENTER; the default 0 is START.
     */
    @GRAVITY
    private var categoryAlignment: Int = 0
    @GRAVITY
    private var bottomTextAlignment: Int = 0
    /**
     * The default 1 is TOP_END, which matches the default used when reading the attribute and in
     * setFavouriteAlignment.
     */
    @GRAVITY_CORNERS
    private var isFavouriteAlignment: Int = 1

    /**
     * These cached values let the flag setters redraw a view without the caller passing the value
     * again; checkForAttributes can replace them with null when an attribute is absent.
     */
    private var title: String? = AppConstants.EMPTY_STRING
    private var category: String? = AppConstants.EMPTY_STRING
    private var imageUrl: String? = AppConstants.EMPTY_STRING
    private var bottomText: String? = AppConstants.EMPTY_STRING
    private var middleText: String? = AppConstants.EMPTY_STRING
    /**
     * Nullable on purpose: null is the empty case for the favourite icon, while false shows the
     * unselected icon.
     */
    private var isFavourite: Boolean? = false

    @GRAVITY
    private var titleAlignment = 0

    /**
     * Assigned in init right after inflation, so all three layouts chosen there must contain every
     * one of these ids.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvCategory: TextView
    private lateinit var ivImage: ImageView
    private lateinit var ivLocation: ImageView
    private lateinit var ivFavourite: ImageView
    private lateinit var tvBottomText: TextView
    private lateinit var tvMiddleText: TextView

    /**
     * Decide between GONE and INVISIBLE when the matching value is null or empty; INVISIBLE keeps
     * the view's space in the layout.
     */
    private var emptyTitleHide: Boolean = false
    private var emptyBottomHide: Boolean = false
    private var emptyCategoryHide: Boolean = false
    private var emptyFavouriteHide: Boolean = false
    private var emptyImgHide: Boolean = false
    private var emptyMiddleHide: Boolean = false

    //Global Hide
    private var titleHide: Boolean = false
    private var bottomHide: Boolean = false
    private var middleHide: Boolean = false
    private var categoryHide: Boolean = false
    private var favouriteHide: Boolean = false
    private var imgHide: Boolean = false
    /**
     * Only toggles the location icon, through setLocationImage.
     */
    private var showLocation: Boolean = false

    /**
     * Read only in init to pick the layout, so it must be known before inflation.
     */
    private var itemType: Int = 0

    companion object {
        const val START = 0
        const val END = 1
        const val CENTER = 2

        const val TOP_START = 0
        const val TOP_END = 1
        const val BOTTOM_START = 2
        const val BOTTOM_END = 3

        const val ITEM_RECYCLER_VIEW = 0
        const val ITEM_VIEW_PAGER = 1
        const val ITEM_LIST_TYPE_2 = 2

        /**
         * The IntDef annotations have source retention, so lint checks them but nothing enforces
         * them at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(START, END, CENTER)
        annotation class GRAVITY

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(TOP_START, TOP_END, BOTTOM_START, BOTTOM_END)
        annotation class GRAVITY_CORNERS
    }

    /**
     * The order matters: itemType must be read before the layout is picked, and setValues needs
     * both the flags and the bound views.
     */
    init {
        checkForAttributes()
        // Any itemType other than 0 or 1 falls to the else branch; for example, 2 inflates the
        // listing type 2 layout.
        when (itemType) {
            ITEM_RECYCLER_VIEW -> {
                // attachToRoot is true, so the inflated layout becomes a child of this card.
                LayoutInflater.from(context).inflate(R.layout.layout_item_card_view, this, true)
            }
            ITEM_VIEW_PAGER -> {
                LayoutInflater.from(context).inflate(R.layout.layout_item_card_view_carousal_type_one, this, true)
            }
            else -> {
                LayoutInflater.from(context).inflate(R.layout.layout_item_card_view_listing_type_2, this, true)
            }
        }
        tvTitle = findViewById(R.id.tv_title)
        tvCategory = findViewById(R.id.tv_category)
        ivImage = findViewById(R.id.iv_banner_img)
        ivLocation = findViewById(R.id.iv_location)
        ivFavourite = findViewById(R.id.iv_favourite)
        tvBottomText = findViewById(R.id.tv_bottom_text)
        tvMiddleText = findViewById(R.id.tv_middle_text)
        setValues()
    }

    /**
     * This method is to set values to the views.
     * */
    private fun setValues() {
        // Each helper applies its alignment before its value, so later changes only need to redo
        // the part that changed.
        setTitleValues()
        setCategoryValues()
        setBottomTextValues()
        setFavouriteValues()
        setMiddleTextValues()
        setImage(this.imageUrl)
        setLocationImage()
    }

    private fun setLocationImage() {
        // Passes showLocation to the project's setVisible extension for the location icon.
        ivLocation.setVisible(showLocation)

    }

    /**
     * This method is to set Middle TextView values
     * */
    private fun setMiddleTextValues() {
        setMiddleText(this.middleText)
    }

    /**
     * This method is to set Corner align the Favourite icon
     * */
    private fun setFavouriteValues() {
        setCornerAlignment(isFavouriteAlignment, ivFavourite)
        setFavourite(isFavourite)
    }

    /**
     * This method is to set Bottom TextView values
     * */
    private fun setBottomTextValues() {
        // This changes the gravity of the text inside the TextView, whereas the category is moved
        // by its constraints.
        setAlignment(bottomTextAlignment, tvBottomText)
        setBottomText(bottomText)
    }

    /**
     * This method is to set Category TextView values
     * */
    private fun setCategoryValues() {
        setHorizontalAlignment(categoryAlignment, tvCategory)
        setCategory(category)
    }

    /**
     * This method is to set Title TextView values
     * */
    private fun setTitleValues() {
        setAlignment(titleAlignment, tvTitle)
        setTitle(title)
    }

    /**
     * The numeric indices are positions in the R.styleable.CarousalCardView array rather than the
     * generated named index constants, so any change to that styleable's attributes can move them.
     */
    private fun checkForAttributes() {
        // With null attrs, for example when the view is created in code, every field keeps its
        // default and itemType stays ITEM_RECYCLER_VIEW.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CarousalCardView)
            emptyTitleHide = typedArray.getBoolean(9, false)
            emptyCategoryHide = typedArray.getBoolean(5, false)
            emptyImgHide = typedArray.getBoolean(7, false)
            emptyFavouriteHide = typedArray.getBoolean(6, false)
            emptyBottomHide = typedArray.getBoolean(4, false)
            emptyMiddleHide  = typedArray.getBoolean(8, false)

            titleHide = typedArray.getBoolean(16, false)
            categoryHide = typedArray.getBoolean(12, false)
            imgHide = typedArray.getBoolean(14, false)
            favouriteHide = typedArray.getBoolean(13, false)
            bottomHide = typedArray.getBoolean(11, false)

            categoryAlignment = typedArray.getInt(3, 0)
            bottomTextAlignment = typedArray.getInt(1, 0)
            isFavouriteAlignment = typedArray.getInt(10, 1)
            titleAlignment = typedArray.getInt(23, 0)
            showLocation = typedArray.getBoolean(21, false)

            // getString returns null for an absent attribute. setValue treats null and empty
            // strings alike, so this is harmless.
            title = typedArray.getString(22)
            category = typedArray.getString(2)
            imageUrl = typedArray.getString(17)
            bottomText = typedArray.getString(0)
            middleText = typedArray.getString(20)
            middleHide = typedArray.getBoolean(15, false)
            isFavourite = typedArray.getBoolean(18, false)
            itemType = typedArray.getInt(19, ITEM_RECYCLER_VIEW)

            // Recycling releases the TypedArray, so it must come after the last read.
            typedArray.recycle()
        }
    }

    /**
     * The empty-hide setters treat null as false, update the flag, then redraw using the cached
     * value.
     */
    fun setEmptyTitleHide(hide: Boolean?) {
        emptyTitleHide = hide ?: false
        setTitle(title)
    }

    fun setEmptyCategoryHide(hide: Boolean?) {
        emptyCategoryHide = hide ?: false
        setCategory(category)
    }

    fun setEmptyBottomTextHide(hide: Boolean?) {
        emptyBottomHide = hide ?: false
        setBottomText(bottomText)
    }

    fun setEmptyImgHide(hide: Boolean?) {
        emptyImgHide = hide ?: false
        setImage(imageUrl)
    }

    fun setEmptyFavouriteHide(hide: Boolean?) {
        emptyFavouriteHide = hide ?: false
        setFavourite(isFavourite)
    }


    /**
     * The hide setters call the full *Values helper, so the alignment is applied again along with
     * the visibility.
     */
    fun setHideTitle(hide: Boolean?) {
        titleHide = hide ?: false
        setTitleValues()
    }

    fun setHideCategory(hide: Boolean?) {
        categoryHide = hide ?: false
        setCategoryValues()
    }

    fun setHideBottomText(hide: Boolean?) {
        bottomHide = hide ?: false
        setBottomTextValues()
    }

    fun setHideImg(hide: Boolean?) {
        imgHide = hide ?: false
        setImage(imageUrl)
    }

    fun setHideFavourite(hide: Boolean?) {
        favouriteHide = hide ?: false
        setFavouriteValues()
    }

    @SuppressLint("RtlHardcoded")
    private fun setAlignment(@GRAVITY alignment: Int?, view: TextView) {
        when (alignment) {
            START -> {
                view.gravity = Gravity.START
            }
            END -> {
                view.gravity = Gravity.END
            }
            CENTER -> {
                view.gravity = Gravity.CENTER
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    private fun setHorizontalAlignment(@GRAVITY alignment: Int?, view: TextView) {
        when (alignment) {
            START -> {
                val rParam = view.layoutParams as ConstraintLayout.LayoutParams
                rParam.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                rParam.endToEnd = ConstraintLayout.LayoutParams.UNSET
                // Assigning the params back makes the view lay itself out again with the changed
                // constraints.
                view.layoutParams = rParam
            }
            END -> {
                val rParam = view.layoutParams as ConstraintLayout.LayoutParams
                rParam.startToStart = ConstraintLayout.LayoutParams.UNSET
                rParam.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                view.layoutParams = rParam
            }
            CENTER -> {
                val rParam = view.layoutParams as ConstraintLayout.LayoutParams
                rParam.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                rParam.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                view.layoutParams = rParam
            }
        }
    }

    /**
     * A null alignment falls back to START.
     */
    fun setCategoryAlignment(@GRAVITY alignment: Int?) {
        this.categoryAlignment = alignment ?: START
        setHorizontalAlignment(categoryAlignment, tvCategory)
    }

    /**
     * A null alignment falls back to TOP_END.
     */
    fun setFavouriteAlignment(@GRAVITY_CORNERS alignment: Int?) {
        this.isFavouriteAlignment = alignment ?: TOP_END
        setCornerAlignment(isFavouriteAlignment, ivFavourite)
    }

    fun setTitleAlignment(@GRAVITY alignment: Int?) {
        this.titleAlignment = alignment ?: START
        setAlignment(titleAlignment, tvTitle)
    }

    fun setBottomTextAlignment(@GRAVITY alignment: Int?) {
        this.bottomTextAlignment = alignment ?: START
        setAlignment(bottomTextAlignment, tvBottomText)
    }

    @SuppressLint("RtlHardcoded")
    private fun setCornerAlignment(@GRAVITY_CORNERS alignment: Int?, view: View) {
        when (alignment) {
            TOP_START -> {
                val rParam = view.layoutParams as ConstraintLayout.LayoutParams
                rParam.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                rParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                rParam.endToEnd = ConstraintLayout.LayoutParams.UNSET
                rParam.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                view.layoutParams = rParam
            }
            TOP_END -> {
                val rParam = view.layoutParams as ConstraintLayout.LayoutParams
                rParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                rParam.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                rParam.startToStart = ConstraintLayout.LayoutParams.UNSET
                rParam.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                view.layoutParams = rParam
            }
            BOTTOM_START -> {
                val rParam = view.layoutParams as ConstraintLayout.LayoutParams
                rParam.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                rParam.endToEnd = ConstraintLayout.LayoutParams.UNSET
                rParam.topToTop = ConstraintLayout.LayoutParams.UNSET
                rParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                view.layoutParams = rParam
            }
            BOTTOM_END -> {
                val rParam = view.layoutParams as ConstraintLayout.LayoutParams
                rParam.startToStart = ConstraintLayout.LayoutParams.UNSET
                rParam.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                rParam.topToTop = ConstraintLayout.LayoutParams.UNSET
                rParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                view.layoutParams = rParam
            }
        }
    }

    /**
     * Stores the title so later flag changes can redraw it.
     */
    fun setTitle(title: String?) {
        this.title = title
        setValue(title, titleHide, emptyTitleHide, tvTitle)
    }

    /**
     * Trace with no global hide and the value "": emptyValueViewHide false gives INVISIBLE, and
     * true gives GONE. A global hide returns GONE before the value is looked at, and the text is
     * left as it was.
     */
    private fun setValue(title: CharSequence?, globalViewHide: Boolean, emptyValueViewHide: Boolean, textView: TextView) {
        if (globalViewHide) {
            textView.visibility = View.GONE
        } else {
            if (title.isNullOrEmpty()) {
                textView.visibility = if (emptyValueViewHide) View.GONE else View.INVISIBLE
            } else {
                textView.visibility = View.VISIBLE
                // A String goes through AppUtil.convertHtmlToString; any other CharSequence, such
                // as styled text, is set unchanged.
                textView.text = if(title is String){
                    AppUtil.convertHtmlToString(title)
                }else{
                    title
                }
            }
        }
    }

    fun setCategory(title: String?) {
        this.category = title
        setValue(title,  categoryHide, emptyCategoryHide, tvCategory)
    }

    /**
     * This does not update middleText, so only the value read from the attributes is cached.
     */
    private fun setMiddleText(title: String?) {
        setValue(title,  middleHide, emptyMiddleHide, tvMiddleText)
    }

    /**
     * The cache keeps only toString(), so a later redraw from a flag setter passes a plain String
     * and goes through the HTML conversion.
     */
    fun setBottomText(title: CharSequence?) {
        this.bottomText = title?.toString()
        setValue(title, bottomHide, emptyBottomHide, tvBottomText)
    }

    /**
     * Uses the same hide rules as setValue. A non-empty value is loaded asynchronously by the
     * ImageLoader singleton.
     */
    fun setImage(image: String?) {
        this.imageUrl = image
        if (imgHide) {
            ivImage.visibility = View.GONE
        } else {
            if (image.isNullOrEmpty()) {
                ivImage.visibility = if (emptyImgHide) View.GONE else View.INVISIBLE
            } else {
                ivImage.visibility = View.VISIBLE
                // The prefix match ignores case, so a URL beginning with HTTP or https is loaded
                // as given.
                if (image.startsWith("https", true) || image.startsWith("http", true)) {
                    ImageLoader.getInstance().displayImage(image, ivImage)
                } else {
                    // Relative paths are resolved against the site host
                    ImageLoader.getInstance().displayImage("https://travel-portal.example$image", ivImage)
                }
            }
        }
    }

    /**
     * Null is the empty case here and follows emptyFavouriteHide; true and false pick the selected
     * or unselected drawable.
     */
    fun setFavourite(favourite: Boolean?) {
        this.isFavourite = favourite
        if (favouriteHide) {
            ivFavourite.visibility = View.GONE
        } else {
            if (favourite == null) {
                ivFavourite.visibility = if (emptyFavouriteHide) View.GONE else View.INVISIBLE
            } else {
                ivFavourite.visibility = View.VISIBLE
                if (favourite) {
                    ivFavourite.setImageResource(R.drawable.ic_favourite_selected)
                } else {
                    ivFavourite.setImageResource(R.drawable.ic_favourite_un_selected)
                }
            }
        }
    }

}
