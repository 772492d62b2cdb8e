/*
 * Shows the props a class needs before it starts. newInstance stores a ToolBean list in the
 * arguments under "list", onCreate reads it back, and onActivityCreated writes the prop count into
 * a tip and gives the list to a horizontal RecyclerView. Each row loads the prop's image through
 * Glide from AppUtils.resolveUrl and shows its name, while the ready button calls playFirst on
 * detailActivity.
 */
package com.alnerio.tvbox.clazz

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenlenix.net.bean.ToolBean
import com.zenlenix.widgets.BaseListAdapter
import com.zenlenix.widgets.BaseViewHolder
import com.bumptech.glide.Glide
import com.alnerio.tvbox.R
import com.alnerio.tvbox.util.AppUtils

/**
 * 课程准备 Fragment
 */
class ClassPrepareFragment : ClassBaseFragment() {
    /**
     * Null until onCreate runs, and it stays null if the arguments hold no "list" entry.
     */
    private var dataList: List<ToolBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // The key must match the one written in newInstance.
        @Suppress("UNCHECKED_CAST")
        dataList = args?.getSerializable("list") as ArrayList<ToolBean>?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_class_prepare, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        // detailActivity comes from ClassBaseFragment; when it is null the click does nothing.
        view.findViewById<TextView>(R.id.tv_ready).setOnClickListener { detailActivity?.playFirst() }
        view.findViewById<TextView>(R.id.tv_ready).requestFocus()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null list shows a count of 0; for example, three beans give 3.
        view!!.findViewById<TextView>(R.id.tv_tips).text = "上课前请先准备好以下${dataList?.size?:0}个道具哦！"
        val adapter = PrepareListAdapter()
        adapter.setItems(dataList)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class PrepareListAdapter : BaseListAdapter<ToolBean>(context) {


        override fun onCreateNormalViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_item_class_prepare, parent, false)
            return MyViewHolder(view)
        }

        private inner class MyViewHolder(itemView: View) : BaseViewHolder(itemView) {
            override fun onBindViewHolder(position: Int) {
                val bean = getItem(position)
                // Passing the fragment to Glide.with ties the request to the fragment's lifecycle.
                Glide.with(this@ClassPrepareFragment).load(AppUtils.resolveUrl(bean.image)).into(itemView.findViewById<ImageView>(R.id.iv_tool_image))
                itemView.findViewById<TextView>(R.id.tv_tool_name).text = bean.name
            }
        }
    }

    companion object {

        /**
         * onCreate only finds the list in the arguments, so fragments should be built here and not
         * through the plain constructor.
         */
        fun newInstance(list: ArrayList<ToolBean>): ClassPrepareFragment {
            val f = ClassPrepareFragment()
            f.arguments = Bundle().apply { putSerializable("list", list) }
            return f
        }

    }
}
