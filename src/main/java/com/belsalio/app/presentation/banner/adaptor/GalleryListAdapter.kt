/*
 * Binds Gallery items to rows that show a thumbnail, first and last separators, a selection marker
 * and, for video items, a video icon. A tap reports the row position to
 * OnGalleryItemClickListener, and the owner calls setSelectedView to move the marker, which
 * rebinds every row. Video items take their thumbnail from galleryImage() or the fallback image,
 * and the fallback is forced when LocationUtils asks for it. Other items use image.src. Paths that
 * do not start with http get the media host prepended before Universal Image Loader displays them.
 */
package com.belsalio.app.presentation.banner.adaptor

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

class GalleryListAdapter(private val context: Context, private val mMediaItemsList: List<Gallery>,
                         private val itemListener: OnGalleryItemClickListener,
                         private var isEventDetail: Boolean?=false) :
        RecyclerView.Adapter<GalleryListAdapter.DataViewHolder>() {
    /**
     * A value of -1 matches no position, so no row shows the marker until setSelectedView is
     * called.
     */
    private var selectedIndex = -1

    inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): DataViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_image_gallery_list_item, parent, false)
        return DataViewHolder(view)
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {

        // A single-item list takes only this branch, so its one row shows the first separator but
        // not the last.
        if (position==0){
            holder.itemView.findViewById<View>(R.id.view_separator_first).visibility =
                View.VISIBLE
        } else if (position == mMediaItemsList.size-1){
            holder.itemView.findViewById<View>(R.id.view_separator_last).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.view_separator_first).visibility =
                View.GONE
            holder.itemView.findViewById<View>(R.id.view_separator_last).visibility =
                View.GONE
        }

        if (selectedIndex == position)
            holder.itemView.findViewById<View>(R.id.v_selected).visibility =
                View.VISIBLE
        else
            holder.itemView.findViewById<View>(R.id.v_selected).visibility =
                View.INVISIBLE

        val galleryItem: Gallery = mMediaItemsList[position]

        // Reports the position this row was bound with.
        holder.itemView.setOnClickListener {
            itemListener.onItemClick(position)
        }
        // Failed loads, empty URIs and loads still in progress all show the small placeholder, and
        // images are cached both in memory and on disk.
        val options: DisplayImageOptions = DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.img_place_holder_small)
            .showImageForEmptyUri(R.drawable.img_place_holder_small)
            .showImageOnLoading(R.drawable.img_place_holder_small).cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(false)
            .build()

        // A non-empty video href marks the item as a video.
        if (galleryItem.fields?.video?.value?.href !=null && !TextUtils.isEmpty(galleryItem.fields.video.value.href)){
            if (LocaleHelper.language.contains("zh", ignoreCase = true)) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.img_Video).visibility =
                    View.GONE
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.img_Video).visibility =
                    View.VISIBLE
            }
            // If galleryImage() returns null, the fallback src is used instead. If that is null
            // too, image stays null, reaches the loader in the else branch below, and the
            // empty-URI placeholder is shown.
            var image: String? = galleryItem.fields.galleryImage()
            if (image ==null){
                image = galleryItem.fields.fallbackImage?.value?.src

            }
            when {
                (LocationUtils.shouldDisplayFallbackContent(
                    context as BaseActivity
                )) ->
                {
                    // When fallback content is required, the fallback src replaces the image even
                    // if galleryImage() returned one, and the video icon is hidden.
                    image = galleryItem.fields.fallbackImage?.value?.src
                    holder.itemView.findViewById<AppCompatImageView>(R.id.img_Video)?.visibility =
                        View.GONE

                }
                (LocaleHelper.language.contains("zh", ignoreCase = true)) ->
                {
                    // Languages containing "zh" hide the icon and all others show it, so this when
                    // sets the icon's final visibility.
                    holder.itemView.findViewById<AppCompatImageView>(R.id.img_Video)?.visibility=
                        View.GONE

                }
                else -> {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.img_Video)?.visibility =
                        View.VISIBLE
                }
            }

            // A value such as "/img/a.jpg" is appended to the media host, while one starting with
            // "http" passes through unchanged.
            val image160_160 = image
            // Relative image paths are resolved against the site host
            if (image160_160 != null && !image160_160.startsWith("https", ignoreCase = true)
                    && !image160_160.startsWith("http", ignoreCase = true)) {
                ImageLoader.getInstance()
                        .displayImage("https://media.example" + image160_160,holder.itemView.findViewById<ImageView>(R.id.img_gallery_list),
                            options
                        )
            } else {
                ImageLoader.getInstance().displayImage(image160_160, holder.itemView.findViewById<ImageView>(R.id.img_gallery_list),
                    options
                )
            }
        } else {
            // Items that are not videos never show the video icon.
            holder.itemView.findViewById<AppCompatImageView>(R.id.img_Video).visibility =
                View.GONE

            // A null src gives an empty string. Both branches of the isEventDetail test read the
            // same field.
            val image = if (isEventDetail==true) galleryItem.fields?.image?.value?.src ?: "" else {
                galleryItem.fields?.image?.value?.src ?: ""
            }

            // Any value starting with "http" counts as absolute and is loaded unchanged.
            if (image.startsWith("https",true) || image.startsWith("http",true)){
                ImageLoader.getInstance().displayImage(image, holder.itemView.findViewById<ImageView>(R.id.img_gallery_list),
                    options
                )
            } else {
                // A missing src arrives here as an empty string, so the loader receives only the
                // host prefix.
                ImageLoader.getInstance()
                    .displayImage("https://media.example" + image,holder.itemView.findViewById<ImageView>(R.id.img_gallery_list),
                        options
                    )
            }

        }
    }

    override fun getItemCount(): Int {
        return mMediaItemsList.size
    }

    /**
     * notifyDataSetChanged rebinds every row, which also clears the marker from the row that was
     * selected before.
     */
    fun setSelectedView(position: Int){
        selectedIndex = position
        notifyDataSetChanged()
    }

    /**
     * Ids equal positions; for example, row 4 has id 4.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView does not rebind a
     * holder created for one position at another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Implemented by the owner, which receives the tapped row's position, for example 0 for the
     * first item.
     */
    interface OnGalleryItemClickListener {
        fun onItemClick(position: Int)
    }
}
