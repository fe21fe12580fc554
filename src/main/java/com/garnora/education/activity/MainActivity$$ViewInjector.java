/*
 * Binds the twelve bottom tab-bar views of MainActivity onto its fields and clears them again:
 * four LinearLayout tabs, each with an ImageView icon and a TextView label. ButterKnife calls
 * inject with a Finder that looks the views up in source, and calls reset when the binding is
 * released. Every field here is a required binding.
 */
package com.garnora.education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair looks up one id in source and casts the view to the field's declared type. When an
   * id is absent, findRequiredView fails with an error naming the quoted field. A layout missing
   * any of these ids therefore stops injection before the later fields are set.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bar4, "field 'tv_bar4'");
    target.tv_bar4 = finder.castView(view, R.id.tv_bar4, "field 'tv_bar4'");
    view = finder.findRequiredView(source, R.id.tv_bar3, "field 'tv_bar3'");
    target.tv_bar3 = finder.castView(view, R.id.tv_bar3, "field 'tv_bar3'");
    view = finder.findRequiredView(source, R.id.imgbtn_bar2, "field 'imgbtn_bar2'");
    target.imgbtn_bar2 = finder.castView(view, R.id.imgbtn_bar2, "field 'imgbtn_bar2'");
    view = finder.findRequiredView(source, R.id.tv_bar2, "field 'tv_bar2'");
    target.tv_bar2 = finder.castView(view, R.id.tv_bar2, "field 'tv_bar2'");
    view = finder.findRequiredView(source, R.id.imgbtn_bar3, "field 'imgbtn_bar3'");
    target.imgbtn_bar3 = finder.castView(view, R.id.imgbtn_bar3, "field 'imgbtn_bar3'");
    view = finder.findRequiredView(source, R.id.tabbar3, "field 'tabbar3'");
    target.tabbar3 = finder.castView(view, R.id.tabbar3, "field 'tabbar3'");
    view = finder.findRequiredView(source, R.id.tabbar2, "field 'tabbar2'");
    target.tabbar2 = finder.castView(view, R.id.tabbar2, "field 'tabbar2'");
    view = finder.findRequiredView(source, R.id.imgbtn_bar4, "field 'imgbtn_bar4'");
    target.imgbtn_bar4 = finder.castView(view, R.id.imgbtn_bar4, "field 'imgbtn_bar4'");
    view = finder.findRequiredView(source, R.id.tabbar4, "field 'tabbar4'");
    target.tabbar4 = finder.castView(view, R.id.tabbar4, "field 'tabbar4'");
    view = finder.findRequiredView(source, R.id.tv_bar1, "field 'tv_bar1'");
    target.tv_bar1 = finder.castView(view, R.id.tv_bar1, "field 'tv_bar1'");
    view = finder.findRequiredView(source, R.id.imgbtn_bar1, "field 'imgbtn_bar1'");
    target.imgbtn_bar1 = finder.castView(view, R.id.imgbtn_bar1, "field 'imgbtn_bar1'");
    view = finder.findRequiredView(source, R.id.tabbar1, "field 'tabbar1'");
    target.tabbar1 = finder.castView(view, R.id.tabbar1, "field 'tabbar1'");
  }

  /**
   * Sets every bound field back to null so the activity no longer holds these views after reset.
   * Click listeners already set on the views are left as they are.
   */
  @Override public void reset(T target) {
    target.tv_bar4 = null;
    target.tv_bar3 = null;
    target.imgbtn_bar2 = null;
    target.tv_bar2 = null;
    target.imgbtn_bar3 = null;
    target.tabbar3 = null;
    target.tabbar2 = null;
    target.imgbtn_bar4 = null;
    target.tabbar4 = null;
    target.tv_bar1 = null;
    target.imgbtn_bar1 = null;
    target.tabbar1 = null;
  }
}
