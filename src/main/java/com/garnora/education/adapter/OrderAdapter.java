/*
 * Binds booked courses to rows showing a rounded-corner image, course name, cost with a ￥ prefix
 * and formatted booking time. It follows the same pattern as MainItemAdapter: setData swaps the
 * list reference, getView reuses rows through a tagged ViewHolder, and Picasso loads images
 * through one shared transformation. Unlike MainItemAdapter, rows have no click action.
 */
package com.garnora.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotix.marui.R;
import com.garnora.education.model.Course;
import com.garnora.education.util.BaseTool;
import com.garnora.education.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * 我的预订：图片、课程名、费用、预订时间
 */
public class OrderAdapter extends BaseAdapter {

	private Context context;
	private List<Course> list;
	private LayoutInflater inflater;
	Transformation transformation;

	public void setData(List<Course> list) {
		this.list = list;
	}

	public OrderAdapter(LayoutInflater inflater, Context context) {
		this.inflater = inflater;
		this.context = context;
		transformation = new RoundedTransformationBuilder()
				.borderColor(context.getResources().getColor(R.color.main_color2)).borderWidthDp(1)
				.cornerRadiusDp(5).oval(false).build();
	}

	@Override
	public int getCount() {
		// There are zero rows until setData supplies a list.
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
			convertView = inflater.inflate(R.layout.order_item, null);
			viewHolder = new ViewHolder();
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_item);
			viewHolder.name = (TextView) convertView.findViewById(R.id.coursename);
			viewHolder.cost = (TextView) convertView.findViewById(R.id.cost);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Course course = (Course) getItem(position);
		viewHolder.name.setText(course.getKcname());
		// The amount is shown as given with a ￥ prefix, so money 200 shows as ￥200 without any
		// further formatting.
		viewHolder.cost.setText("￥" + course.getMoney());
		viewHolder.time.setText(BaseTool.getTime(course.getTime()));
		String logoString = course.getKcimages();
		// Relative image paths get the server base prepended, so 'img/c.jpg' becomes base +
		// 'img/c.jpg'. URLs already starting with http are kept.
		if (!logoString.startsWith("http")) {
			logoString = "http://203.0.113.10:8080/Education/" + logoString;
		}
		// fit() resizes the image to the ImageView, then the constructor's rounded, 1dp-border
		// transformation is applied. Failed loads show the fallback drawable.
		Picasso.with(context).load(logoString).fit().error(R.drawable.head_logo)
				.transform(transformation).into(viewHolder.img);
		return convertView;
	}

	class ViewHolder {
		ImageView img;// 课程图片
		TextView name;// 课程名
		TextView cost;// 费用
		TextView time;// 预订时间
	}
}
