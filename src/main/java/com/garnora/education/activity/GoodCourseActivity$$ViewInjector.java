/*
 * Binds the eight annotated views of GoodCourseActivity to the activity's fields and clears them
 * in reset. These are the pull-to-refresh course list, the title bar's back button, title, text
 * and image button, and the search row with its input and button. inject resolves each id from
 * source through the finder, which fails on a missing view, then casts it to the field type.
 */
package com.garnora.education.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GoodCourseActivity$$ViewInjector<T extends GoodCourseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names differ from ids here (list_goodcourse goes into mPullToRefreshListView, button1
    // into search), so each description names the field, not the id.
    view = finder.findRequiredView(source, R.id.list_goodcourse, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.list_goodcourse, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layout_search'");
    target.layout_search = finder.castView(view, R.id.layout_search, "field 'layout_search'");
    view = finder.findRequiredView(source, R.id.title_rightbtn, "field 'title_rightbtn'");
    target.title_rightbtn = finder.castView(view, R.id.title_rightbtn, "field 'title_rightbtn'");
    view = finder.findRequiredView(source, R.id.searchtext, "field 'text'");
    target.text = finder.castView(view, R.id.searchtext, "field 'text'");
    view = finder.findRequiredView(source, R.id.button1, "field 'search'");
    target.search = finder.castView(view, R.id.button1, "field 'search'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
  }

  /**
   * Every field set in inject is nulled here, so both methods must change together when a view is
   * added.
   */
  @Override public void reset(T target) {
    target.mPullToRefreshListView = null;
    target.mTitleBack = null;
    target.mTitle = null;
    target.layout_search = null;
    target.title_rightbtn = null;
    target.text = null;
    target.search = null;
    target.title_right = null;
  }
}
