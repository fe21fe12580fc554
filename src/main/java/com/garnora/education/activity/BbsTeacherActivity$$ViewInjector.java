/*
 * Binds BbsTeacherActivity's five view fields to views found by id in the given source, and clears
 * them in reset. Every lookup is required, so a layout lacking one of these ids stops injection
 * with an error that names the missing field.
 */
package com.garnora.education.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;

public class BbsTeacherActivity$$ViewInjector<T extends com.garnora.education.activity.BbsTeacherActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.search, "field 'search'");
      target.search = finder.castView(view, R.id.search, "field 'search'");
      view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
      target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
      view = finder.findRequiredView(source, R.id.list_bbs, "field 'mPullToRefreshListView'");
      // The view with id list_bbs is stored in mPullToRefreshListView; the quoted string only
      // names that field if the lookup fails.
      target.mPullToRefreshListView = finder.castView(view, R.id.list_bbs, "field 'mPullToRefreshListView'");
      view = finder.findRequiredView(source, R.id.title, "field 'title'");
      target.title = finder.castView(view, R.id.title, "field 'title'");
      view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
      target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    }

    /**
     * Nulls every bound field so the target no longer holds its views.
     */
    @Override public void reset(T target) {
      target.search = null;
      target.title_back = null;
      target.mPullToRefreshListView = null;
      target.title = null;
      target.title_right = null;
    }
  }
