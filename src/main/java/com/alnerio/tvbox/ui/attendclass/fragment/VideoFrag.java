/*
 * Shows a video in the fl_video container, fetching a play credential first when none was
 * supplied. create sets the video id and credential, then initViews either requests a credential
 * or builds the surface. The player itself is built only in surfaceCreated: any previous player is
 * released, a new one is prepared with the id and credential, and playback starts once it is
 * prepared. Player events, credential results and quality changes go to the VideoListner. The host
 * activity must be a BaseNetActivity for requests and a BasePlayVideoAct for credential failures.
 */
package com.alnerio.tvbox.ui.attendclass.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseFragment;
import com.alnerio.tvbox.base.BaseNetActivity;
import com.alnerio.tvbox.data.ApiImpl;
import com.alnerio.tvbox.data.ResultCallback;
import com.alnerio.tvbox.data.response.ResultResponse;
import com.alnerio.tvbox.ui.attendclass.BasePlayVideoAct;
import com.alnerio.tvbox.ui.home.model.VideoPlayAuthObj;
import com.brivabex.pbengineertool.utils.LogUtil;
import com.brivabex.pbengineertool.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

public class VideoFrag extends BaseFragment {

	@BindView(R.id.fl_video)
	FrameLayout fl_video;
	private SurfaceView	               mSurfaceView;
	/**
	 * Null until the first surfaceCreated. Replaced on each later surfaceCreated and set back to
	 * null by onDestroys.
	 */
	public AliyunVodPlayer				aliyunVodPlayer		= null;
	/**
	 * HD holds the quality code picked in onPrepared for the 720 option. It keeps its previous
	 * value until a prepare finds a suitable quality.
	 */
	private String						vid, playAuth, HD = "";
	private VideoListner				listner;

	public VideoFrag() {
		super(R.layout.frag_video);
	}

	/**
	 * Returns this so it can be chained after the constructor. It must run before initViews,
	 * because both values are read there and in surfaceCreated.
	 */
	public VideoFrag create(String vid, String playAuth) {
		this.vid = vid;
		this.playAuth = playAuth;
		return this;
	}

	/**
	 * On the fetch path, onSuc only stores the credential and signals OnVideoRefreshPlayAuth
	 * without building a surface. Playback then waits until something calls changeQuality(0).
	 */
	public void initViews() {
		if (TextUtils.isEmpty(playAuth))
			getPlayAuth();
		else initSurface();
	}

	@Override
	public void onSuc(String requestCode, ResultResponse result) {
		// The key matches the one videoPlayAuth passes back, so other request codes are ignored.
		switch (requestCode) {
		case "key_video_playauth":
			VideoPlayAuthObj obj = (VideoPlayAuthObj) result.getResult();
			playAuth = obj.getPlayAuth();

			if (listner != null) listner.OnVideoRefreshPlayAuth();

			break;
		}
	}

	@Override
	public void onFail(String request, String message) {
		switch (request) {
		case "key_video_playauth":
			// The null check skips the report when the fragment is no longer attached to an
			// activity.
			if (getActivity() != null) ((BasePlayVideoAct) getActivity()).getPlayAuthFail(message);
			break;
		}
	}

	public AliyunVodPlayer getAliyunVodPlayer() {
		return aliyunVodPlayer;
	}

	/**
	 * Stops and releases the player and removes the surface before fetching a fresh credential.
	 * The screen stays empty until a later changeQuality(0) rebuilds the surface.
	 */
	public void refresh() {
		onDestroys();
		getPlayAuth();
	}

	/**
	 * Only refetches the credential; the current player keeps playing with its existing setup.
	 */
	public void changeQXD() {
		getPlayAuth();
	}

