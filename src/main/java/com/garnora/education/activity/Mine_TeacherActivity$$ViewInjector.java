/*
 * Binds ten view fields of Mine_TeacherActivity to its layout through ButterKnife and clears them
 * on reset. inject finds each id with the Finder, casts the view to the field's type and assigns
 * it. reset nulls the same fields.
 */
package com.garnora.education.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;

/**
 * Direct field writes require the target fields to be reachable from this package.
 */
public class Mine_TeacherActivity$$ViewInjector<T extends Mine_TeacherActivity> implements ButterKnife.Injector<T> {
  /**
   * All ten lookups are required, so a layout missing any id fails immediately with the field
   * description rather than leaving a null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_share, "field 'title_share'");
    target.title_share = finder.castView(view, R.id.title_share, "field 'title_share'");
    // Generic ids map to named fields here: imageView1 becomes bg and imageView2 becomes logo. The
    // string names the field for error messages.
    view = finder.findRequiredView(source, R.id.imageView1, "field 'bg'");
    target.bg = finder.castView(view, R.id.imageView1, "field 'bg'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.list_mine, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_mine, "field 'listView'");
    view = finder.findRequiredView(source, R.id.textView1, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.textView1, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'logo'");
    target.logo = finder.castView(view, R.id.imageView2, "field 'logo'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
  }

  /**
   * Releases every view reference that inject set.
   */
  @Override public void reset(T target) {
    target.title_share = null;
    target.bg = null;
    target.title_back = null;
    target.listView = null;
    target.nickname = null;
    target.image3 = null;
    target.logo = null;
    target.image2 = null;
    target.image1 = null;
    target.count = null;
  }
}
