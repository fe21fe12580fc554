/*
 * A horizontal scroller that, after each scroll change, shows or hides up to four side images
 * depending on whether content lies beyond its left or right edge. setParam has to be called
 * first. Before that, or while the activity is finishing, scrolling only moves the content.
 */
package com.garnora.education.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 栏目横向滚动条：按滚动位置显示或隐藏两侧的阴影图片
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

	private Activity activity;
	private int mScreenWidth;
	private View ll_content;// 栏目内容
	private ImageView leftShade;
	private ImageView rightShade;
	private ImageView leftImage;
	private ImageView rightImage;

	public ColumnHorizontalScrollView(Context context) {
		super(context);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 阴影图片可为 null（不显示）
	 */
	public void setParam(Activity activity, int mScreenWidth, View content, ImageView leftShade,
			ImageView rightShade, ImageView leftImage, ImageView rightImage) {
		this.activity = activity;
		this.mScreenWidth = mScreenWidth;
		this.ll_content = content;
		this.leftShade = leftShade;
		this.rightShade = rightShade;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Without content there is no width to compare against, so the images keep their current
		// visibility.
		if (activity == null || activity.isFinishing() || ll_content == null) {
			return;
		}
		// 左边有内容被卷走时显示左阴影；右边还有没露出的内容时显示右阴影
		boolean left = l > 0;
		// Content remains off the right edge when its width minus the scroll offset is greater
		// than the visible width, capped at the screen width. For example, content 800, offset 200
		// and view 480 give 600 > 480, so the right images show.
		boolean right = ll_content.getWidth() - l > Math.min(getWidth(), mScreenWidth);
		show(leftShade, left);
		show(leftImage, left);
		show(rightShade, right);
		show(rightImage, right);
	}

	private void show(ImageView image, boolean visible) {
		if (image != null) {
			image.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
