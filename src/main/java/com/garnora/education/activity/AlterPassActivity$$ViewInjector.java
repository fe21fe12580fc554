/*
 * Assigns AlterPassActivity's title, back-button and left-label fields from views looked up by id
 * in the given source, and nulls them again in reset. Each lookup is required, so an id absent
 * from the layout stops injection with an error naming the field.
 */
package com.garnora.education.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;

public class AlterPassActivity$$ViewInjector<T extends com.garnora.education.activity.AlterPassActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.title, "field 'title'");
      // castView casts the found view to the type of the field it is assigned to, here the
      // target's TextView.
      target.title = finder.castView(view, R.id.title, "field 'title'");
      view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
      target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
      view = finder.findRequiredView(source, R.id.title_left, "field 'title_left'");
      target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    }

    @Override public void reset(T target) {
      target.title = null;
      target.title_back = null;
      target.title_left = null;
    }
  }
