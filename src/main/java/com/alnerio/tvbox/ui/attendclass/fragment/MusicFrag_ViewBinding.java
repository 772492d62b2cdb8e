/*
 * Butter Knife binder that fills MusicFrag's seven view fields from the inflated layout and clears
 * them again on unbind.
 */
package com.alnerio.tvbox.ui.attendclass.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.util.ZenClockSurface;
import com.alnerio.tvbox.view.WaveLoadingView;

public class MusicFrag_ViewBinding implements Unbinder {
  private MusicFrag target;

  @UiThread
  public MusicFrag_ViewBinding(MusicFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view is not of the
    // given class, so binding fails at once rather than leaving a null field.
    target.rl_music = Utils.findRequiredViewAsType(source, R.id.rl_music, "field 'rl_music'", RelativeLayout.class);
    target.iv_bg_music = Utils.findRequiredViewAsType(source, R.id.iv_bg_music, "field 'iv_bg_music'", ImageView.class);
    target.rl_music_tp = Utils.findRequiredViewAsType(source, R.id.rl_music_tp, "field 'rl_music_tp'", RelativeLayout.class);
    target.tv_music = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tv_music'", TextView.class);
    target.tv_music_subs = Utils.findRequiredViewAsType(source, R.id.tv_music_subs, "field 'tv_music_subs'", TextView.class);
    target.zenClockSurface1 = Utils.findRequiredViewAsType(source, R.id.zenClockSurface1, "field 'zenClockSurface1'", ZenClockSurface.class);
    target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", WaveLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicFrag target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards these fields read null, so code running after unbind sees no views; MusicFrag's
    // teardown null-checks zenClockSurface1 and wave.
    target.rl_music = null;
    target.iv_bg_music = null;
    target.rl_music_tp = null;
    target.tv_music = null;
    target.tv_music_subs = null;
    target.zenClockSurface1 = null;
    target.wave = null;
  }
}
