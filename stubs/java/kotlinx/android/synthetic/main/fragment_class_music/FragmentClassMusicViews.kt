// Stand-in for the Kotlin Android Extensions synthetic views of fragment_class_music (the compiler
// plugin is gone in Kotlin 2): each property finds its view by id in the fragment's view. The ones
// the fragment reads with ?. are null once the view is gone, as with the plugin.
package kotlinx.android.synthetic.main.fragment_class_music

import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.alnerio.tvbox.R
import com.shehuan.niv.NiceImageView

val Fragment.class_music_cover_play_icon: ImageView? get() = view?.findViewById<ImageView>(R.id.class_music_cover_play_icon)
val Fragment.sb_class_music: SeekBar get() = view!!.findViewById<SeekBar>(R.id.sb_class_music)!!
val Fragment.tv_title: TextView? get() = view?.findViewById<TextView>(R.id.tv_title)
val Fragment.iv_class_music_fm: NiceImageView get() = view!!.findViewById<NiceImageView>(R.id.iv_class_music_fm)!!
val Fragment.tv_class_music_progress: TextView get() = view!!.findViewById<TextView>(R.id.tv_class_music_progress)!!
val Fragment.tv_class_music_duration: TextView get() = view!!.findViewById<TextView>(R.id.tv_class_music_duration)!!
