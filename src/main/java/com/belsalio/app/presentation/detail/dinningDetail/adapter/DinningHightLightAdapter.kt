/*
 * Binds a list of Highlights to rows built from layout_item_dinning_highlight, one row per list
 * entry. Each row gets an icon, a label and a text, all read through nullable chains on the
 * highlight's fields.
 */
package com.belsalio.app.presentation.detail.dinningDetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.dinningDetail.Highlights
import com.belsalio.app.presentation.detail.dinningDetail.viewHolder.DinningDetailHighLightViewHolder
import com.norrito.android.R

class DinningHightLightAdapter(private val mContext: Context, private val highLightList:List<Highlights>) : RecyclerView.Adapter<DinningDetailHighLightViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DinningDetailHighLightViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_dinning_highlight, parent, false)
        return  DinningDetailHighLightViewHolder(view)

    }

    /**
     * When highlightType, its highLightFields or text is missing, the chain yields null. Assigning
     * null to a TextView shows an empty string, which also clears any text left on a recycled
     * holder.
     */
    override fun onBindViewHolder(holder: DinningDetailHighLightViewHolder, position: Int) {

        val iconHighLight = highLightList[position].fields.highlightType?.highLightFields?.iconHighLight()
        AppUtil.loadIconImage(mContext, iconHighLight, holder.iv_highlight)

        val strPoint = highLightList[position].fields.highlightType?.highLightFields?.label?.value
        holder.tv_strt_point.text = strPoint

        val highlightText = highLightList[position].fields.text?.value
        holder.tv_strt_point_value.text = highlightText

    }

    override fun getItemCount(): Int {
        return highLightList.size

    }

}
