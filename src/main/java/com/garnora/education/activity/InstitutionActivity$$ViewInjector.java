package com.garnora.education.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;
import com.garnora.education.widget.FlashView;
import com.garnora.education.widget.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class InstitutionActivity$$ViewInjector<T extends InstitutionActivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.institution_gridview,
				"field 'mGridView'");
		target.mGridView = (MyGridView) finder.castView(view, R.id.institution_gridview,
				"field 'mGridView'");
		view = (View) finder.findRequiredView(source,
				R.id.institution_scrollview, "field 'mPullToRefreshScrollView'");
		target.mPullToRefreshScrollView = (PullToRefreshScrollView) finder.castView(view,
				R.id.institution_scrollview, "field 'mPullToRefreshScrollView'");
		view = (View) finder.findRequiredView(source, R.id.title_back,
				"field 'mTitle_Back'");
		target.mTitle_Back = (ImageButton) finder.castView(view, R.id.title_back,
				"field 'mTitle_Back'");
		view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
		view = (View) finder.findRequiredView(source,
				R.id.institution_advertisement, "field 'mFlashView'");
		target.mFlashView = (FlashView) finder.castView(view,
				R.id.institution_advertisement, "field 'mFlashView'");
	}

	@Override
	public void reset(T target) {

		target.mGridView = null;
		target.mPullToRefreshScrollView = null;
		target.mTitle_Back = null;
		target.title = null;
		target.mFlashView = null;
	}
}
