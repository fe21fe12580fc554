package com.garnora.education.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;

public class LiuyanActivity$$ViewInjector<T extends LiuyanActivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.list_comment,
				"field 'list_comment'");
		target.list_comment = (ListView) finder.castView(view, R.id.list_comment,
				"field 'list_comment'");
		view = (View) finder.findRequiredView(source, R.id.editText1, "field 'text'");
		target.text = (TextView) finder.castView(view, R.id.editText1, "field 'text'");
		view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
		view = (View) finder.findRequiredView(source, R.id.title_back,
				"field 'title_back'");
		target.title_back = (ImageButton) finder.castView(view, R.id.title_back,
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
