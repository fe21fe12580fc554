/*
 * Binds the five view fields of an InstitutionActivity to views found by id in the given source,
 * and clears them again on reset. Each lookup is required, so a missing view or a view of the
 * wrong type fails with an error that names the field given in the quoted string.
 */
package com.garnora.education.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;

public class InstitutionActivity$$ViewInjector<T extends InstitutionActivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// Reused for each lookup; each found view is cast to the declared type of its field before
		// it is assigned.
		View view;
		view = finder.findRequiredView(source, R.id.institution_gridview,
				"field 'mGridView'");
		target.mGridView = finder.castView(view, R.id.institution_gridview,
				"field 'mGridView'");
		view = finder.findRequiredView(source,
				R.id.institution_scrollview, "field 'mPullToRefreshScrollView'");
		target.mPullToRefreshScrollView = finder.castView(view,
				R.id.institution_scrollview, "field 'mPullToRefreshScrollView'");
		view = finder.findRequiredView(source, R.id.title_back,
				"field 'mTitle_Back'");
		target.mTitle_Back = finder.castView(view, R.id.title_back,
				"field 'mTitle_Back'");
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source,
				R.id.institution_advertisement, "field 'mFlashView'");
		target.mFlashView = finder.castView(view,
				R.id.institution_advertisement, "field 'mFlashView'");
	}

	@Override
	public void reset(T target) {

		// Drops the references set by inject; after this the fields stay null until inject runs
		// again.
		target.mGridView = null;
		target.mPullToRefreshScrollView = null;
		target.mTitle_Back = null;
		target.title = null;
		target.mFlashView = null;
	}
}
