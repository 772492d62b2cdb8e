/*
 * Shows a list of CoursePurchaseBean items as a RecyclerView whose row layout is picked from each
 * bean's viewType. In a GridLayoutManager, footer, empty and error rows get a span size of 3. Taps
 * on course, ShiTing and contact rows go to itemClickListener with the bean and its position. The
 * retry and footer buttons report through itemChildClickListener instead. Focus is set by flagging
 * a bean and rebinding its row. showEmpty must be called before a ShiTing holder is created,
 * because only its constructor reads the flag.
 */
package com.alnerio.tvbox.home

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlenix.net.bean.CoursePurchaseBean
import com.zenlenix.widgets.BaseListAdapter
import com.zenlenix.widgets.BaseViewHolder
import com.bumptech.glide.Glide
import com.alnerio.tvbox.R
import com.alnerio.tvbox.util.AppUtils
import kotlinx.android.synthetic.main.layout_item_home_course_list.view.*
import kotlinx.android.synthetic.main.layout_item_home_course_list_error.view.*
import kotlinx.android.synthetic.main.layout_item_home_course_list_shiting.view.*
import kotlinx.android.synthetic.main.layout_item_list_footer.view.*

class HomeCourseListAdapter : BaseListAdapter<CoursePurchaseBean> {

    val context: Context

    // Starts at -1 and is returned unchanged by getLastSelectPosition; nothing in this class
    // assigns it.
    private var mLastSelectPosition: Int = -1

    private var mShowEmpty = false

    fun getLastSelectPosition(): Int {
        return mLastSelectPosition
    }

    // Only ShiTingViewHolder's constructor reads this, so it affects holders created afterwards,
    // not ones already on screen.
    fun showEmpty(show: Boolean) {
        mShowEmpty = show
    }

    constructor(context: Context) : super(context) {
        this.context = context
    }

    // The bean decides its own layout, and the span lookup below calls this too, so both always
    // agree for a position.
    override fun getDataViewType(position: Int): Int {
        return getItem(position).viewType
    }

