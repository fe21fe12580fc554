/*
 * Binds the views of a TopicActivity layout to its fields and clears them again. inject looks up
 * each of the twelve views by resource id through the given finder, casts it to the field's
 * declared type and assigns it; reset sets the same twelve fields back to null. The finder decides
 * what the source object is searched as, so this class only pairs ids with fields.
 */
package com.garnora.education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;

public class TopicActivity$$ViewInjector<T extends TopicActivity> implements ButterKnife.Injector<T> {

  /**
   * Every lookup is required, so a missing id stops injection; the quoted description names the
   * Java field, not the id, so an error points at the field to check in TopicActivity.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The field name differs from the id here: R.id.title11 fills mtitle. The same holds for
    // list_comment into listview, content into detail and nickname into nick.
    view = finder.findRequiredView(source, R.id.title11, "field 'mtitle'");
    target.mtitle = finder.castView(view, R.id.title11, "field 'mtitle'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.title_rightbtn, "field 'title_rightbtn'");
    target.title_rightbtn = finder.castView(view, R.id.title_rightbtn, "field 'title_rightbtn'");
    view = finder.findRequiredView(source, R.id.list_comment, "field 'listview'");
    target.listview = finder.castView(view, R.id.list_comment, "field 'listview'");
    view = finder.findRequiredView(source, R.id.content, "field 'detail'");
    target.detail = finder.castView(view, R.id.content, "field 'detail'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nick'");
    target.nick = finder.castView(view, R.id.nickname, "field 'nick'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.pl, "field 'pl'");
    target.pl = finder.castView(view, R.id.pl, "field 'pl'");
  }

  /**
   * Must null the same fields that inject assigns, so no view reference stays on the target after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.title_back = null;
    target.title = null;
    target.mtitle = null;
    target.bg = null;
    target.title_rightbtn = null;
    target.listview = null;
    target.detail = null;
    target.logo = null;
    target.title_right = null;
    target.nick = null;
    target.time = null;
    target.pl = null;
  }
}
