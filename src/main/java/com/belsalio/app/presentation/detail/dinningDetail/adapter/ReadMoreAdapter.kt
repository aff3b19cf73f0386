/*
 * Renders each ComponentData entry as an article card: an optional image gallery with a line
 * indicator, HTML-formatted heading, subtitle and description, and up to two call-to-action
 * buttons. onBindViewHolder builds the gallery first and sets its visibility from the media count.
 * It then hides the text views and buttons and shows only those whose entry has non-empty text, so
 * a recycled card drops text shown for an earlier position. The fields ids and isFirst are shared
 * by all bindings, not kept per position.
 */
package com.belsalio.app.presentation.detail.dinningDetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.belsalio.app.corePlatform.customViews.viewpager.LinePagerIndicator
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.belsalio.app.presentation.more.views.adapter.MoreGalleryImagePagerAdapter
import com.norrito.android.R

class ReadMoreAdapter(private val activity: BaseActivity, private val dataList: List<ComponentData>? = null) :
    RecyclerView.Adapter<ReadMoreAdapter.ReadMoreViewHolder>() {
    /**
     * Next view id to give a gallery pager; it increases once per binding with media after the
     * first, so the second and third such bindings get 1000 and 1001.
     */
    private var ids = 1000
    /**
     * Becomes true after the first binding with media and stays true, so rebinding that same
     * position later also takes a new id.
     */
    private var isFirst = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadMoreViewHolder {
        val viewHolder = ReadMoreViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_enrich_details_article, parent, false
            )
        )
        return viewHolder
    }

    override fun onBindViewHolder(holder: ReadMoreViewHolder, position: Int) {
        // dataList must be non-null here and in getItemCount; the null default would throw on
        // either call.
        val articleData: ComponentData = dataList!!.get(position)
        // Stays empty when the entry has no media list, which sends control to the hidden-gallery
        // branch below.
        val mediaList: ArrayList<Gallery> = ArrayList()
        articleData.media?.let { data ->
            // Every gallery pager after the first one gets its own view id
            if (isFirst) holder.pager_Gallery.id = ids++
            isFirst = true
            data.forEach { item ->
                val mediaData = item
                mediaList.add(mediaData)
            }
            // Each binding creates a new pager adapter on the activity's fragment manager, which
            // every card's pager shares.
            holder.pager_Gallery.adapter = MoreGalleryImagePagerAdapter(activity.supportFragmentManager, mediaList)
            holder.pager_Gallery.pageMargin = activity.resources.getDimension(R.dimen._24dp).toInt()
            holder.pager_Gallery.currentItem = 0
            // Keeps every page of this gallery alive off screen, e.g. four images give a limit of
            // four.
            holder.pager_Gallery.offscreenPageLimit = mediaList.size

            holder.pager_indicator.setViewPager(holder.pager_Gallery)
        }

        // Zero images hide the pager, shadow and indicator; one image shows the pager and shadow
        // but no indicator; two or more show all three.
        if (mediaList.isNullOrEmpty()) {
            holder.view_shadow.visibility = View.GONE
            holder.pager_indicator.visibility = View.GONE
            holder.pager_Gallery.visibility = View.GONE
        } else {
            holder.pager_Gallery.visibility = View.VISIBLE
            if (mediaList.size == 1) {
                holder.view_shadow.visibility = View.VISIBLE
                holder.pager_indicator.visibility = View.GONE
            } else {
                holder.view_shadow.visibility = View.VISIBLE
                holder.pager_indicator.visibility = View.VISIBLE
            }
        }

        // Reset before the checks below, because a recycled holder may still show views from its
        // previous item.
        holder.tv_event_title.visibility = View.GONE
        holder.event_title_divider.visibility = View.GONE
        holder.tv_event_subTitle.visibility = View.GONE
        holder.tv_article_des.visibility = View.GONE
        holder.btn_see_and_do.visibility = View.GONE
        holder.btn_read_more.visibility = View.GONE

        // A null or empty heading leaves the title and divider hidden.
        articleData.heading?.value?.let {
            if (it.isNotEmpty()) {
                holder.tv_event_title.visibility = View.VISIBLE
                holder.event_title_divider.visibility = View.VISIBLE
                AppUtil.updateHtmlInTextView(activity, holder.tv_event_title, it)
            }
        }

        articleData.title?.value?.let {
            if (it.isNotEmpty()) {
                holder.tv_event_subTitle.visibility = View.VISIBLE
                AppUtil.updateHtmlInTextView(activity, holder.tv_event_subTitle, it)
            }
        }

        articleData.description?.value?.let {
            if (it.isNotEmpty()) {
                holder.tv_article_des.visibility = View.VISIBLE
                AppUtil.updateHtmlInTextView(activity, holder.tv_article_des, it)
            }
        }

        // Only this first button also reveals the linear_cta container.
        articleData.cta1?.value?.let {
            if (!it.text.isNullOrEmpty()) {
                holder.linear_cta.visibility = View.VISIBLE
                holder.btn_see_and_do.visibility = View.VISIBLE
                AppUtil.updateHtmlInTextView(activity, holder.btn_see_and_do, it.text)
                // The listener reads cta1 again when tapped; a null linktype or href throws inside
                // the try, so the exception is logged and the tap does nothing else.
                holder.btn_see_and_do.setOnClickListener {
                    try {
                        // The match ignores case, so "External" and "EXTERNAL" both open the href.
                        val isExternalLink = articleData.cta1?.value?.linktype!!.equals("external", ignoreCase = true)
                        if (isExternalLink) {
                            val linkUrl = articleData.cta1?.value?.href!!
                            AppUtil.openDetailActivity(activity, linkUrl)
                        } else {
                            val uid = articleData.cta1?.value?.id
                            if (!uid.isNullOrEmpty()) {
                                // Closes this activity and those below it in its task before the
                                // home activity is started with the id, using the same activity as
                                // the launch context.
                                activity.finishAffinity()
                                UINavigationUtil.launchInternalHomeActivity(activity, HomeScreenActivity::class.java, uid)
                            }
                        }
                    } catch (e: Exception) {
                        VADLog.error(e)
                    }
                }
            }
        }

        articleData.cta2?.value?.let {
            if (!it.text.isNullOrEmpty()) {
                holder.btn_read_more.visibility = View.VISIBLE
                AppUtil.updateHtmlInTextView(activity, holder.btn_read_more, it.text)
                holder.btn_read_more.setOnClickListener {
                    try {
                        val isExternalLink = articleData.cta2?.value?.linktype!!.equals("external", ignoreCase = true)
                        if (isExternalLink) {
                            val linkUrl = articleData.cta2?.value?.href!!
                            AppUtil.openDetailActivity(activity, linkUrl)
                        } else {
                            val uid = articleData.cta2?.value?.id
                            if (!uid.isNullOrEmpty()) {
                                // Unlike the first button, an internal id here is handed to
                                // moveToRelativeBroadcast and the current activity stays open.
                                AppUtil.moveToRelativeBroadcast(activity, uid)
                            }
                        }
                    } catch (e: Exception) {
                        VADLog.error(e)
                    }
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return dataList!!.size
    }

    /**
     * Looks up every child view once, when the holder is created from
     * layout_enrich_details_article; the gallery pager is the view with id view_pagers.
     */
    class ReadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var articleLayout: View = itemView
        var tv_article_des: TextView = articleLayout.findViewById<TextView>(R.id.tv_article_des)
        var pager_Gallery: ViewPager = articleLayout.findViewById<ViewPager>(R.id.view_pagers)
        var pager_indicator: LinePagerIndicator = articleLayout.findViewById<LinePagerIndicator>(R.id.pager_indicator)
        var view_shadow: View = articleLayout.findViewById<View>(R.id.view_shadow)
        var tv_event_title: TextView = articleLayout.findViewById<TextView>(R.id.tv_event_title)
        var tv_event_subTitle: TextView = articleLayout.findViewById<TextView>(R.id.tv_event_subTitle)
        var event_title_divider: View = articleLayout.findViewById<View>(R.id.event_title_divider)

        var linear_cta: LinearLayout = articleLayout.findViewById<LinearLayout>(R.id.linear_cta)
        var btn_see_and_do: AppCompatButton = articleLayout.findViewById<AppCompatButton>(R.id.btn_see_and_do)
        var btn_read_more: TextView = articleLayout.findViewById<TextView>(R.id.btn_read_more)
    }
}