    // Type 4 is the footer, 2 contact, 1 ShiTing, 3 empty and 10 error. Any other value, such as
    // 0, falls through to the course card.
    override fun onCreateNormalViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        when (viewType) {
            4 -> {
                return FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_list_footer, parent, false))
            }
            2 -> {
                return ContactViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_home_course_list_contact, parent, false))
            }
            1 -> {
                return ShiTingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_home_course_list_shiting, parent, false))
            }
            3 -> {
                return EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_home_course_list_empty, parent, false))
            }
            10 -> {
                return ErrorViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_home_course_list_error, parent, false))
            }
        }
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_home_course_list, parent, false))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val lytMgr = recyclerView.layoutManager
        if (lytMgr is GridLayoutManager) {
            // The lookup is installed only if the layout manager is already a GridLayoutManager
            // when the adapter is attached. For example, in a 3-span grid, three viewType 0 course
            // cards share a row, while a type 10 error row fills a row alone.
            lytMgr.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = getDataViewType(position)
                    // 根据 position 得到需要的 spanSize, 那当然就是判断 viewType
                    //处理线尾、空白项、错误项，占满网格
                    return if (viewType == 4) 3 else if (viewType == 3 || viewType == 10) 3 else 1
                }

            }
        }
    }

    // Sets isFocused on the bean at index 0 and rebinds only that row; does nothing while items is
    // null.
    fun focusFirstItem() {
        val data = items
        if (data != null) {
            val item = data[0]
            item.isFocused = true
            notifyItemChanged(0)
        }
    }

    // Same as focusFirstItem for a given index; position must be a valid index into items.
    fun focusItem(position: Int) {
        val data = items
        if (data != null) {
            val item = data[position]
            item.isFocused = true
            notifyItemChanged(position)
        }
    }

    inner class MyViewHolder : BaseViewHolder {
        constructor(itemView: View) : super(itemView)

        override fun onBindViewHolder(position: Int) {
            val data = getItem(position)
            // Both branches are needed because holders are recycled; a courseId of -1 hides the
            // card, but the fields below are still bound.
            if (data.courseId == -1) {
                itemView.fl_root.visibility = View.GONE
            } else {
                itemView.fl_root.visibility = View.VISIBLE
            }
            itemView.tv_content_title.text = data.courseName
            // For example, lessonNum 12 and sectionNum 3 give "12周3节课".
            itemView.tv_content_subtitle.text = "${data.lessonNum}周${data.sectionNum}节课"
            // Loads the URL built by AppUtils.resolveImageUrl from courseImage and 500, and shows
            // ic_default_169 until the image arrives.
            Glide.with(mContext).load(AppUtils.resolveImageUrl(data.courseImage, 500))
                    .placeholder(R.drawable.ic_default_169)
                    .into(itemView.imageView)
            // Reset in both directions so a recycled card does not keep another course's
            // latest-study label.
            if (data.isLatestStudy()) {
                itemView.tv_latest_study.visibility = View.VISIBLE
            } else {
                itemView.tv_latest_study.visibility = View.GONE
            }
        }


        /**
         * super runs first, then the listener gets the bean at this position.
         */
        override fun onItemClick(view: View?, position: Int) {
            super.onItemClick(view, position)
            val resourceList = getItem(position)
            itemClickListener?.onItemClick(resourceList, position)
        }
    }

    inner class ShiTingViewHolder : BaseViewHolder {
        /**
         * Focus is requested once at creation, not in onBindViewHolder, so rebinding a recycled
         * holder does not move focus again.
         */
        constructor(itemView: View) : super(itemView) {
            if (mShowEmpty) {
                itemView.ll_root_shiting.requestFocus()
            }
        }

        override fun onBindViewHolder(position: Int) {
        }

        override fun onItemClick(view: View?, position: Int) {
            super.onItemClick(view, position)
            if (itemClickListener != null) {
                itemClickListener?.onItemClick(getItem(position), position)
            }
        }
    }

    inner class ContactViewHolder : BaseViewHolder {
        constructor(itemView: View) : super(itemView)

        override fun onBindViewHolder(position: Int) {

        }

        override fun onItemClick(view: View?, position: Int) {
            super.onItemClick(view, position)
            if (itemClickListener != null) {
                itemClickListener?.onItemClick(getItem(position), position)
            }
        }
    }

    inner class EmptyViewHolder : BaseViewHolder {
        constructor(itemView: View) : super(itemView)

        override fun onBindViewHolder(position: Int) {
        }
    }

    inner class ErrorViewHolder : BaseViewHolder {
        /**
         * The retry button takes focus as soon as the holder is built. Clicks pass the button view
         * and a fixed position of 0, so listeners must tell the source apart by the view.
         */
        constructor(itemView: View) : super(itemView) {
            itemView.btn_course_retry.requestFocus()
            itemView.btn_course_retry.setOnClickListener {
                if (itemChildClickListener != null) {
                    itemChildClickListener?.onItemChildClick(it, 0)
                }
            }
        }

        override fun onBindViewHolder(position: Int) {
        }
    }

    inner class FooterViewHolder : BaseViewHolder {
        constructor(itemView: View) : super(itemView) {
            // Same pattern as the retry button: the back-to-top view and position 0 go to
            // itemChildClickListener.
            itemView.btn_top.setOnClickListener {
                if (itemChildClickListener != null) {
                    itemChildClickListener?.onItemChildClick(it, 0)
                }
            }
        }

        override fun onBindViewHolder(position: Int) {
            // The back-to-top button shows only while items is non-null and holds at least one
            // bean.
            if (items != null && items.size > 0) {
                itemView.btn_top.visibility = View.VISIBLE
            } else {
                itemView.btn_top.visibility = View.GONE
            }
        }
    }
}
