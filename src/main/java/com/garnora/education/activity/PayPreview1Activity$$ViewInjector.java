/*
 * Binds the eleven view fields of the payment preview activity to their layout views and clears
 * them again. inject looks up each required view by id in the source and casts it to the field's
 * declared type. reset nulls the same fields so the activity no longer holds the views.
 */
package com.garnora.education.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;

public class PayPreview1Activity$$ViewInjector<T extends PayPreview1Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description if the layout has no view
    // with this id. Several ids differ from the field names, for example textView3 feeds
    // coursename.
    view = finder.findRequiredView(source, R.id.textView3, "field 'coursename'");
    // castView converts the found view to the type of the target field, here a TextView.
    target.coursename = finder.castView(view, R.id.textView3, "field 'coursename'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'time'");
    target.time = finder.castView(view, R.id.textView4, "field 'time'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.textView9, "field 'teachername'");
    target.teachername = finder.castView(view, R.id.textView9, "field 'teachername'");
    view = finder.findRequiredView(source, R.id.logo_te, "field 'logo_te'");
    target.logo_te = finder.castView(view, R.id.logo_te, "field 'logo_te'");
    view = finder.findRequiredView(source, R.id.jgname, "field 'jgname'");
    target.jgname = finder.castView(view, R.id.jgname, "field 'jgname'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.logo_jg, "field 'logo_jg'");
    target.logo_jg = finder.castView(view, R.id.logo_jg, "field 'logo_jg'");
    view = finder.findRequiredView(source, R.id.cost, "field 'cost'");
    target.cost = finder.castView(view, R.id.cost, "field 'cost'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.textView6, "field 'detail'");
    target.detail = finder.castView(view, R.id.textView6, "field 'detail'");
  }

  /**
   * Must clear exactly the set of fields that inject assigns, so a field added to one method has
   * to be added to the other.
   */
  @Override public void reset(T target) {
    target.coursename = null;
    target.time = null;
    target.title_back = null;
    target.teachername = null;
    target.logo_te = null;
    target.jgname = null;
    target.title = null;
    target.logo_jg = null;
    target.cost = null;
    target.name = null;
    target.detail = null;
  }
}
