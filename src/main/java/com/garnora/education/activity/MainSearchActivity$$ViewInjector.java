/*
 * Binds MainSearchActivity's title text, search EditText, result ListView and back button from the
 * layout, and sets them to null in reset. The quoted names are the Java fields, which differ from
 * some ids: searchtext feeds text and list_search feeds listView.
 */
package com.garnora.education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;

public class MainSearchActivity$$ViewInjector<T extends MainSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing, findRequiredView fails with an error quoting the field name before the
    // remaining fields are bound.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.searchtext, "field 'text'");
    target.text = finder.castView(view, R.id.searchtext, "field 'text'");
    view = finder.findRequiredView(source, R.id.list_search, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_search, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.text = null;
    target.listView = null;
    target.title_back = null;
  }
}
