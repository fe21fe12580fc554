/*
 * Builds one pull-to-refresh grid page for the booking screen and leaves the adapter and data
 * loading to subclasses. initView inflates the layout, gets the adapter from createAdapter, and
 * wires pull-down to load(false) and pull-up to load(true). Each pull also starts a background
 * task that ends the refresh indicator after 600 ms, whenever the data arrives.
 */
package com.garnora.education.dao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ScrollView;

import com.jalnotix.marui.R;
import com.garnora.education.widget.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 预约页的一页：下拉从头重新加载，上拉加载下一页（每页 5 个）
 */
public abstract class Dao_Preview<A extends BaseAdapter> {

	private PullToRefreshScrollView mPullToRefreshScrollView;
	private A adapter;

	@SuppressLint("InflateParams")
	public View initView(LayoutInflater inflater, Activity context) {
		View view = inflater.inflate(R.layout.preview_institution, null);
		mPullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.institution_scrollview);
		// createAdapter runs only inside initView, so getAdapter returns null until initView has
		// been called.
		adapter = createAdapter(inflater, context);
		((MyGridView) view.findViewById(R.id.yuyue_gridview)).setAdapter(adapter);
		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// 偏移回到 0，Fragment_Tabbar2 显示时会清空旧数据
				load(false);
				new RefreshCompleteTask().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				load(true);
				new RefreshCompleteTask().execute();
			}
		});
		return view;
	}

	public A getAdapter() {
		return adapter;
	}

	protected abstract A createAdapter(LayoutInflater inflater, Activity context);

	/** 通过 Fragment_Tabbar2 加载：nextPage 为 true 时偏移加 5，否则回到 0 */
	protected abstract void load(boolean nextPage);

	private class RefreshCompleteTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			// 让刷新提示停留片刻
			try {
				Thread.sleep(600);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// onPostExecute runs on the main thread, which is where the refresh view has to be
			// updated.
			mPullToRefreshScrollView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}
