/*
 * Binds MapViewActivity's back button, address label and title from the layout, and sets them to
 * null in reset. The addr id feeds the field addrView. Any id missing from the layout makes
 * findRequiredView fail with an error quoting that field.
 */
package com.garnora.education.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;

public class MapViewActivity$$ViewInjector<T extends MapViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.addr, "field 'addrView'");
    target.addrView = finder.castView(view, R.id.addr, "field 'addrView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.title_back = null;
    target.addrView = null;
    target.title = null;
  }
}
