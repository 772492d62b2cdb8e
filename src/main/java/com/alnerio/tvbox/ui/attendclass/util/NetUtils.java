/*
 * Builds dialogs from one shared layout, sized by two dimension resources. On the network dialog,
 * the confirm button dismisses the dialog and finishes the activity. On the no-content dialog, the
 * tips text is replaced and the confirm button only dismisses that dialog.
 */
package com.alnerio.tvbox.ui.attendclass.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnerio.tvbox.R;
import com.brivabex.pbengineertool.utils.DialogUtil;

public class NetUtils {
	private Dialog	dia_net	= null;

	public interface NetListner {
		void onNetStart();
	}

	public void showDiaNet(final Activity act) {
		// dia_net holds only the latest dialog. The network dialog's click handler dismisses
		// whatever dia_net refers to at click time.
		dia_net = null;
		View parent = LayoutInflater.from(act).inflate(R.layout.dia_play_net_error, null);
		TextView tv_sure = (TextView) parent.findViewById(R.id.tv_sure);
		// Both size values are taken as pixel offsets from dimension resources, so the dialog size
		// follows each screen density bucket.
		dia_net = DialogUtil.getDialogCer(act, parent, (int) act.getResources().getDimensionPixelOffset(R.dimen.dim741),
				(int) act.getResources().getDimensionPixelOffset(R.dimen.dim625));
		tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				dia_net.dismiss();
				// Finishing the activity after dismissing means this dialog always ends the screen
				// that showed it.
				act.finish();
			}
		});
	}

	public void showDiaNoContent(final Activity act) {
		dia_net = null;
		View parent = LayoutInflater.from(act).inflate(R.layout.dia_play_net_error, null);
		TextView tv_sure = (TextView) parent.findViewById(R.id.tv_sure);
		TextView tv_tips = (TextView) parent.findViewById(R.id.tv_tips);
		tv_tips.setText("请到家长小程序端进行学习哦");
		dia_net = DialogUtil.getDialogCer(act, parent, act.getResources().getDimensionPixelOffset(R.dimen.dim741),
				act.getResources().getDimensionPixelOffset(R.dimen.dim625));
		// The dialog is captured in a local variable, so this button dismisses its own dialog even
		// after a later call replaces dia_net.
		final Dialog dialog = dia_net;
		tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				dialog.dismiss();
			}
		});
	}
}
