/*
 * Binds the twelve view fields of Mine_InstitutionActivity to views in its layout, and clears them
 * again. inject looks each field up by resource id through the ButterKnife Finder and casts it to
 * the field's declared type. reset sets the same fields back to null. The activity calls
 * ButterKnife.inject in onCreate, so these fields are filled before its other methods use them.
 */
package com.garnora.education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;
import com.garnora.education.widget.ColumnHorizontalScrollView;
import com.garnora.education.widget.MyListView;

public class Mine_InstitutionActivity$$ViewInjector<T extends Mine_InstitutionActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair finds the view under source, throwing when the id is absent, then casts it. The
   * quoted text names the field in the failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    // The teachers id is stored in mRadioGroup_content, the container that later receives one
    // image per teacher.
    view = finder.findRequiredView(source, R.id.teachers, "field 'mRadioGroup_content'");
    target.mRadioGroup_content = finder.castView(view, R.id.teachers, "field 'mRadioGroup_content'");
    view = finder.findRequiredView(source, R.id.title_share, "field 'title_share'");
    target.title_share = finder.castView(view, R.id.title_share, "field 'title_share'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.list_mine, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_mine, "field 'listView'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    target.mColumnHorizontalScrollView = finder.castView(view, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
  }

  /**
   * Nulls exactly the fields inject assigned. Any use of them before a new inject meets null.
   */
  @Override public void reset(T target) {
    target.image3 = null;
    target.mRadioGroup_content = null;
    target.title_share = null;
    target.title_back = null;
    target.listView = null;
    target.bg = null;
    target.count = null;
    target.mColumnHorizontalScrollView = null;
    target.image1 = null;
    target.nickname = null;
    target.logo = null;
    target.image2 = null;
  }
}
