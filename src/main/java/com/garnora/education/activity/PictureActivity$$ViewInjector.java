/*
 * Binds PictureActivity's single logo ImageView from the layout id logo on inject, failing if that
 * view is absent, and nulls it again on reset.
 */
package com.garnora.education.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;

public class PictureActivity$$ViewInjector<T extends PictureActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
  }

  @Override public void reset(T target) {
    target.logo = null;
  }
}
