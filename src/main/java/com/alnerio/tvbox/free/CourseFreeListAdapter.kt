/*
 * Shows free courses as image cards with a title and a lesson-count subtitle, and appends one
 * footer row that holds a button. getItemCount decides whether the footer exists and records that
 * in mShowFooter, which getDataViewType and the grid span lookup then read, so view types follow
 * the latest count. Footer clicks reach the same itemClickListener as cards, but with a null item
 * and position -1.
 */
package com.alnerio.tvbox.free

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlenix.net.bean.CourseFreeBean
import com.zenlenix.widgets.BaseListAdapter
import com.zenlenix.widgets.BaseViewHolder
import com.bumptech.glide.Glide
import com.alnerio.tvbox.R
import com.alnerio.tvbox.util.AppUtils
import kotlinx.android.synthetic.main.layout_item_home_course_list.view.*
import kotlinx.android.synthetic.main.layout_item_list_footer.view.*

class CourseFreeListAdapter(context: Context) : BaseListAdapter<CourseFreeBean>(context) {

    // Rewritten on every getItemCount call; getDataViewType reads it before it calls itemCount, so
    // there it holds the value from the previous count.
    private var mShowFooter = false

    // A footer item is appended once there are more than 8 courses
    override fun getItemCount(): Int {
        // For example 10 courses give 11 rows with the footer at position 10, while exactly 8
        // courses give 8 rows and no footer.
        return super.getItemCount().let {
            if (it > 8) {
                mShowFooter = true
                it + 1
            } else {
                mShowFooter = false
                it
            }
        }
    }

    override fun getDataViewType(position: Int): Int {
        return if (mShowFooter && position == itemCount - 1) TYPE_FOOTER else TYPE_CONTENT
    }

    override fun onCreateNormalViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_FOOTER -> FooterViewHolder(
                LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_item_list_footer, parent, false)
            )
            else -> MyViewHolder(
                LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_item_home_course_list, parent, false)
            )
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // The footer spans the whole row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Returning 4 lets the footer take 4 grid columns while each course card takes
                    // 1.
                    return if (getDataViewType(position) == TYPE_FOOTER) 4 else 1
                }
            }
        }
    }

    inner class MyViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun onItemClick(view: View?, position: Int) {
            super.onItemClick(view, position)
            itemClickListener?.onItemClick(getItem(position), position)
        }

        override fun onBindViewHolder(position: Int) {
            val item = getItem(position)
            itemView.tv_content_title.text = item.courseName
            // The subtitle joins lessonNum and sectionNum with fixed text between them.
            itemView.tv_content_subtitle.text = "${item.lessonNum}周${item.sectionNum}节课"
            Glide.with(mContext).load(AppUtils.resolveImageUrl(item.courseImage, 500))
                .placeholder(R.drawable.ic_default_169)
                .into(itemView.imageView)
        }
    }

    inner class FooterViewHolder(itemView: View) : BaseViewHolder(itemView) {

        init {
            itemView.btn_top.setOnClickListener {
                // A null item with position -1 tells the listener that the footer button was
                // pressed rather than a course.
                itemClickListener?.onItemClick(null, -1)
            }
        }

        override fun onBindViewHolder(position: Int) {

        }
    }

    fun focusFirstItem() {
        items?.let {
            // Sets the flag on the first course and redraws only that row; a null items list does
            // nothing, and a non-null list needs at least one element.
            it[0].isFocused = true
            notifyItemChanged(0)
        }
    }

    companion object {
        const val TYPE_CONTENT = 0
        const val TYPE_FOOTER = 10
    }
}
