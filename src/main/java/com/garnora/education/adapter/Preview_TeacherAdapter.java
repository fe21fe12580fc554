/*
 * Binds teachers to cells from the teacher_item layout, each with a name and an oval logo. The
 * caller supplies the LayoutInflater. Tapping the logo or the name starts TeacherDetailActivity
 * with the teacher's code. One oval transformation is built in the constructor and shared by all
 * cells. setData swaps the list without notifying observers, and getView reuses cells through a
 * tagged ViewHolder.
 */
package com.garnora.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnotix.marui.R;
import com.garnora.education.activity.TeacherDetailActivity;
import com.garnora.education.model.Teacher;
import com.garnora.education.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public class Preview_TeacherAdapter extends BaseAdapter {

	private List<Teacher> list;
	/**
	 * Oval crop with a 2dp main_color2 border; the 10dp corner radius is set alongside the oval
	 * flag.
	 */
	Transformation transformation;

	public void setData(List<Teacher> list) {
		this.list = list;
	}

	private LayoutInflater inflater;
	private Context mContext;

	public Preview_TeacherAdapter(LayoutInflater inflater, Context context) {
		this.inflater = inflater;
		this.mContext = context;
		transformation = new RoundedTransformationBuilder()
				.borderColor(mContext.getResources().getColor(R.color.main_color2)).borderWidthDp(2)
				.cornerRadiusDp(10).oval(true).build();

	}

	@Override
	public int getCount() {
		// A list that was never set counts as zero cells.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list returns null instead of throwing; other positions index the list directly.
		return list.size() == 0 ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view's tag holds its ViewHolder; a new holder is filled only when the view is
		// inflated below.
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.teacher_item, null);
			viewHolder.logo = (ImageButton) convertView
					.findViewById(R.id.teacher_logo);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.teacher_name);
			convertView.setTag(viewHolder);
		}

		Teacher mTeacher = (Teacher) getItem(position);
		viewHolder.name.setText(mTeacher.getName());
		String logoString = mTeacher.getLogo();
		// Example: "t/1.jpg" becomes the fixed server base plus "t/1.jpg", while a value that
		// already starts with "http" is left alone.
		if(!logoString.startsWith("http")){
			logoString = "http://203.0.113.10:8080/Education/" +logoString;
		}
		// No error image is set, so a failed load leaves the view without a teacher picture.
		Picasso.with(mContext).load(logoString).fit().transform(transformation)
				.into(viewHolder.logo);

		// Rebinding the listener on every call keeps recycled cells pointing at the teacher they
		// currently show.
		ClickListener clickListener = new ClickListener(mTeacher.getCode());
		viewHolder.logo.setOnClickListener(clickListener);
		viewHolder.name.setOnClickListener(clickListener);
		return convertView;
	}

	class ViewHolder {
		ImageButton logo;
		TextView name;
	}

	class ClickListener implements View.OnClickListener {
		String tcode;

		public ClickListener(String tcode) {
			this.tcode = tcode;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext, TeacherDetailActivity.class);
			// The detail screen receives the code under the "teacherCode" extra.
			intent.putExtra("teacherCode", tcode);
			mContext.startActivity(intent);
		}

	}
}
