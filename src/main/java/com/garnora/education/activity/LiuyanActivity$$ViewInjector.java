/*
 * Binds the comment list, the input box, the title and the back button of a LiuyanActivity by id
 * from the source, and nulls the same four fields on reset. A missing or mistyped view fails with
 * the quoted field name in the error.
 */
package com.garnora.education.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;

public class LiuyanActivity$$ViewInjector<T extends LiuyanActivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.list_comment,
				"field 'list_comment'");
		target.list_comment = finder.castView(view, R.id.list_comment,
				"field 'list_comment'");
		// The view with id editText1 is stored in the field named text.
		view = finder.findRequiredView(source, R.id.editText1, "field 'text'");
		target.text = finder.castView(view, R.id.editText1, "field 'text'");
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.title_back,
				"field 'title_back'");
		target.title_back = finder.castView(view, R.id.title_back,
				"field 'title_back'");
	}

	@Override
	public void reset(T target) {

		target.list_comment = null;
		target.text = null;
		target.title = null;
		target.title_back = null;
	}
}
