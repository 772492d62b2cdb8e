/*
 * Lists baby profiles with avatar and name and keeps one of them marked as selected. Selection
 * lives in each item's isSelect flag: babySelect rewrites those flags by id and redraws
 * everything. The full and payload binds turn the flags into the check mark and selected state,
 * and they store the selected row in mLastSelectPosition. Clicks are compared against that stored
 * row, so pressing the selected baby again is only logged and never reaches itemClickListener.
 */
package com.alnerio.tvbox.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlenix.net.bean.BabyInfoRes
import com.zenlenix.widgets.BaseListAdapter
import com.zenlenix.widgets.BaseViewHolder
import com.bumptech.glide.Glide
import com.alnerio.tvbox.R
import com.alnerio.tvbox.util.AppUtils
import com.miroto.xlog.Logger
import kotlinx.android.synthetic.main.layout_item_home_baby_list.view.*

class HomeBabyListAdapter(val context: Context) :
    BaseListAdapter<BabyInfoRes>(context) {

    companion object {
        /**
         * Payload value that makes the partial bind refresh only the selection visuals.
         */
        const val BABY_SELECT = 10
    }

    // Stays -1 until a selected row is bound. It is set during binding and in babySelect.
    private var mLastSelectPosition = -1

    fun getLastSelectPosition(): Int {
        return mLastSelectPosition
    }

    // Marks only the baby with the given id as selected
    fun babySelect(babyId: Int) {
        val list = items
        if (list != null) {
            for (item in list) {
                item.isSelect = babyId == item.babyId
            }
            // With ids 3, 5, 7 and babyId 5 this gives 1, and an id not in the list gives -1.
            mLastSelectPosition = list.indexOfFirst { it.babyId == babyId }
            items = list
            notifyDataSetChanged()
        }
    }

    override fun onCreateNormalViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_home_baby_list, parent, false)
        return MyViewHolder(view)
    }

    inner class MyViewHolder(itemView: View) : BaseViewHolder(itemView) {

        init {
            // Records focus on the item at layoutPosition when focus changes, so the flag follows
            // whichever item the holder shows at that moment.
            itemView.rootView.setOnFocusChangeListener { _, hasFocus ->
                getItem(layoutPosition).isFocused = hasFocus
            }
        }

        override fun onBindViewHolder(position: Int) {
            val item = getItem(position)
            itemView.tv_name.text = item.name
            Glide.with(mContext).load(AppUtils.resolveImageUrl(item.headimg, 200))
                .placeholder(R.drawable.baselib_default_gray_place_holder)
                .into(itemView.iv_avatar)

            if (item.isSelect) {
                // Only a selected row writes the position; unselected rows leave the stored value
                // as it is.
                mLastSelectPosition = position
                itemView.iv_flag.visibility = View.VISIBLE
                itemView.rootView.isSelected = true
            } else {
                itemView.iv_flag.visibility = View.GONE
                itemView.rootView.isSelected = false
            }
        }

        override fun onBindViewHolder(position: Int, payloads: MutableList<Any>?) {
            super.onBindViewHolder(position, payloads)
            if (payloads?.isNotEmpty() == true) {
                // Only the first payload is read, and it must be an Int; other values change
                // nothing here.
                when (payloads[0] as Int) {
                    BABY_SELECT -> {
                        val selectItem = getItem(position)
                        Logger.e("BABY_SELECT.position:$position,isSelect:${selectItem.isSelect},focus:${selectItem.isFocused}")
                        if (selectItem.isSelect) {
                            mLastSelectPosition = position
                            itemView.iv_flag.visibility = View.VISIBLE
                            itemView.rootView.isSelected = true
                            // Unlike the full bind, this path also sets the selected state on
                            // cl_content.
                            itemView.cl_content.isSelected = true
                        } else {
                            itemView.iv_flag.visibility = View.GONE
                            itemView.rootView.isSelected = false
                            itemView.cl_content.isSelected = false
                        }
                    }
                }
            }
        }

        override fun onItemClick(view: View?, position: Int) {
            super.onItemClick(view, position)
            val item = getItem(position)
            // A repeat press on the stored selected row stops here; any other row is passed to the
            // listener with its item.
            if (mLastSelectPosition == position) {
                Logger.e("click same position")
            } else {
                Logger.e("item:${item.name}")
                itemClickListener?.onItemClick(item, position)
            }
        }
    }

}
