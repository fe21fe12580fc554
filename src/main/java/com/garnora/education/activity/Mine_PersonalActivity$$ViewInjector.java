/*
 * Binds the twelve view fields of Mine_PersonalActivity to views in its layout and clears them
 * again. inject looks up each id through the given Finder, casts the view to the field's type and
 * stores it on the target. reset sets the same fields back to null.
 */
package com.garnora.education.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;

/**
 * T is bounded by Mine_PersonalActivity so the fields can be assigned directly, which requires
 * them to be reachable from this package.
 */
public class Mine_PersonalActivity$$ViewInjector<T extends Mine_PersonalActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. With ButterKnife's Finder, a missing id fails right away with the
   * quoted field description instead of leaving a null field, so the layout set before inject must
   * contain all twelve ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    target.mColumnHorizontalScrollView = finder.castView(view, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.list_mine, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_mine, "field 'listView'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.jifen, "field 'jifen'");
    target.jifen = finder.castView(view, R.id.jifen, "field 'jifen'");
    view = finder.findRequiredView(source, R.id.collection, "field 'collection'");
    target.collection = finder.castView(view, R.id.collection, "field 'collection'");
    view = finder.findRequiredView(source, R.id.scrollView1, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView1, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.textView1, "field 'nickname'");
    // Ids and field names do not always match, as here and for scrollView1 and textView1. The
    // description string carries the field name so a failure points at the field.
    view = finder.findRequiredView(source, R.id.teachers, "field 'mRadioGroup_content'");
    target.mRadioGroup_content = finder.castView(view, R.id.teachers, "field 'mRadioGroup_content'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.yuding, "field 'yuding'");
    target.yuding = finder.castView(view, R.id.yuding, "field 'yuding'");
    view = finder.findRequiredView(source, R.id.title_share, "field 'title_share'");
    target.title_share = finder.castView(view, R.id.title_share, "field 'title_share'");
  }

  /**
   * Undoes inject by nulling each field, so the activity no longer holds the views after reset.
   */
  @Override public void reset(T target) {
    target.mColumnHorizontalScrollView = null;
    target.listView = null;
    target.bg = null;
    target.jifen = null;
    target.collection = null;
    target.mScrollView = null;
    target.nickname = null;
    target.mRadioGroup_content = null;
    target.title_back = null;
    target.logo = null;
    target.yuding = null;
    target.title_share = null;
  }
}
