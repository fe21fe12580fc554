/*
 * Shows teachers as teacher_item cells, each with a name and an oval logo. A click on either one
 * opens TeacherDetailActivity. The constructor derives its LayoutInflater from the context and
 * builds one shared oval transformation. setData replaces the list without notifying observers.
 * getView inflates a cell once, caches its views in a tagged ViewHolder, then on every bind sets
 * the name, starts a Picasso load for the logo and attaches a listener carrying that teacher's
 * code.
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

public class TeacherAdapter extends BaseAdapter {

	private List<Teacher> listGridItems;
	private LayoutInflater mInflater;
	private Context mContext;

	/**
	 * Oval crop with a 2dp main_color2 border, shared by every cell.
	 */
	Transformation transformation;

	public TeacherAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);

		transformation = new RoundedTransformationBuilder()
				.borderColor(mContext.getResources().getColor(R.color.main_color2)).borderWidthDp(2)
				.cornerRadiusDp(10).oval(true).build();
	}

	public void setData(List<Teacher> teachers) {
		this.listGridItems = teachers;
	}

	@Override
	public int getCount() {
		// A list that was never set counts as zero cells.
		return listGridItems != null ? listGridItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// No empty or null guard here; callers stay below getCount.
		return listGridItems.get(position);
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
			// Inflated without a parent, hence the InflateParams suppression on this method.
			convertView = mInflater.inflate(R.layout.teacher_item, null);
			viewHolder = new ViewHolder();
			viewHolder.logo = (ImageButton) convertView.findViewById(R.id.teacher_logo);
			viewHolder.name = (TextView) convertView.findViewById(R.id.teacher_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Teacher mTeacher = (Teacher) getItem(position);
		viewHolder.name.setText(mTeacher.getName());
		String logoString = mTeacher.getLogo();
		// Relative logo paths get the fixed server base prepended, while values beginning with
		// "http", including https, are used as given.
		if(!logoString.startsWith("http")){
			logoString = "http://203.0.113.10:8080/Education/" +logoString;
		}
		// No error image is set, unlike the institution adapters, so a failed load shows no
		// picture.
		Picasso.with(mContext).load(logoString).fit().transform(transformation)
				.into(viewHolder.logo);

		// A new listener is set on both views on every bind, replacing the previous teacher's code
		// on a recycled cell.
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
		/**
		 * Teacher code sent under the "teacherCode" extra.
		 */
		String tcode;
		public ClickListener(String tcode) {
			this.tcode = tcode;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext, TeacherDetailActivity.class);
			intent.putExtra("teacherCode", tcode);
			mContext.startActivity(intent);
		}
		
	}
}
