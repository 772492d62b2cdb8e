/*
 * Binds a list of lessons into rows that show a title, cover image and study progress or lock
 * state, and adds a footer row once the list grows past eight items. getItemCount decides whether
 * the footer exists and stores that in showFooter. getDataViewType, the view-holder factory and
 * the grid span lookup all read that flag, so the count must be taken before view types are asked
 * for. Clicks on lesson rows and on the footer's button both go to the shared itemClickListener;
 * the footer's click arrives as a null item at position -1.
 */
package com.alnerio.tvbox.lesson

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zenlenix.net.bean.LessonBean
import com.zenlenix.widgets.BaseListAdapter
import com.zenlenix.widgets.BaseViewHolder
import com.bumptech.glide.Glide
import com.shehuan.niv.NiceImageView
import com.alnerio.tvbox.R
import com.alnerio.tvbox.util.AppUtils

class LessonListAdapter(context: Context,val courseProductType:String?) : BaseListAdapter<LessonBean>(context) {


    companion object {
        const val TYPE_CONTENT=0
        const val TYPE_FOOTER=10
    }

    /**
     * Written only by getItemCount, so it is stale until the count has been read again after the
     * items change.
     */
    private var showFooter=false

    // a footer row is appended once there are more than 8 items
    override fun getItemCount(): Int {
        // Example: 9 lessons give a count of 10 with the footer at position 9, while 8 lessons
        // give a count of 8 and no footer.
        val items=super.getItemCount()
        return if (items>8){
            showFooter=true
            items+1
        }else{
            showFooter=false
            items
        }
    }

    override fun getDataViewType(position: Int): Int {
        // The footer is always the last position, so only that index can return TYPE_FOOTER.
        if (showFooter&&position==itemCount-1){
            return TYPE_FOOTER
        }
        return TYPE_CONTENT

    }

    override fun onCreateNormalViewHolder(group: ViewGroup?, viewType: Int): BaseViewHolder {
        if(viewType==TYPE_FOOTER){
            val view= LayoutInflater.from(context).inflate(R.layout.layout_item_list_footer,group,false)
            return FooterViewHolder(view)
        }else{
            val view= LayoutInflater.from(context).inflate(R.layout.layout_item_lesson,group,false)
            return MyViewHolder(view)
        }

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Span sizes are set only for a GridLayoutManager; under any other layout manager the
        // footer takes a normal row.
        val layoutManager=recyclerView.layoutManager
        if (layoutManager is GridLayoutManager){
            layoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                // the footer spans a full row of 4 columns
                override fun getSpanSize(position: Int): Int {
                    return if(getDataViewType(position) == TYPE_FOOTER) {
                        4 } else 1
                }

            }
        }

    }

    /**
     * Marks the first lesson as focused and rebinds row 0 so the change shows. A null or empty
     * list does nothing, and this method clears no other item's isFocused flag.
     */
    fun focusFirstItem(){
        items?.let{
            if (it.isNotEmpty()) {
                val item =it[0]
                item.isFocused=true
                notifyItemChanged(0)
            }
        }
    }

    inner class MyViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun onBindViewHolder(position: Int) {
           val item=getItem(position)


            // product type "4" shows a lock on lessons that are not unlocked
            if ("4"==courseProductType){
                if (item.isUnlock){
                    itemView.findViewById<ImageView>(R.id.iv_study_lock).visibility= View.GONE
                    // A value of 100 counts as finished; any other value, such as 45, shows the
                    // progress text with that number followed by a percent sign.
                    if (item.lessonProcess==100){
                        itemView.findViewById<TextView>(R.id.tv_study_finish).visibility= View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_study_process).visibility=View.GONE
                    }else{
                        itemView.findViewById<TextView>(R.id.tv_study_finish).visibility= View.GONE
                        itemView.findViewById<TextView>(R.id.tv_study_process).visibility=View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_study_process).text="已学习${item.lessonProcess}%"
                    }
                }else{
                    itemView.findViewById<ImageView>(R.id.iv_study_lock).visibility= View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_study_finish).visibility= View.GONE
                    itemView.findViewById<TextView>(R.id.tv_study_process).visibility=View.GONE
                }
            }else{
                itemView.findViewById<ImageView>(R.id.iv_study_lock).visibility= View.GONE
                if (item.lessonProcess==100){
                    itemView.findViewById<TextView>(R.id.tv_study_finish).visibility= View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_study_process).visibility=View.GONE
                }else{
                    itemView.findViewById<TextView>(R.id.tv_study_finish).visibility= View.GONE
                    itemView.findViewById<TextView>(R.id.tv_study_process).visibility=View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_study_process).text="已学习${item.lessonProcess}%"
                }
            }




            itemView.findViewById<TextView>(R.id.tv_content_title).text=item.name
            if(item.latestStudyLesson){
                itemView.findViewById<TextView>(R.id.tv_latest_study).visibility=View.VISIBLE

            }else{
                itemView.findViewById<TextView>(R.id.tv_latest_study).visibility=View.GONE
            }


            // The placeholder shows while Glide loads the resolved URL, and a new request replaces
            // any earlier one on the recycled image view.
            val url=AppUtils.resolveImageUrl(item.image,300)
            Glide.with(context).load(url).placeholder(R.drawable.ic_default_169).into(itemView.findViewById<NiceImageView>(R.id.imageView))

        }

        /**
         * Passes the bound lesson and its position to the listener after the base class has
         * handled the click.
         */
        override fun onItemClick(view: View?, position: Int) {
            super.onItemClick(view, position)
            itemClickListener?.onItemClick(getItem(position),position)
        }
    }

    inner class FooterViewHolder(itemView: View):BaseViewHolder(itemView){
        override fun onBindViewHolder(position: Int) {

        }

        init {
            // The listener is set once when the holder is created, because the footer has no
            // per-position data, which leaves onBindViewHolder with nothing to do.
            itemView.findViewById<Button>(R.id.btn_top).setOnClickListener {
                itemClickListener?.onItemClick(null,-1)
            }

        }
    }
}
