/*
 * Pages a fixed list of ready-made views. Each page is added to the container when the ViewPager
 * requests it and removed when it is destroyed, and the view itself serves as the page key.
 */
package com.garnora.education.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 显示给定页面的 ViewPager 适配器
 */
public class MyPagerAdapter extends PagerAdapter {

	private List<View> list;

	public MyPagerAdapter(List<View> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This comparison works because instantiateItem returns the very view it added.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(list.get(position));
		return list.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// 换了页面后旧页面全部重建
		return POSITION_NONE;
	}
}
