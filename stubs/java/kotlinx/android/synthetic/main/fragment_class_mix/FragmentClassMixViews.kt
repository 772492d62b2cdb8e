// Stand-in for the Kotlin Android Extensions synthetic views of fragment_class_mix (the compiler
// plugin is gone in Kotlin 2): the property finds its view by id in the fragment's view, null once
// the view is gone, as with the plugin.
package kotlinx.android.synthetic.main.fragment_class_mix

import android.support.v4.app.Fragment
import com.alnerio.tvbox.R
import com.alnerio.tvbox.views.WaveView

val Fragment.waveView: WaveView? get() = view?.findViewById<WaveView>(R.id.waveView)
