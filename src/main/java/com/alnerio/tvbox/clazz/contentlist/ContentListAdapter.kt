/*
 * Binds section content items into list rows that show the item name, a Glide-loaded cover image
 * and, for complete items, a finished marker. The row at currentPosition takes focus when bound,
 * and focus changes switch its title between marquee scrolling and an end ellipsis. Clicks go to
 * the adapter's item click listener with the item and its position.
 */
package com.alnerio.tvbox.clazz.contentlist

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
import com.alnerio.tvbox.util.AppUtils
import com.alnerio.tvbox.views.MarqueeTextView

/**
 * currentPosition is fixed at construction, and the row at that index claims focus each time it is
 * rebound.
 */
class ContentListAdapter(context: Context, val currentPosition: Int): BaseListAdapter<SectionContentItem>(context) {

    override fun onCreateNormalViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_item_content_list, parent, false)
        return ContentItemViewHolder(view)
    }

    private inner class ContentItemViewHolder(itemView: View): BaseViewHolder(itemView) {

        /**
         * The inflated view has no parent yet, so rootView here resolves to the item view itself
         * and the listener reacts to the row's own focus.
         */
        init {
            // Scroll the title as a marquee only while the item has focus
            itemView.rootView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    itemView.findViewById<MarqueeTextView>(R.id.tv_content_title).ellipsize = TextUtils.TruncateAt.MARQUEE
                    // A limit of -1 repeats the marquee without end; losing focus restores the end
                    // ellipsis, which stops the scrolling.
                    itemView.findViewById<MarqueeTextView>(R.id.tv_content_title).marqueeRepeatLimit = -1
                } else {
                    itemView.findViewById<MarqueeTextView>(R.id.tv_content_title).ellipsize = TextUtils.TruncateAt.END
                }
            }
        }

        override fun onBindViewHolder(position: Int) {
            val dataItem = getItem(position)
            itemView.findViewById<MarqueeTextView>(R.id.tv_content_title).text = dataItem.name
            // Only exactly 100 shows the finished markers; 99 or any other value hides them, and
            // setting visibility in both branches clears state left on a recycled row.
            if (dataItem.process == 100) {
                itemView.findViewById<FrameLayout>(R.id.fl_study_state).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_study_finish).visibility = View.VISIBLE
            } else {
                itemView.findViewById<FrameLayout>(R.id.fl_study_state).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_study_finish).visibility = View.GONE
            }

            Glide.with(context)
                    .load(AppUtils.resolveImageUrl(dataItem.picture, 400))
                    .placeholder(R.drawable.ic_default_169)
                    .into(itemView.findViewById<NiceImageView>(R.id.imageView))

            // Calling both covers touch mode, where a plain requestFocus is refused for views not
            // focusable in touch mode.
            if (currentPosition == position) {
                itemView.requestFocus()
                itemView.requestFocusFromTouch()
            }
        }

        /**
         * Base click handling runs first, and the forward is skipped when no listener is set.
         */
        override fun onItemClick(view: View?, position: Int) {
            super.onItemClick(view, position)
            itemClickListener?.onItemClick(getItem(position), position)
        }
    }
}
