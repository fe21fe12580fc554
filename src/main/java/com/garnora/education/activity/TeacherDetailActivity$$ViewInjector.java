/*
 * Binds each view field of a TeacherDetailActivity to its view in the given source, and clears
 * those fields again. inject looks up each id through the ButterKnife finder, casts the found view
 * to the field's type and stores it on the target. reset sets the same twenty fields back to null.
 * inject has to run before the activity touches any of these fields, because they stay null until
 * then.
 */
package com.garnora.education.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotix.marui.R;
import com.garnora.education.widget.MyListView;

public class TeacherDetailActivity$$ViewInjector<T extends TeacherDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls first requires the id to exist in source, then casts the view to the
   * field's type. A missing id, or a view of another type, stops injection with an error that
   * quotes the field description string. Fields assigned before that point keep their values.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // view is only scratch for one lookup at a time; only the cast result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.interaction_leftbtn, "field 'interaction_leftbtn'");
    target.interaction_leftbtn = finder.castView(view, R.id.interaction_leftbtn, "field 'interaction_leftbtn'");
    // The layout id and the field name differ here, with textView2 feeding orgName. The same holds
    // for scrollView1, list_course_teacher, imageView1 and textView3. The description string
    // carries the field name, so an error names the field rather than the id.
    view = finder.findRequiredView(source, R.id.textView2, "field 'orgName'");
    target.orgName = finder.castView(view, R.id.textView2, "field 'orgName'");
    view = finder.findRequiredView(source, R.id.number_center, "field 'number_center'");
    target.number_center = finder.castView(view, R.id.number_center, "field 'number_center'");
    view = finder.findRequiredView(source, R.id.number_right, "field 'number_right'");
    target.number_right = finder.castView(view, R.id.number_right, "field 'number_right'");
    view = finder.findRequiredView(source, R.id.title_rightbtn, "field 'title_rightbtn'");
    target.title_rightbtn = finder.castView(view, R.id.title_rightbtn, "field 'title_rightbtn'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.scrollView1, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView1, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.interaction_center, "field 'interaction_center'");
    target.interaction_center = finder.castView(view, R.id.interaction_center, "field 'interaction_center'");
    view = finder.findRequiredView(source, R.id.interaction_rightbtn, "field 'interaction_rightbtn'");
    target.interaction_rightbtn = finder.castView(view, R.id.interaction_rightbtn, "field 'interaction_rightbtn'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The view found under list_course_teacher has to be a MyListView, since that is the declared
    // type of list_course.
    view = finder.findRequiredView(source, R.id.list_course_teacher, "field 'list_course'");
    target.list_course = finder.castView(view, R.id.list_course_teacher, "field 'list_course'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'logo'");
    target.logo = finder.castView(view, R.id.imageView1, "field 'logo'");
    view = finder.findRequiredView(source, R.id.interaction_right, "field 'interaction_right'");
    target.interaction_right = finder.castView(view, R.id.interaction_right, "field 'interaction_right'");
    view = finder.findRequiredView(source, R.id.interaction_left, "field 'interaction_left'");
    target.interaction_left = finder.castView(view, R.id.interaction_left, "field 'interaction_left'");
    view = finder.findRequiredView(source, R.id.teacherinfo, "field 'teacherinfo'");
    target.teacherinfo = finder.castView(view, R.id.teacherinfo, "field 'teacherinfo'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'jiangshi'");
    target.jiangshi = finder.castView(view, R.id.textView3, "field 'jiangshi'");
    view = finder.findRequiredView(source, R.id.interaction_centerbtn, "field 'interaction_centerbtn'");
    target.interaction_centerbtn = finder.castView(view, R.id.interaction_centerbtn, "field 'interaction_centerbtn'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.number_left, "field 'number_left'");
    target.number_left = finder.castView(view, R.id.number_left, "field 'number_left'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
  }

  /**
   * Drops every reference that inject stored, so the target no longer holds its views. Any later
   * read of these fields sees null until inject runs again.
   */
  @Override public void reset(T target) {
    target.interaction_leftbtn = null;
    target.orgName = null;
    target.number_center = null;
    target.number_right = null;
    target.title_rightbtn = null;
    target.name = null;
    target.mScrollView = null;
    target.interaction_center = null;
    target.interaction_rightbtn = null;
    target.title = null;
    target.list_course = null;
    target.logo = null;
    target.interaction_right = null;
    target.interaction_left = null;
    target.teacherinfo = null;
    target.jiangshi = null;
    target.interaction_centerbtn = null;
    target.title_back = null;
    target.number_left = null;
    target.title_right = null;
  }
}
