/*
 * Binds institutions to institution_item cells in the same way as InstitutionAdapter, except that
 * the caller supplies the LayoutInflater. getItem also returns null for an empty list. Each cell
 * shows a name and a rounded, non-oval logo. A click on either one starts
 * InstitutionDetailActivity with the institution code. The one transformation built in the
 * constructor is shared by all cells, and setData swaps the list without notifying observers.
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

public class Preview_InstitutionAdapter extends BaseAdapter {

	private List<Institution> list;
	/**
	 * Rounded rectangle with a 2dp main_color2 border and 10dp corners, shared by every cell.
	 */
	Transformation transformation;

	public void setData(List<Institution> list) {
		this.list = list;
	}

	private LayoutInflater inflater;
	private Context mContext;

	public Preview_InstitutionAdapter(LayoutInflater inflater, Context context) {
		this.inflater = inflater;
		this.mContext = context;
		transformation = new RoundedTransformationBuilder()
				.borderColor(mContext.getResources().getColor(R.color.main_color2)).borderWidthDp(2)
				.cornerRadiusDp(10).oval(false).build();

	}

	@Override
	public int getCount() {
		// A list that was never set counts as zero cells.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list returns null; a list that was never set is not checked here.
		return list.size() == 0 ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder comes from the recycled view's tag, or is created fresh and filled in below
		// when a new view must be inflated.
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (convertView == null) {
			// Inflated with no parent, hence the InflateParams suppression on this method.
			convertView = inflater.inflate(R.layout.institution_item, null);
			viewHolder.logo = (ImageButton) convertView
					.findViewById(R.id.institution_logo);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.institution_name);
			convertView.setTag(viewHolder);
		}

		Institution mInstitution = (Institution) getItem(position);
		viewHolder.name.setText(mInstitution.getName());
		String logoString = mInstitution.getLogo();
		// Relative logo paths get the fixed server base prepended; anything starting with "http",
		// including https, is used as given.
		if(!logoString.startsWith("http")){
			logoString = "http://203.0.113.10:8080/Education/" +logoString;
		}
		// On a failed load the logo shows white.
		Picasso.with(mContext).load(logoString).fit().error(R.color.white)
				.transform(transformation).into(viewHolder.logo);

		// A new listener on every bind carries the current code, so recycled cells never open the
		// institution they showed before.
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
		 * Code sent to the detail screen under the "orgacode" extra.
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
