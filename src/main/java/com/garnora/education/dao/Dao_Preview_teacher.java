package com.garnora.education.dao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.jalnotix.marui.R;
import com.garnora.education.adapter.Preview_TeacherAdapter;
import com.garnora.education.config.MyApplication;
import com.garnora.education.fragment.Fragment_Tabbar2;
import com.garnora.education.widget.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 预约页的老师页：下拉从头重新加载，上拉加载下一页（每页 5 个）
 */
public class Dao_Preview_teacher {

	private PullToRefreshScrollView mPullToRefreshScrollView;
	private MyGridView mGridView;
	private Preview_TeacherAdapter adapter;

	@SuppressLint("InflateParams")
	public View initView(LayoutInflater inflater, Activity context) {
		View view = inflater.inflate(R.layout.preview_institution, null);
		mPullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.institution_scrollview);
		mGridView = (MyGridView) view.findViewById(R.id.yuyue_gridview);
		adapter = new Preview_TeacherAdapter(inflater, context);
		mGridView.setAdapter(adapter);
		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// 偏移回到 0，Fragment_Tabbar2 显示时会清空旧数据
				Fragment_Tabbar2.currentStartNum_teacher = 0;
				Fragment_Tabbar2.getData_teacher(MyApplication.getInstance().getCurrentCity(),
						Fragment_Tabbar2.currentStartNum_teacher);
				new RefreshCompleteTask().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				Fragment_Tabbar2.currentStartNum_teacher += 5;
				Fragment_Tabbar2.getData_teacher(MyApplication.getInstance().getCurrentCity(),
						Fragment_Tabbar2.currentStartNum_teacher);
				new RefreshCompleteTask().execute();
			}
		});
		return view;
	}

	public Preview_TeacherAdapter getAdapter() {
		return adapter;
	}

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
			mPullToRefreshScrollView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}
