/*
 * Binds course section items into dialog list rows, each showing a title, a finished badge and a
 * thumbnail. The row whose index equals currentPosition takes focus whenever it is bound. Focus
 * changes switch the title between endless scrolling and end truncation, and clicks are passed to
 * the adapter's listener with the item and its position.
 */
package com.alnerio.tvbox.clazz.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zenlenix.net.bean.SectionContentItem
import com.zenlenix.widgets.BaseListAdapter
import com.zenlenix.widgets.BaseViewHolder
import com.bumptech.glide.Glide
import com.shehuan.niv.NiceImageView
import com.alnerio.tvbox.R
import com.alnerio.tvbox.utils.QieCommonUtils
import com.alnerio.tvbox.views.MarqueeTextView

/**
 * currentPosition is the index of the row that takes focus when it is bound.
 */
class ContentListAdapter(context: Context, val currentPosition: Int)
    : BaseListAdapter<SectionContentItem>(context) {

    override fun onCreateNormalViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(
            R.layout.layout_dialog_item_content_list, parent, false))
    }

    inner class MyViewHolder(itemView: View) : BaseViewHolder(itemView) {

        init {
            // 获得焦点时标题跑马灯滚动，失去焦点时省略显示
            itemView.rootView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    itemView.findViewById<MarqueeTextView>(R.id.tv_content_title).ellipsize = TextUtils.TruncateAt.MARQUEE
                    itemView.findViewById<MarqueeTextView>(R.id.tv_content_title).marqueeRepeatLimit = -1
                } else {
                    itemView.findViewById<MarqueeTextView>(R.id.tv_content_title).ellipsize = TextUtils.TruncateAt.END
                }
            }
        }

        override fun onBindViewHolder(position: Int) {
            val item = getItem(position)
            itemView.findViewById<MarqueeTextView>(R.id.tv_content_title).text = item.name
            // Only a process value of exactly 100 counts as finished. Both branches set visibility
            // because holders are reused, so without the else a finished badge could remain on an
            // unfinished row.
            if (item.process == 100) {
                itemView.findViewById<FrameLayout>(R.id.fl_study_state).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_study_finish).visibility = View.VISIBLE
            } else {
                itemView.findViewById<FrameLayout>(R.id.fl_study_state).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_study_finish).visibility = View.GONE
            }
            // The picture URL is resized with the argument 400, and the placeholder is shown until
            // the image loads or if it fails.
            val builder = Glide.with(mContext).load(
                QieCommonUtils.getResizeImageUrl(item.picture, 400))
                .placeholder(R.drawable.ic_default_169)
            builder.into(itemView.findViewById<NiceImageView>(R.id.imageView))
            // Focus is requested on every bind of this row, so scrolling it back into view focuses
            // it again.
            if (currentPosition == position) {
                itemView.requestFocus()
                itemView.requestFocusFromTouch()
            }
        }

        override fun onItemClick(view: View?, position: Int) {
            super.onItemClick(view, position)
            // mListener may be null, in which case the click is only handled by the base class.
            mListener?.onItemClick(getItem(position), position)
        }
    }
}
