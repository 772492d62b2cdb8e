/*
 * Binds a list of course sections to one of five row layouts chosen by each item's own viewType:
 * content, homework, poster, quiz and end rows. Content rows are the richest: they decide between
 * a lock icon, a progress label or a finished badge using the item's access flag and progress,
 * plus course-wide state. That course-wide state is the unlock flag and product type stored by
 * setStatus, and it is read only when a content row binds. So setStatus should run before those
 * rows are bound or rebound. Content and end rows pass clicks to itemClickListener with the item
 * and its position.
 */
package com.alnerio.tvbox.section

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.AppCompatTextView
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenlenix.net.bean.SectionBean
import com.zenlenix.net.response.LessonPosterStatusResponse
import com.zenlenix.util.MoneyUtils
import com.zenlenix.util.SpanBuilder
import com.zenlenix.widgets.BaseListAdapter
import com.zenlenix.widgets.BaseViewHolder
import com.bumptech.glide.Glide
import com.shehuan.niv.NiceImageView
import com.alnerio.tvbox.R
import com.alnerio.tvbox.util.AppUtils
import com.miroto.xlog.Logger

class SectionListAdapter(context: Context) : BaseListAdapter<SectionBean>(context) {
    
    /**
     * Starts true, so until setStatus is called no content row is locked by this course-wide flag.
     */
    private var unlock = true
    /**
     * Until setStatus runs, this matches neither "0" nor "1", so content rows skip the start-date
     * lock check.
     */
    private var courseProductType = ""
    
    var posterStatus: LessonPosterStatusResponse? = null
    
    
    /**
     * The row type is read from the data item, so each SectionBean picks its own layout; the !!
     * throws if getItem returns null for this position.
     */
    override fun getDataViewType(position: Int): Int {
        return getItem(position)!!.viewType
    }
    
    /**
     * Only stores the values; rows already on screen keep their old look until they are bound
     * again.
     */
    fun setStatus(unlock: Boolean, courseProductType: String) {
        this.unlock = unlock
        this.courseProductType = courseProductType
    }
    
