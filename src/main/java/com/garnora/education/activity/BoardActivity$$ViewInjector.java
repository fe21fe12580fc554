/*
 * Binds the six views that BoardActivity marks with InjectView to its fields, and clears them
 * again. inject looks up each id in source through the finder, which fails if the view is absent.
 * It then casts the view to the field's declared type. reset sets every one of those fields back
 * to null, so the activity stops holding its views.
 */
package com.garnora.education.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;
import com.garnora.education.widget.FlashView;

public class BoardActivity$$ViewInjector<T extends BoardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the target field and is what the finder reports if the id is
    // missing or the cast does not match.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.board_title, "field 'board_title'");
    target.board_title = finder.castView(view, R.id.board_title, "field 'board_title'");
    view = finder.findRequiredView(source, R.id.board_time, "field 'board_time'");
    target.board_time = finder.castView(view, R.id.board_time, "field 'board_time'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.flashview_board, "field 'flashView'");
    target.flashView = finder.castView(view, R.id.flashview_board, "field 'flashView'");
    view = finder.findRequiredView(source, R.id.board_content, "field 'board_content'");
    target.board_content = finder.castView(view, R.id.board_content, "field 'board_content'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.board_title = null;
    target.board_time = null;
    target.title_back = null;
    target.flashView = null;
    target.board_content = null;
  }
}
