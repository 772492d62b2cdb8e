// Stand-in for the Kotlin Android Extensions synthetic views of layout_item_list_footer (the compiler
// plugin is gone in Kotlin 2): each property finds its view by id in the item view.
package kotlinx.android.synthetic.main.layout_item_list_footer.view

import android.view.View
import com.alnerio.tvbox.R

val View.btn_top: View get() = findViewById<View>(R.id.btn_top)!!
