/*
 * Shows institutions as cells from the institution_item layout, each with a name and a rounded
 * logo. Tapping either one opens InstitutionDetailActivity for that institution. The constructor
 * derives its own LayoutInflater from the context and builds one transformation that all cells
 * share. setData replaces the list without notifying observers. getView recycles cells through a
 * ViewHolder and attaches a new click listener on every bind, so a reused cell always opens the
 * institution it currently shows.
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
import com.garnora.education.activity.InstitutionDetailActivity;
import com.garnora.education.model.Institution;
import com.garnora.education.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public class InstitutionAdapter extends BaseAdapter {

	private List<Institution> listGridItems;
	private LayoutInflater mInflater;
	private Context mContext;

	/**
	 * Rounded rectangle, not oval, with a 2dp main_color2 border and 10dp corners.
	 */
	Transformation transformation;

	public InstitutionAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);

		transformation = new RoundedTransformationBuilder()
				.borderColor(mContext.getResources().getColor(R.color.main_color2)).borderWidthDp(2)
				.cornerRadiusDp(10).oval(false).build();

	}

	public void setData(List<Institution> institutions) {
		this.listGridItems = institutions;
	}

	@Override
	public int getCount() {
		// A list that was never set counts as zero cells.
		return listGridItems != null ? listGridItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount there is no null or empty check here; only positions below getCount are
		// valid.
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
		// First use of a cell inflates the layout and caches its views in a tag; later binds read
		// the tag back.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.institution_item, null);
			viewHolder = new ViewHolder();
			viewHolder.logo = (ImageButton) convertView.findViewById(R.id.institution_logo);
			viewHolder.name = (TextView) convertView.findViewById(R.id.institution_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Institution mInstitution = (Institution) getItem(position);

		viewHolder.name.setText(mInstitution.getName());
		String logoString = mInstitution.getLogo();
		// A relative logo path such as "img/a.png" gets the fixed server base prepended; absolute
		// http or https URLs are kept as they are.
		if(!logoString.startsWith("http")){
			logoString = "http://203.0.113.10:8080/Education/" +logoString;
		}
		// A failed load paints the white color resource in place of the logo.
		Picasso.with(mContext).load(logoString).fit().error(R.color.white)
				.transform(transformation).into(viewHolder.logo);

		// Setting the new listener on both views replaces the one left by the cell's previous
		// institution.
		ClickListener clickListener = new ClickListener(mInstitution.getCode());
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
		 * Institution code passed to the detail screen under the "orgacode" extra.
		 */
		String orgacode;

		public ClickListener(String code) {
			orgacode = code;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext, InstitutionDetailActivity.class);
			intent.putExtra("orgacode", orgacode);
			mContext.startActivity(intent);
		}

	}

}
