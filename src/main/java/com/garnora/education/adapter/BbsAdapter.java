/*
 * Feeds a list of Bbs posts to an Android adapter view, one row per post built from the bbs_item
 * layout. setData swaps in the list but does not notify observers, so the caller triggers the
 * refresh. getCount and getItem read that list. getView inflates or reuses a row, fills in the
 * title, sender and formatted time, and has Picasso load two images. Both image transformations
 * are built once in the constructor and shared by every row.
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
import com.garnora.education.model.Bbs;
import com.garnora.education.util.BaseTool;
import com.garnora.education.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public class BbsAdapter extends BaseAdapter {

	private Context context;
	List<Bbs> list;
	/**
	 * Rounded rectangle with a 1dp main_color border and 5dp corners, applied to the post logo.
	 */
	Transformation transformation_round;
	/**
	 * Same border and radius but drawn as an oval, applied to the sender picture.
	 */
	Transformation transformation_oval;

	public void setData(List<Bbs> list) {
		this.list = list;
	}

	private LayoutInflater inflater;

	public BbsAdapter(LayoutInflater inflater, Context context) {
		this.inflater = inflater;
		this.context = context;
		transformation_round = new RoundedTransformationBuilder()
				.borderColor(context.getResources().getColor(R.color.main_color)).borderWidthDp(1)
				.cornerRadiusDp(5).oval(false).build();
		transformation_oval = new RoundedTransformationBuilder()
				.borderColor(context.getResources().getColor(R.color.main_color)).borderWidthDp(1)
				.cornerRadiusDp(5).oval(true).build();
	}

	@Override
	public int getCount() {
		// A list that was never set counts as zero rows, so the view can be attached before data
		// arrives.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list yields null rather than an index exception; otherwise the position indexes
		// the list directly.
		return list.size() == 0 ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids shift whenever setData supplies a reordered
		// list.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row carries its ViewHolder as its tag, set when it was first inflated, so the
		// id lookups below run once per row view.
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (convertView == null) {
			// Inflated without a parent, which is why the method suppresses the InflateParams lint
			// check.
			convertView = inflater.inflate(R.layout.bbs_item, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.from = (TextView) convertView.findViewById(R.id.from);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.logo = (ImageView) convertView.findViewById(R.id.logo);
			viewHolder.logo_from = (ImageView) convertView
					.findViewById(R.id.logo_from);
			convertView.setTag(viewHolder);
		}

		Bbs bbs = (Bbs) getItem(position);

		viewHolder.title.setText(bbs.getTitle());
		viewHolder.from.setText(bbs.getFrom());
		viewHolder.time.setText(BaseTool.getTime(bbs.getTime()));
		// relative image paths are served by the app's backend
		String logoString = bbs.getLogo();
		if (!logoString.startsWith("http")) {
			logoString = "http://203.0.113.10:8080/Education/" + logoString;
		}
		// fit() scales the image to the view's measured size, and binding to a recycled view
		// replaces the request still pending for its previous post.
		Picasso.with(context).load(logoString).fit()
				.transform(transformation_round).into(viewHolder.logo);

		logoString = bbs.getLogo_from();
		if (!logoString.startsWith("http")) {
			logoString = "http://203.0.113.10:8080/Education/" + logoString;
		}
		// Unlike the post logo, a sender picture that fails to load falls back to the bg_head
		// drawable.
		Picasso.with(context).load(logoString).error(R.drawable.bg_head)
				.fit().transform(transformation_oval).into(viewHolder.logo_from);
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView from;// 用户名
		TextView time;
		ImageView logo;// logo
		ImageView logo_from;// 用户头像
	}
}
