// Stand-in for the Kotlin Android Extensions synthetic views of layout_item_home_course_list_shiting (the compiler
// plugin is gone in Kotlin 2): each property finds its view by id in the item view.
package kotlinx.android.synthetic.main.layout_item_home_course_list_shiting.view

import android.view.View
import com.alnerio.tvbox.R

val View.ll_root_shiting: View get() = findViewById<View>(R.id.ll_root_shiting)!!