    override fun onCreateNormalViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        // Any view type not listed gets a null holder. The quiz type inflates the same layout as
        // content rows, which is why TestViewHolder can look up the same view ids.
        return when (viewType) {
            SectionBean.TYPE_CONTENT -> MyViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.layout_item_section_list, parent, false)
            )
            SectionBean.TYPE_HOMEWORK -> HomeworkViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.layout_item_section_list_homework, parent, false)
            )
            SectionBean.TYPE_POSTER -> PosterViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.layout_item_section_list_poster, parent, false)
            )
            SectionBean.TYPE_AI_TEST -> TestViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.layout_item_section_list, parent, false)
            )
            SectionBean.TYPE_END -> EndViewHolder (
                LayoutInflater.from(mContext).inflate(R.layout.layout_item_section_list_end, parent, false)
            )
            else -> null
        }
    }
    
    /**
     * Binds a normal lesson row: its day label, name, latest marker, lock or progress state, and
     * thumbnail.
     */
    private inner class MyViewHolder(itemView: View) : BaseViewHolder(itemView) {
        
        override fun onBindViewHolder(position: Int) {
            
            val item = getItem(position)
    
            //是否是第一节
            if (item.isFirst) {
                itemView.findViewById<TextView>(R.id.tv_section_day).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_section_day).text = "Day ${item.dayOfTheWeek}"
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so names line up whether or
                // not a row starts a day.
                itemView.findViewById<TextView>(R.id.tv_section_day).visibility = View.INVISIBLE
            }
            
            itemView.findViewById<AppCompatTextView>(R.id.tv_section_name).text =
                    item.name
            
            //是否是最新学习
            if (item.latestSection) {
                itemView.findViewById<TextView>(R.id.tv_latest_study).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tv_latest_study).visibility = View.GONE
            }
            
            // The checks run in order of priority: item access, then the course-wide unlock flag,
            // then start-date gating for product types "0" and "1". In every other case the row is
            // open. For example, with an accessible item, unlock true, type "1" and a startDate
            // one hour ahead, the lock shows and both progress labels are hidden.
            if (!item.canAccess()) {
                itemView.findViewById<ImageView>(R.id.iv_study_lock).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_study_finish).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_study_process).visibility = View.GONE
            } else if (!unlock) {
                itemView.findViewById<ImageView>(R.id.iv_study_lock).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_study_finish).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_study_process).visibility = View.GONE
            } else if (courseProductType == "0" || courseProductType == "1") {
                val currentTimeMillis = System.currentTimeMillis()
                // startDate is compared with System.currentTimeMillis, so it is taken as epoch
                // milliseconds.
                if (item.startDate > currentTimeMillis) {
                    itemView.findViewById<ImageView>(R.id.iv_study_lock).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_study_finish).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_study_process).visibility = View.GONE
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_study_lock).visibility = View.GONE
                    //已经学习完成
                    if (item.process == 100) {
                        itemView.findViewById<TextView>(R.id.tv_study_process).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_study_finish).visibility = View.VISIBLE
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_study_process).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_study_finish).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_study_process).text = "已学习${item.process}%"
                    }
                }
                
            } else {
                itemView.findViewById<ImageView>(R.id.iv_study_lock).visibility = View.GONE
                
                //已经学习完成
                if (item.process == 100) {
                    itemView.findViewById<TextView>(R.id.tv_study_process).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_study_finish).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.tv_study_process).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_study_finish).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_study_process).text = "已学习${item.process}%"
                }
            }
            
            // Content thumbnails are requested with 240, while quiz rows request theirs with 400.
            val imageUrl = AppUtils.resolveImageUrl(item.image, 240)
            Glide.with(mContext).load(imageUrl).placeholder(R.drawable.ic_default_169)
                .into(itemView.findViewById<NiceImageView>(R.id.iv_section_image))
    
            // Focus is only requested, never cleared, so a rebound row that is no longer marked
            // focused does not give focus up here.
            if (item.isFocused) {
                itemView.requestFocus()
            }
        }
        
        override fun onItemClick(view: View?, position: Int) {
            super.onItemClick(view, position)
            itemClickListener?.onItemClick(getItem(position), position)
        }
    }
    
    /**
     * The homework row's icon is enabled and labelled from the section's progress and
     * homeworkStatus.
     */
    private inner class HomeworkViewHolder(itemView: View) : BaseViewHolder(itemView) {
        
        override fun onBindViewHolder(position: Int) {
            val item = getItem(position)
            Logger.e("item.process:${item.process},status:${item.homeworkStatus}")
            // An unfinished section shows a disabled submit button. Once progress hits 100, status
            // "1" enables submitting, and "2" or "3" switches the label to viewing the homework.
            // Any other status changes neither view.
            if (item.process != 100) {
                itemView.findViewById<ImageView>(R.id.iv_section_homework).isEnabled = false
                itemView.findViewById<TextView>(R.id.tv_section_homework_name).text = "提交作业"
            } else {
                if (item.homeworkStatus == "1") {
                    itemView.findViewById<ImageView>(R.id.iv_section_homework).isEnabled = true
                    itemView.findViewById<TextView>(R.id.tv_section_homework_name).text = "提交作业"
                } else if (item.homeworkStatus == "2" || item.homeworkStatus == "3") {
                    itemView.findViewById<ImageView>(R.id.iv_section_homework).isEnabled = true
                    itemView.findViewById<TextView>(R.id.tv_section_homework_name).text = "查看作业"
                }
            }
        }
    }
    
    private inner class TestViewHolder(itemView: View) : BaseViewHolder(itemView) {
        
        override fun onBindViewHolder(position: Int) {
            // Without quiz data the bind returns at once and sets none of the row's views.
            val quizRes = getItem(position).quizRes ?: kotlin.run {
                Logger.i("quizRes is null")
                return
            }
            // These rows reuse the content layout, so the day label and latest marker are hidden
            // here.
            itemView.findViewById<TextView>(R.id.tv_section_day).visibility = View.INVISIBLE
            
            itemView.findViewById<AppCompatTextView>(R.id.tv_section_name).text = quizRes.name
            
            itemView.findViewById<TextView>(R.id.tv_latest_study).visibility = View.GONE
            
            val imageUrl = AppUtils.resolveImageUrl(quizRes.image, 400)
            Glide.with(mContext).load(imageUrl).placeholder(R.drawable.ic_default_169)
                .into(itemView.findViewById<NiceImageView>(R.id.iv_section_image))
        }
        
    }
    
    /**
     * The poster row shows a money amount followed by a claim-status word in one styled text.
     */
    private inner class PosterViewHolder(itemView: View) : BaseViewHolder(itemView) {
        
        override fun onBindViewHolder(position: Int) {
            val item = getItem(position)
            val spanBuilder = SpanBuilder()
            // The amount is formatted by MoneyUtils and coloured with the accent colour.
            spanBuilder.append(MoneyUtils.formatMoney(item.money), ForegroundColorSpan(mContext.resources.getColor(R.color.colorAccent)))
            // awardStatus "2" or "3" reads as claimed; every other value, including null, reads as
            // unclaimed, and the word is drawn in white.
            spanBuilder.append(if (item.awardStatus == "2" || item.awardStatus == "3") "已领取" else "未领取",Color.WHITE)
            itemView.findViewById<TextView>(R.id.tv_section_text_poster).text = spanBuilder
        }
    }
    
    /**
     * The end row binds no data; its layout is shown as inflated.
     */
    private inner class EndViewHolder(itemView: View) : BaseViewHolder(itemView) {
        
        override fun onBindViewHolder(position: Int) {
        }
        
        /**
         * Logs the position, then hands the end item to the listener like a content row.
         */
        override fun onItemClick(view: View?, position: Int) {
            super.onItemClick(view, position)
            Logger.e("position:$position")
            itemClickListener?.onItemClick(getItem(position), position)
        }
    }
}
