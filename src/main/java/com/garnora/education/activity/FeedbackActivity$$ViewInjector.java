/*
 * Binds FeedbackActivity's five annotated views (a title, the title bar's back button and
 * right-hand text, and two edit fields) to its fields by id, and nulls them all again in reset.
 * Each lookup goes through the finder, which fails with the quoted field description when the id
 * is absent or the view's type does not match the field.
 */
package com.garnora.education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;

public class FeedbackActivity$$ViewInjector<T extends FeedbackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
  }

  /**
   * After reset the activity must not touch these fields until inject runs again.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.title_back = null;
    target.content = null;
    target.title_right = null;
    target.contact = null;
  }
}
