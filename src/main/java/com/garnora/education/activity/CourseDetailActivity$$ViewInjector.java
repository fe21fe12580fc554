/*
 * Binds the course detail screen's widgets to the fields of `CourseDetailActivity` and later
 * clears them. `inject` looks up each layout id in `source` through the Butter Knife `Finder` and
 * casts the result to the matching field's type. `reset` sets the same 29 fields back to null. The
 * activity calls `ButterKnife.inject(this)` in `onCreate` before any method that touches these
 * fields. The field names often differ from the ids: `R.id.head` fills `bar`, and
 * `R.id.surface_view` fills `mVideoView`.
 */
package com.garnora.education.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;

/**
 * The type parameter is bounded by the activity so that the assignments reach its fields directly.
 * This is why those fields are package-visible rather than private, and why this class must stay
 * in the same package.
 */
public class CourseDetailActivity$$ViewInjector<T extends com.garnora.education.activity.CourseDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is independent, so the order only matters on failure. The first id that the finder
   * cannot locate raises an error, and that aborts the method with the earlier fields already
   * assigned and the later ones still null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, because each view is only needed long enough
    // to be cast and stored.
    View view;
    // The description string names the field rather than the id (`imageButton1` becomes `full`). A
    // missing view or a wrong widget type is therefore reported by field name.
    view = finder.findRequiredView(source, R.id.imageButton1, "field 'full'");
    target.full = finder.castView(view, R.id.imageButton1, "field 'full'");
    view = finder.findRequiredView(source, R.id.number_left, "field 'number_left'");
    target.number_left = finder.castView(view, R.id.number_left, "field 'number_left'");
    // The `scrollView1` id feeds `mScrollView`, the container that `toFullScreen` hides and
    // `toDefaultScreen` shows again.
    view = finder.findRequiredView(source, R.id.scrollView1, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView1, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.addr, "field 'addr'");
    target.addr = finder.castView(view, R.id.addr, "field 'addr'");
    // The `name` id is bound to `courseName`, not to a field called `name`.
    view = finder.findRequiredView(source, R.id.name, "field 'courseName'");
    target.courseName = finder.castView(view, R.id.name, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.tempview, "field 'tempView'");
    target.tempView = finder.castView(view, R.id.tempview, "field 'tempView'");
    view = finder.findRequiredView(source, R.id.title_rightbtn, "field 'title_rightbtn'");
    target.title_rightbtn = finder.castView(view, R.id.title_rightbtn, "field 'title_rightbtn'");
    view = finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
    view = finder.findRequiredView(source, R.id.number_center, "field 'number_center'");
    target.number_center = finder.castView(view, R.id.number_center, "field 'number_center'");
    view = finder.findRequiredView(source, R.id.interaction_rightbtn, "field 'interaction_rightbtn'");
    target.interaction_rightbtn = finder.castView(view, R.id.interaction_rightbtn, "field 'interaction_rightbtn'");
    view = finder.findRequiredView(source, R.id.interaction_centerbtn, "field 'interaction_centerbtn'");
    target.interaction_centerbtn = finder.castView(view, R.id.interaction_centerbtn, "field 'interaction_centerbtn'");
    view = finder.findRequiredView(source, R.id.jiangshi, "field 'jiangshi'");
    target.jiangshi = finder.castView(view, R.id.jiangshi, "field 'jiangshi'");
    view = finder.findRequiredView(source, R.id.anpai, "field 'anpai'");
    target.anpai = finder.castView(view, R.id.anpai, "field 'anpai'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.interaction_right, "field 'interaction_right'");
    target.interaction_right = finder.castView(view, R.id.interaction_right, "field 'interaction_right'");
    view = finder.findRequiredView(source, R.id.interaction_center, "field 'interaction_center'");
    target.interaction_center = finder.castView(view, R.id.interaction_center, "field 'interaction_center'");
    view = finder.findRequiredView(source, R.id.interaction_left, "field 'interaction_left'");
    target.interaction_left = finder.castView(view, R.id.interaction_left, "field 'interaction_left'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.daysleft, "field 'daysleft'");
    target.daysleft = finder.castView(view, R.id.daysleft, "field 'daysleft'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // The `head` id is the title bar layout, stored as `bar`. The full-screen toggle changes its
    // visibility.
    view = finder.findRequiredView(source, R.id.head, "field 'bar'");
    target.bar = finder.castView(view, R.id.head, "field 'bar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.play, "field 'play'");
    target.play = finder.castView(view, R.id.play, "field 'play'");
    view = finder.findRequiredView(source, R.id.interaction_leftbtn, "field 'interaction_leftbtn'");
    target.interaction_leftbtn = finder.castView(view, R.id.interaction_leftbtn, "field 'interaction_leftbtn'");
    view = finder.findRequiredView(source, R.id.number_right, "field 'number_right'");
    target.number_right = finder.castView(view, R.id.number_right, "field 'number_right'");
    // The `surface_view` id becomes `mVideoView`. `castView` infers its target type from the
    // assignment, so the layout must hold a Vitamio `VideoView` at this id, or the cast fails with
    // the field description.
    view = finder.findRequiredView(source, R.id.surface_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.surface_view, "field 'mVideoView'");
  }

  /**
   * Clears exactly the fields that `inject` assigned, so the activity drops its view references.
   * After this runs, the activity must not touch these fields until `inject` is called again.
   */
  @Override public void reset(T target) {
    target.full = null;
    target.number_left = null;
    target.mScrollView = null;
    target.title_right = null;
    target.addr = null;
    target.courseName = null;
    target.tempView = null;
    target.title_rightbtn = null;
    target.teacher = null;
    target.number_center = null;
    target.interaction_rightbtn = null;
    target.interaction_centerbtn = null;
    target.jiangshi = null;
    target.anpai = null;
    target.detail = null;
    target.title_back = null;
    target.interaction_right = null;
    target.interaction_center = null;
    target.interaction_left = null;
    target.logo = null;
    target.bottom = null;
    target.daysleft = null;
    target.time = null;
    target.bar = null;
    target.title = null;
    target.play = null;
    target.interaction_leftbtn = null;
    target.number_right = null;
    target.mVideoView = null;
  }
}
