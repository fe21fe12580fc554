/*
 * A focusable popup that lists strings in a ListView. Tapping a row closes the popup first, then
 * passes that row's text and position to the single registered listener, if one is set. Size is
 * fixed by the constructor arguments.
 */
package com.garnora.education.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalnotix.marui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择弹出框：点击一项回调 OnItemOnClickListener 并关闭
 */
public class CitySelectPopup extends PopupWindow {

	private List<String> items = new ArrayList<String>();
	private OnItemOnClickListener mItemOnClickListener;

	@SuppressLint("InflateParams")
	public CitySelectPopup(Context context, int width, int height) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.popup_city_select, null);
		setContentView(view);
		setWidth(width);
		setHeight(height);
		// Being focusable and outside-touchable, with a non-null background, lets a tap outside
		// the popup or Back dismiss it. The transparent drawable supplies that background without
		// painting anything.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		ListView listView = (ListView) view.findViewById(R.id.title_list);
		// The adapter is built over the items list, so rows come from that list's contents.
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The popup is dismissed before the callback, so the listener runs with it already
				// closed.
				dismiss();
				if (mItemOnClickListener != null) {
					// position indexes items directly; this works because the list has no header
					// rows to shift positions.
					mItemOnClickListener.onItemClick(items.get(position), position);
				}
			}
		});
	}

	public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
		this.mItemOnClickListener = onItemOnClickListener;
	}

	public interface OnItemOnClickListener {
		void onItemClick(String item, int position);
	}
}
