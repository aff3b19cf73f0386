/*
 * Data-binding adapters and a few View helpers. Data binding matches a layout attribute such as
 * android:imageSrc or android:isLike to these functions by attribute name and view type, so one
 * attribute serves several card view classes, each forwarding to the card's own setter. Text
 * adapters pass non-empty strings through AppUtil.convertHtmlToString. The four ImageView image
 * functions all load through the shared ImageLoader with memory and disk caching, and prefix
 * relative paths with a fixed host. The rest set margins, compute a view's on-screen centre, test
 * ellipsized text and toggle visibility.
 */
package com.belsalio.app.corePlatform.globals.common.base

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.customViews.cardview.CarousalCardView
import com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes
import com.belsalio.app.corePlatform.customViews.cardview.DefaultEventCardViewItem
import com.belsalio.app.corePlatform.customViews.cardview.EventCardViewItem
import com.belsalio.app.corePlatform.customViews.cardview.FilteredEventCardView
import com.belsalio.app.corePlatform.customViews.cardview.UmbrelaEventCardView
import com.belsalio.app.corePlatform.customViews.cardview.UmbrellaFilteredEventCardView
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.norrito.android.R

/**
 * Runs each time the bound string changes; null and empty both clear the text, so no stale value
 * from a reused view stays visible.
 */
@BindingAdapter("android:text")
fun TextView.setValue(value: String?) {
    text = when {
        value?.isNotEmpty() == true -> AppUtil.convertHtmlToString(value)
        else -> AppConstants.EMPTY_STRING
    }
}

fun View.setMargin(marginTop: Int, marginBottom: Int = 0) {
    // layoutParams must be a MarginLayoutParams or this cast throws; the left and right margins
    // are forced to 0.
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, marginTop, 0, marginBottom)
    // Reassigning layoutParams makes the view re-apply the new margins.
    this.layoutParams = params
}

/**
 * Centre of the visible part of the view in global coordinates, halved in integers before
 * conversion: left 10 and width 25 give x = 10 + 12 = 22.
 */
fun View.getCenter(): Pair<Float, Float> {
    val rect = Rect()
    getGlobalVisibleRect(rect)
    val centerX = rect.left + rect.width() / 2
    val centerY = rect.top + rect.height() / 2
    return Pair(centerX.toFloat(), centerY.toFloat())
}

@BindingAdapter("android:textVisiblity")
fun TextView.setTextVisible(value: String?) {
   // Only ever hides: a non-empty value sets the text but leaves visibility as it is, and an empty
   // value keeps the old text.
   if (value?.isNotEmpty() == true) {
       text = AppUtil.convertHtmlToString(value)
   } else {
       visibility = View.GONE
   }
}


@BindingAdapter("android:titleText")
fun CarousalCardView.setTitleValue(title: String?) {
    setTitle(title)
}

@BindingAdapter("android:categoryTitle")
fun CarousalCardView.setCategoryTitle(title: String?) {
    setCategory(title)
}

/**
 * Data binding picks among the android:imageSrc adapters by the bound view's type; the card views
 * load the URL through their own setImage.
 */
@BindingAdapter("android:imageSrc")
fun CarousalCardView.setImageUrl(imageUrl: String?) {
    setImage(imageUrl)
}
@BindingAdapter("android:imageSrc")
fun CarousalCardViewTwoAttributes.setImageUrl(imageUrl: String?) {
    setImage(imageUrl)
}
@BindingAdapter("android:imageSrc")
fun FilteredEventCardView.setImageUrl(imageUrl: String?) {
    setImage(imageUrl)
}
@BindingAdapter("android:imageSrc")
fun UmbrellaFilteredEventCardView.setImageUrl(imageUrl: String?) {
    setImage(imageUrl)
}
@BindingAdapter("android:imageSrc")
fun DefaultEventCardViewItem.setImageUrl(imageUrl: String?) {
    setImage(imageUrl)
}

@BindingAdapter("android:imageSrc")
fun EventCardViewItem.setImageUrl(imageUrl: String?) {
    setImage(imageUrl)
}

@BindingAdapter("android:imageSrc")
fun UmbrelaEventCardView.setImageUrl(imageUrl: String?) {
    setImage(imageUrl)
}
@BindingAdapter("android:imageSrc")
fun ImageView.setImageUrl(imageUrl: String?) {

    // Failed loads and empty URIs show the large placeholder; resetViewBeforeLoading(false) keeps
    // the previous image until the new one arrives.
    val options = DisplayImageOptions.Builder()
        .showImageOnFail(R.drawable.img_place_holder_large)
        .showImageForEmptyUri(R.drawable.img_place_holder_large)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .resetViewBeforeLoading(false)
        .build()

    // A URL starting with http, case-insensitively, loads as given; null stays null, and any other
    // value, even an empty string, gets the fixed host prefixed, so /img/a.jpg becomes prefix plus
    // /img/a.jpg.
    if ((!imageUrl.isNullOrEmpty() && imageUrl.startsWith("https",true))
        || (!imageUrl.isNullOrEmpty() && imageUrl.startsWith("http",true))) {
        // ImageLoader is a process-wide singleton that must be initialised with a configuration
        // before any of these calls.
        ImageLoader.getInstance().displayImage(imageUrl, this, options)
    } else {
        ImageLoader.getInstance().displayImage(
            imageUrl?.let { "https://cityguide.example" + it },
            this,
            options
        )
    }
}

