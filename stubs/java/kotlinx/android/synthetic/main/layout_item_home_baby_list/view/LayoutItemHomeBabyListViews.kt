// Stand-in for the Kotlin Android Extensions synthetic views of layout_item_home_baby_list (the compiler
// plugin is gone in Kotlin 2): each property finds its view by id in the item view.
package kotlinx.android.synthetic.main.layout_item_home_baby_list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alnerio.tvbox.R

val View.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)!!
val View.iv_avatar: ImageView get() = findViewById<ImageView>(R.id.iv_avatar)!!
val View.iv_flag: View get() = findViewById<View>(R.id.iv_flag)!!
val View.cl_content: View get() = findViewById<View>(R.id.cl_content)!!
