package com.belsalio.app.corePlatform.customViews.cardview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.belsalio.app.corePlatform.globals.common.base.setImage
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.norrito.android.R

/**
 * Compact event card for filtered lists, with one combined date line; like the event card, it
 * hides any text view given empty or null text.
 */
class UmbrellaFilteredEventCardView(context: Context, val attrs: AttributeSet?) : FrameLayout(context, attrs) {

	// Create Views Objects
	private lateinit var tvTitle: TextView
	private lateinit var tvCategory1: TextView
	private lateinit var ivImage: ImageView
	private lateinit var tvCategory2: TextView
	private lateinit var ivFavourite: ImageView
	private lateinit var tvEventCount: TextView
	private lateinit var tvTimings: TextView
	private lateinit var tvDate: TextView

	// Default Initial Values
	private var title: String? = ""
	private var timings: String? = ""
	private var category1: String? = ""
	private var category2: String? = ""
	private var imageUrl: String? = ""
	private var eventCountText: String? = ""
	private var isFavourite: Boolean? = false

	/* Initialize all the views */
	init {

		// Check for intial attributes
		checkForAttributes()

		// Attributes are read into the fields first, and all views must be bound before setValues,
		// because the setters write to these lateinit views.
		LayoutInflater.from(context).inflate(R.layout.layout_item_card_view_filtered_umbrella, this, true)

		tvTitle = findViewById(R.id.tv_title)
		tvCategory1 = findViewById(R.id.tv_category_1)
		ivImage = findViewById(R.id.iv_banner_img)
		tvCategory2 = findViewById(R.id.tv_category_2)
		ivFavourite = findViewById(R.id.iv_favourite)
		tvEventCount = findViewById(R.id.tv_event_count)
		tvTimings = findViewById(R.id.tv_timings)
		tvDate = findViewById(R.id.tv_event_date)


		// Set intial values
		setValues()

	}

	/* This Method is used to apply the intial values to the views */
	private fun setValues() {

		setTitle(title)
		setCategory1(category1)
		setTimings(timings)
		setCategory2(category2)
		setFavourite(isFavourite)
		setEventCount(eventCountText)
		setImage(imageUrl)
	}

	/* Check for Attributes */
	private fun checkForAttributes() {
		if (attrs != null) {
			val attributes = context.obtainStyledAttributes(
				attrs,
				R.styleable.UmbrellaFilteredEventCardView
			)

			// The numeric indices are positions in the R.styleable.UmbrellaFilteredEventCardView
			// array; reordering its attributes changes which value each line reads.
			title =
				attributes.getString(7)
			timings =
				attributes.getString(6)
			category1 =
				attributes.getString(1)
			category2 =
				attributes.getString(5)
			imageUrl =
				attributes.getString(2)
			isFavourite =
				attributes.getBoolean(
					3,
					false
				)

			eventCountText =
				attributes.getString(0)

			// The TypedArray is recycled here and must not be read afterwards.
			attributes.recycle()
		}
	}

	/*
	* Change the Title Views Value
	* */
	fun setTitle(title: String?) {
		setValue(title, tvTitle)
	}

	/* This will apply transition name to imageview which is unique
*  so that shared element transition can be handeled in list activities and fragments */
	fun setTransitionQualifier(transitionName: String?) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ivImage.transitionName = String.format(AppConstants.CARD_IMAGE_TRANSITION, transitionName)
			ivFavourite.transitionName = String.format(AppConstants.FAVOURITE_TRANSITION, transitionName)
		}
	}

	fun setDate(startDate: String?, endDate: String?) {
		// Start and end are merged into one string; a null or empty result hides the date but
		// keeps its space.
		val formattedDate = AppUtil.formatServerDates(startDate, endDate)
		if (!formattedDate.isNullOrEmpty()) {
			tvDate.visibility = View.VISIBLE
			tvDate.text = formattedDate
		} else
			tvDate.visibility = View.INVISIBLE
	}

	/*
	* Set the value to the provided TextView
	* */
	private fun setValue(title: CharSequence?, textView: TextView) {
		// Null or empty text makes the view INVISIBLE and keeps its old text; a String is parsed
		// as HTML, while other text is set unchanged.
		if (title.isNullOrEmpty()) {
			textView.visibility = View.INVISIBLE
		} else {
			textView.visibility = View.VISIBLE
			textView.text = when (title) {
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
  * Change the eventCount Value
  * */
	fun setEventCount(title: String?) {
		setValue(title, tvEventCount)
	}

	/*
  * Change the Image Value
  * */
	fun setImage(image: String?) {
		ivImage.setImage(image)
	}

	/*
	 * Set if favourite Items
	 * */
	fun setFavourite(isFavourite: Boolean?) {
		// Null removes the icon from the layout, while false shows the unselected icon.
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