/**
 * Same URL rule as the adapters, but the caller supplies the options, so placeholders and caching
 * are its choice.
 */
fun ImageView.setImageWithOptions(imageUrl: String?, options: DisplayImageOptions) {
    if ((!imageUrl.isNullOrEmpty() && imageUrl.startsWith("https",true))
        || (!imageUrl.isNullOrEmpty() && imageUrl.startsWith("http",true))) {
        ImageLoader.getInstance().displayImage(imageUrl, this, options)
    } else {
        ImageLoader.getInstance().displayImage(
            imageUrl?.let { "https://cityguide.example" + it },
            this,
            options
        );
    }
}
@BindingAdapter("android:imageValue")
fun ImageView.setImageValue(imageUrl: String?) {

    // Unlike setImageUrl and setImage, this also shows the placeholder while loading.
    val options = DisplayImageOptions.Builder()
        .showImageOnFail(R.drawable.img_place_holder_large)
        .showImageForEmptyUri(R.drawable.img_place_holder_large)
        .showImageOnLoading(R.drawable.img_place_holder_large)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .resetViewBeforeLoading(false)
        .build()

    if ((!imageUrl.isNullOrEmpty() && imageUrl.startsWith("https",true))
        || (!imageUrl.isNullOrEmpty() && imageUrl.startsWith("http",true))) {
        ImageLoader.getInstance().displayImage(imageUrl, this, options)
    } else {
        ImageLoader.getInstance().displayImage(
            imageUrl?.let { "https://cityguide.example" + it },
            this,
            options
        )
    }
}
@BindingAdapter("android:image")
fun ImageView.setImage(imageUrl: String?) {

    // Same options and URL handling as setImageUrl, bound through android:image instead.
    val options = DisplayImageOptions.Builder()
        .showImageOnFail(R.drawable.img_place_holder_large)
        .showImageForEmptyUri(R.drawable.img_place_holder_large)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .resetViewBeforeLoading(false)
        .build()

    if ((!imageUrl.isNullOrEmpty() && imageUrl.startsWith("https",true))
        || (!imageUrl.isNullOrEmpty() && imageUrl.startsWith("http",true))) {
        ImageLoader.getInstance().displayImage(imageUrl, this, options)
    } else {
        ImageLoader.getInstance().displayImage(
            imageUrl?.let { "https://cityguide.example" + it },
            this,
            options
        );
    }
}

//CarousalCardView isLike
@BindingAdapter("android:isLike")
fun CarousalCardView.setLikeButton(isLike: Boolean?) {
    setFavourite(isLike)
}

@BindingAdapter("android:isLike")
fun CarousalCardViewTwoAttributes.setLikeButton(isLike: Boolean?) {
    setFavourite(isLike)
}


//Event card views isFeatured
@BindingAdapter("android:isFeatured")
fun EventCardViewItem.setFeatured(isFeatured: Boolean?) {
    // The isFeatured and isLike adapters pass the nullable flag on to the card view unchanged.
    setFeatured(isFeatured)
}
@BindingAdapter("android:isFeatured")
fun UmbrelaEventCardView.setFeatured(isFeatured: Boolean?) {
    setFeatured(isFeatured)
}

@BindingAdapter("android:isLike")
fun EventCardViewItem.setLikeButton(isLike: Boolean?) {
    setFavourite(isLike)
}

@BindingAdapter("android:isLike")
fun UmbrelaEventCardView.setLikeButton(isLike: Boolean?) {
    setFavourite(isLike)
}

@BindingAdapter("android:isLike")
fun UmbrellaFilteredEventCardView.setLikeButton(isLike: Boolean?) {
    setFavourite(isLike)
}

@BindingAdapter("android:isLike")
fun FilteredEventCardView.setLikeButton(isLike: Boolean?) {
    setFavourite(isLike)
}

@BindingAdapter("android:bottomText")
fun CarousalCardView.setBottomText(location: String?) {
    setBottomText(location)
}

/**
 * True when the text is cut at [lines] lines, that is when the last line shown is ellipsized. A
 * view capped by maxLines never counts more lines than that, so the count alone can't tell.
 */
fun TextView.isCutAt(lines: Int): Boolean =
    lineCount >= lines && (layout?.getEllipsisCount(lines - 1) ?: 0) > 0

/**
 * Use ONLY when needed, visibility is available as a default option
 */
@BindingAdapter("android:visible")
fun View.setVisible(value: Boolean?)
{
    // Null counts as false, and hiding uses GONE, so the view also gives up its layout space.
    visibility = when{
        value == true -> View.VISIBLE
        else -> View.GONE
    }
}
