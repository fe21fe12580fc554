/*
 * An advertisement carousel. setData rebuilds one image page and one indicator dot per
 * advertisement and loads each image with Picasso, while a page listener highlights the selected
 * page's dot. A main-thread Handler re-posts switchTask every SWITCH_TIME ms to advance the pager
 * in a cycle while there are at least two pages. Both setData and cancelSwitch remove any pending
 * switch first, so no more than one timer chain is queued.
 */
package com.garnora.education.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnotix.marui.R;
import com.garnora.education.adapter.MyPagerAdapter;
import com.garnora.education.model.Advertisement;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：每个广告一页图片，下方圆点指示当前页，每隔几秒自动切换，直到 cancelSwitch()
 */
public class FlashView extends FrameLayout {

	private static final int SWITCH_TIME = 4000;

	private ViewPager mViewPager;
	private LinearLayout mDots;
	/**
	 * This list is handed to MyPagerAdapter once; setData refills it in place and then notifies
	 * the adapter.
	 */
	private List<View> imageViews = new ArrayList<View>();
	private List<ImageView> dotViews = new ArrayList<ImageView>();
	private Handler handler = new Handler(Looper.getMainLooper());

	private Runnable switchTask = new Runnable() {
		@Override
		public void run() {
			if (imageViews.size() > 1) {
				// The modulo wraps the last page back to the first: with 3 pages, page 2 becomes
				// (2+1)%3 = 0. The task re-posts itself only while more than one page exists.
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % imageViews.size());
				handler.postDelayed(this, SWITCH_TIME);
			}
		}
	};

	public FlashView(Context context) {
		this(context, null);
	}

	public FlashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.advertisement_viewpager, this, true);
		mViewPager = (ViewPager) findViewById(R.id.viewpager_base);
		mDots = (LinearLayout) findViewById(R.id.ll_viewpaper);
		mViewPager.setAdapter(new MyPagerAdapter(imageViews));
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(position);
			}
		});
	}

	/**
	 * 显示这些广告；null 或空表示没有广告
	 */
	public void setData(List<Advertisement> list) {
		// Cancelling first stops the old chain from firing while pages are replaced, and keeps the
		// post below from adding a second chain.
		cancelSwitch();
		imageViews.clear();
		dotViews.clear();
		mDots.removeAllViews();
		if (list != null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			for (Advertisement ad : list) {
				ImageView image = (ImageView) inflater.inflate(R.layout.advertisement_item, mViewPager, false);
				String path = ad.getImagesaddr();
				// Paths already starting with "http" load as given, relative paths get the fixed
				// server prefix, and a null path goes to Picasso unchanged.
				if (path != null && !path.startsWith("http")) {
					path = "http://203.0.113.10:8080/Education/" + path;
				}
				Picasso.with(getContext()).load(path).into(image);
				imageViews.add(image);

				ImageView dot = new ImageView(getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// These margins are raw pixels, so dot spacing differs with screen density.
				params.leftMargin = 5;
				params.rightMargin = 5;
				mDots.addView(dot, params);
				dotViews.add(dot);
			}
		}
		mViewPager.getAdapter().notifyDataSetChanged();
		// Reset to the first page and dot. With no advertisements, showDot(0) finds no dots and
		// changes nothing.
		mViewPager.setCurrentItem(0);
		showDot(0);
		if (imageViews.size() > 1) {
			handler.postDelayed(switchTask, SWITCH_TIME);
		}
	}

	/**
	 * 停止自动切换
	 */
	public void cancelSwitch() {
		handler.removeCallbacks(switchTask);
	}

	private void showDot(int position) {
		for (int i = 0; i < dotViews.size(); i++) {
			dotViews.get(i).setImageResource(i == position ? R.drawable.page_indicator_focused
					: R.drawable.page_indicator_unfocused);
		}
	}
}
