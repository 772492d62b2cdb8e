// Stand-in for the Kotlin Android Extensions synthetic views of fragment_class_question (the
// compiler plugin is gone in Kotlin 2): each property finds its view by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_class_question

import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.TextView
import com.alnerio.tvbox.R

val Fragment.cb_choice_a: TextView get() = view!!.findViewById<TextView>(R.id.cb_choice_a)!!
val Fragment.cb_choice_b: TextView get() = view!!.findViewById<TextView>(R.id.cb_choice_b)!!
val Fragment.cb_choice_c: TextView get() = view!!.findViewById<TextView>(R.id.cb_choice_c)!!
val Fragment.cb_choice_d: TextView get() = view!!.findViewById<TextView>(R.id.cb_choice_d)!!
val Fragment.iv_class_q_image: ImageView get() = view!!.findViewById<ImageView>(R.id.iv_class_q_image)!!
