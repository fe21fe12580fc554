/*
 * Binds TeacherActivity's five annotated view fields to their layout ids and clears them again.
 * inject looks up each id as a required view in the source, then casts it to the field's declared
 * type and assigns it. reset nulls the same five fields.
 */
package com.garnora.education.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;
import com.garnora.education.widget.FlashView;
import com.garnora.education.widget.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TeacherActivity$$ViewInjector<T extends TeacherActivity> implements ButterKnife.Injector<T>{
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when no view with this id is found.
    view = finder.findRequiredView(source, R.id.teacher_gridview, "field 'mGridView'");
    // castView converts the found view to the target field's declared type.
    target.mGridView = finder.castView(view, R.id.teacher_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.teacher_scrollview, "field 'mPullToRefreshScrollView'");
    target.mPullToRefreshScrollView = finder.castView(view, R.id.teacher_scrollview, "field 'mPullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.teacher_advertisement, "field 'mFlashView'");
    target.mFlashView = finder.castView(view, R.id.teacher_advertisement, "field 'mFlashView'");
  }

  /**
   * Nulls every field set by inject so the views are no longer held through the target.
   */
  @Override public void reset(T target) {
    target.mGridView = null;
    target.title = null;
    target.title_back = null;
    target.mPullToRefreshScrollView = null;
    target.mFlashView = null;
  }
}
