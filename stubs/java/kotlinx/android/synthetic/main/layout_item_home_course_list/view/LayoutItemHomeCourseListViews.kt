// Stand-in for the Kotlin Android Extensions synthetic views of layout_item_home_course_list (the compiler
// plugin is gone in Kotlin 2): each property finds its view by id in the item view.
package kotlinx.android.synthetic.main.layout_item_home_course_list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alnerio.tvbox.R

val View.fl_root: View get() = findViewById<View>(R.id.fl_root)!!
val View.tv_content_title: TextView get() = findViewById<TextView>(R.id.tv_content_title)!!
val View.tv_content_subtitle: TextView get() = findViewById<TextView>(R.id.tv_content_subtitle)!!
val View.imageView: ImageView get() = findViewById<ImageView>(R.id.imageView)!!
val View.tv_latest_study: View get() = findViewById<View>(R.id.tv_latest_study)!!
