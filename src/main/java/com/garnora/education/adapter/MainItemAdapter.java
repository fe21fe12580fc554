/*
 * Binds Course objects to rows showing a rounded-corner image, course name, teacher and
 * institution. Tapping a row opens CourseDetailActivity with that row's course code. setData swaps
 * the list reference and needs a following notifyDataSetChanged. getView reuses rows through a
 * ViewHolder kept in the row tag.
 */
package com.garnora.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotix.marui.R;
import com.garnora.education.activity.CourseDetailActivity;
import com.garnora.education.model.Course;
import com.garnora.education.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * 课程列表：图片、课程名、老师、机构；点击一行打开课程详情
 */
public class MainItemAdapter extends BaseAdapter {

	private Context context;
	private List<Course> list;
	private LayoutInflater inflater;
	Transformation transformation;

	public void setData(List<Course> list) {
		this.list = list;
	}

	public MainItemAdapter(LayoutInflater inflater, Context context) {
		this.inflater = inflater;
		this.context = context;
		// oval(false) keeps a rectangle with 5dp rounded corners and a 1dp main_color2 border,
		// unlike the round avatars in CommentAdapter.
		transformation = new RoundedTransformationBuilder()
				.borderColor(context.getResources().getColor(R.color.main_color2)).borderWidthDp(1)
				.cornerRadiusDp(5).oval(false).build();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.size() == 0 ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.main_item, null);
			viewHolder = new ViewHolder();
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_item);
			viewHolder.name = (TextView) convertView.findViewById(R.id.course_name);
			viewHolder.teacher = (TextView) convertView.findViewById(R.id.course_teacher);
			viewHolder.school = (TextView) convertView.findViewById(R.id.course_addr);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Course course = (Course) getItem(position);
		viewHolder.name.setText(course.getKcname());
		viewHolder.teacher.setText(course.getLsname());
		viewHolder.school.setText(course.getJgname());
		String logoString = course.getKcimages();
		// Relative image paths get the server base prepended, while full http URLs load unchanged.
		if (!logoString.startsWith("http")) {
			logoString = "http://203.0.113.10:8080/Education/" + logoString;
		}
		Picasso.with(context).load(logoString).fit().error(R.drawable.head_logo)
				.transform(transformation).into(viewHolder.img);

		// 每次绑定都换监听，复用的行打开的是它现在显示的课程
		convertView.setOnClickListener(new ClickListener(course.getKccode()));
		return convertView;
	}

	class ViewHolder {
		ImageView img;// 课程图片
		TextView name;// 课程名
		TextView teacher;// 老师
		TextView school;// 机构
	}

	/**
	 * Holds the course code captured when a row is bound. A new instance is made on every getView
	 * call.
	 */
	class ClickListener implements View.OnClickListener {
		String coursecode;

		public ClickListener(String coursecode) {
			this.coursecode = coursecode;
		}

		@Override
		public void onClick(View v) {
			// InstitutionDetailActivity passes itself as the context, so startActivity is called
			// from an Activity and needs no new-task flag.
			Intent intent = new Intent(context, CourseDetailActivity.class);
			intent.putExtra("coursecode", coursecode);
			context.startActivity(intent);
		}
	}
}