	public void setListner(VideoListner listner) {
		this.listner = listner;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	/**
	 * Each call replaces whatever fl_video holds with a new full-size SurfaceView. Nothing plays
	 * until the system reports the surface as created. The method always returns true.
	 */
	private boolean initSurface() {
		fl_video.setBackgroundColor(Color.rgb(0, 0, 0));
		mSurfaceView = new SurfaceView(getActivity());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		mSurfaceView.setLayoutParams(params);
		fl_video.removeAllViews();
		fl_video.addView(mSurfaceView);
		// Keeps the surface below the window so other views can draw over the video.
		this.mSurfaceView.setZOrderOnTop(false);

		this.mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				LogUtil.d("surfaceChanged");
				aliyunVodPlayer.surfaceChanged();
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				LogUtil.d("surfaceCreated");
				holder.setKeepScreenOn(true);
				// Releasing the old player first means that recreating the surface, for example
				// through changeQuality(0), leaves only one player attached.
				if (aliyunVodPlayer != null) {
					aliyunVodPlayer.stop();
					aliyunVodPlayer.release();
				}
				aliyunVodPlayer = null;
				initVodPlayer();

				// 播放方式一：依次设置PlayAuth (必须)、Display (必须)。
				AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
				aliyunPlayAuthBuilder.setVid(vid);
				aliyunPlayAuthBuilder.setPlayAuth(playAuth);
				// Every new player starts at "LD", the code that changeQuality uses for its 480
				// option.
				aliyunPlayAuthBuilder.setQuality("LD");// 清晰度
				AliyunPlayAuth mPlayAuth = aliyunPlayAuthBuilder.build();
				aliyunVodPlayer.setDisplay(holder);
				aliyunVodPlayer.prepareAsync(mPlayAuth);
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				LogUtil.d("surfaceDestroyed");
			}
		});

		return true;
	}

	/**
	 * Works even when mSurfaceView is already null, which happens when onDestroys runs twice.
	 */
	private void removeSurface() {
		fl_video.removeAllViews();
		if (mSurfaceView != null) {
			this.mSurfaceView.getHolder().getSurface().release();
		}
		this.mSurfaceView = null;
	}

	/**
	 * Must finish before setDisplay and prepareAsync in surfaceCreated, because those calls use
	 * the new instance and its listeners.
	 */
	private void initVodPlayer() {
		aliyunVodPlayer = new AliyunVodPlayer(getActivity());
		aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {

			@Override
			public void onPrepared() {
				if (listner != null) listner.OnVideoPrepared(aliyunVodPlayer.getDuration());
				// Picks the first quality that is neither "FD" nor "LD". For example, with
				// ["FD","LD","SD","HD"] the loop stops at index 2 and HD becomes "SD".
				for (int i = 0; i < aliyunVodPlayer.getMediaInfo().getQualities().size(); i++) {
					String ss = aliyunVodPlayer.getMediaInfo().getQualities().get(i);
					LogUtil.e("清晰度", aliyunVodPlayer.getMediaInfo().getQualities().get(i) + "--" + HD);
					if (!ss.equals("FD") && !ss.equals("LD")) {
						HD = ss;
						break;
					}
				}

				// Playback starts automatically as soon as preparation ends; no caller has to
				// start it.
				aliyunVodPlayer.start();
			}
		});
		// 当播放器出现错误时回调的接口
		aliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {

			@Override
			public void onError(int arg0, int arg1, String msg) {

				LogUtil.e("arg0", arg0 + "--arg1=" + arg1 + "--msg" + msg);
			}
		});
		aliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {

			@Override
			public void onCompletion() {
				if (listner != null) listner.OnVideoCompletion();
				LogUtil.d("onCompletion--- ");
			}
		});

		aliyunVodPlayer.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(int paramInt) {
				LogUtil.d("onBufferingUpdate--- " + paramInt);
			}
		});

		aliyunVodPlayer.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {

			@Override
			public void onChangeQualitySuccess(String finalQuality) {
				if (listner != null) listner.OnVideoOnChangeQualitySuccess();
				LogUtil.d("onChangeQualitySuccess");
			}

			@Override
			public void onChangeQualityFail(int code, String msg) {

				if (listner != null) listner.OnVideoChangeQualityFail();
				ToastUtil.showShort(getActivity(), "清晰度切换失败");
				LogUtil.d("onChangeQualityFail。。。" + code + " ,  " + msg);
			}
		});

		aliyunVodPlayer.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {

			@Override
			public void onSeekComplete() {
				if (listner != null) listner.OnVideoSeekComplete();
				LogUtil.d("onSeekComplete。。。");
				// A seek made while paused also resumes playback.
				if (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused) {
					aliyunVodPlayer.start();
				}

			}
		});

		aliyunVodPlayer.enableNativeLog();
	}

	/**
	 * 0 重新创建画面，360/480/720 切换清晰度
	 * 
	 * @param num
	 */
	public void changeQuality(int num) {
		LogUtil.e(num + "");
		// The 360, 480 and 720 options call the current player directly, so they need a prepared
		// player. Other values do nothing.
		switch (num) {
		case 0:
			initSurface();
			break;
		case 360:
			aliyunVodPlayer.changeQuality("FD");
			break;
		case 480:
			aliyunVodPlayer.changeQuality("LD");
			break;
		case 720:
			// Sends whatever HD holds, which stays empty if no prepare has found a quality other
			// than FD and LD.
			aliyunVodPlayer.changeQuality(HD);
			break;
		}
	}

	/**
	 * Lifecycle teardown does not touch the player; callers must use onDestroys to stop and
	 * release it.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Stops and releases the player, then removes the surface. A second call only clears the
	 * container again.
	 */
	public void onDestroys() {
		if (aliyunVodPlayer != null) {
			aliyunVodPlayer.stop();
			aliyunVodPlayer.release();
			aliyunVodPlayer = null;
		}
		removeSurface();
	}

	public void pause() {
		if (aliyunVodPlayer != null) aliyunVodPlayer.pause();
	}

	/**
	 * Passes this fragment as the receiver, so results reach onSuc and onFail here. No progress
	 * HUD is shown.
	 */
	private void getPlayAuth() {
		videoPlayAuth((BaseNetActivity) getActivity(), this, vid, false);
	}

	/**
	 * With a non-null fragment the result goes to that fragment and setNumLess is skipped.
	 * Otherwise it goes to netAct after setNumLess. onBungle always uses netAct, so netAct must be
	 * non-null.
	 */
	private void videoPlayAuth(BaseNetActivity netAct, BaseFragment fragment, String videoId, boolean needShow) {

		Call<ResultResponse<VideoPlayAuthObj>> call = ApiImpl.getStartApi("videoPlayAuth", true)
				.videoPlayAuth(videoId);
		call.enqueue(new ResultCallback<ResultResponse<VideoPlayAuthObj>>() {

			@Override
			public void onSuc(Response<ResultResponse<VideoPlayAuthObj>> response) {
				if (fragment != null) fragment.onSuc("key_video_playauth", response.body());
				else {
					netAct.setNumLess();
					netAct.onSuc("key_video_playauth", response.body());
				}
			}

			@Override
			public void onFail(String message) {
				if (fragment != null) fragment.onFail("key_video_playauth", message);
				else {
					netAct.setNumLess();
					netAct.onFail("key_video_playauth", message);
				}
			}

			@Override
			public void onBungle(String msgType) {
				netAct.hideHud();
				netAct.onBungle();
			}
		});
		// The HUD is shown only after the request is queued, and only when needShow is true.
		if (needShow) netAct.shawHud();
	}

	/**
	 * Callbacks run on the player's event callbacks and after the credential fetch succeeds. Every
	 * call site checks that listner is set.
	 */
	public interface VideoListner {

		void OnVideoRefreshPlayAuth();

		void OnVideoPrepared(long total);

		void OnVideoCompletion();

		void OnVideoChangeQualityFail();

		void OnVideoOnChangeQualitySuccess();

		void OnVideoSeekComplete();
	}
}
