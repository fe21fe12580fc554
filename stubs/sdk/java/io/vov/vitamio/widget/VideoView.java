// 替身(stand-in)：Vitamio 播放器 SDK 的 VideoView。一个普通 View，不解码不播放，
// 只记下画质、控制条、视频路径和视频布局，供读回。
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 视频控件（布局中用全类名）。
 */
public class VideoView extends View {
	private int videoQuality;
	private MediaController mediaController;
	private String videoPath;
	private int videoLayout;
	private float aspectRatio;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoQuality(int quality) {
		videoQuality = quality;
	}

	public void setMediaController(MediaController controller) {
		mediaController = controller;
	}

	public void setVideoPath(String path) {
		videoPath = path;
	}

	public void setVideoLayout(int layout, float aspectRatio) {
		videoLayout = layout;
		this.aspectRatio = aspectRatio;
	}

	public int getVideoQuality() {
		return videoQuality;
	}

	public MediaController getMediaController() {
		return mediaController;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public int getVideoLayout() {
		return videoLayout;
	}

	public float getVideoAspectRatio() {
		return aspectRatio;
	}
}
