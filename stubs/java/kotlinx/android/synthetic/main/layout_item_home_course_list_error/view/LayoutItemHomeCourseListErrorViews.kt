// Stand-in for the Kotlin Android Extensions synthetic views of layout_item_home_course_list_error (the compiler
// plugin is gone in Kotlin 2): each property finds its view by id in the item view.
package kotlinx.android.synthetic.main.layout_item_home_course_list_error.view

import android.view.View
import com.alnerio.tvbox.R

val View.btn_course_retry: View get() = findViewById<View>(R.id.btn_course_retry)!!
