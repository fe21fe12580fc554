/*
 * Builds the home tab: a pull-to-refresh list whose header holds four shortcut buttons, an
 * advertisement banner and a horizontal strip of label tabs, followed by course items. Every load
 * goes through getData, which posts the city, label id and offset as a JSON body. On reply it
 * rebuilds the tabs, may refill the banner and city list, and appends courses to the shared
 * list_course. Views, adapter, current label and offset are static, so handleSelectedCity and
 * getData act on the last created view and need onCreateView to have run first. Pull-down clears
 * the list and reloads from offset 0; pull-up moves the offset on by 3 and appends.
 */
package com.garnora.education.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalnotix.marui.R;
import com.garnora.education.activity.BoardActivity;
import com.garnora.education.activity.GoodCourseActivity;
import com.garnora.education.activity.InstitutionActivity;
import com.garnora.education.activity.LocationSelect;
import com.garnora.education.activity.MainSearchActivity;
import com.garnora.education.activity.TeacherActivity;
import com.garnora.education.adapter.MainItemAdapter;
import com.garnora.education.config.MyApplication;
import com.garnora.education.model.Advertisement;
import com.garnora.education.model.Course;
import com.garnora.education.util.BaseTool;
import com.garnora.education.widget.CitySelectPopup;
import com.garnora.education.widget.ColumnHorizontalScrollView;
import com.garnora.education.widget.FlashView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Tabbar1 extends Fragment implements View.OnClickListener {

	private static FlashView flashView;
	private static ColumnHorizontalScrollView mColumnHorizontalScrollView;
	private static LinearLayout mRadioGroup_content;
	public static Button city;
	private CitySelectPopup popup;
	private ImageButton search;
	private View mBaseView;
	private View mHeadView;
	private ImageButton mImgbtn1, mImgbtn2, mImgbtn3, mImgbtn4;
	private static MainItemAdapter adapter;
	private static Activity mContext;
	public static List<Course> list_course;
	/**
	 * Holds label ids in tab order; showLabel clears and refills it on every reply.
	 */
	private static List<Integer> list_labelId = new ArrayList<Integer>();
	/**
	 * Label whose courses are listed; it starts at 1 and changes on a tab click or a city
	 * selection.
	 */
	public static int currentLabelId = 1;
	/**
	 * Offset sent as "num". Pull-up adds 3, and a reply with no courses at a nonzero offset takes
	 * the 3 back.
	 */
	public static int currentCourseFrom = 0;
	/**
	 * City names from the last reply that was not a refresh; the address button hands this list to
	 * LocationSelect.
	 */
	private static ArrayList<String> list_city = new ArrayList<String>();
	private PullToRefreshListView mPullToRefreshListView;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mContext is static and replaced on each onCreateView; the toasts, tab views and screen
		// width in the static methods all use it.
		mContext = getActivity();
		mBaseView = inflater.inflate(R.layout.fragment_tabbar1, null);
		mPullToRefreshListView = (PullToRefreshListView) mBaseView.findViewById(R.id.list_main);
		// Must follow the inflate, because initView looks up the city and search buttons in
		// mBaseView. It also creates list_course and the adapter that the reply writes into.
		initView(inflater);
		// A new view starts with an empty list, so paging starts again too.
		currentCourseFrom = 0;
		// isRefresh false makes the first reply also fill the banner and city list;
		// isAddressSelect false means nothing is cleared first.
		getData(MyApplication.getInstance().getCurrentCity(), currentLabelId, currentCourseFrom, false, false, false);
		return mBaseView;
	}

	@SuppressLint("InflateParams")
	public void initView(LayoutInflater inflater) {
		mHeadView = inflater.inflate(R.layout.homepage_headview, null);
		mImgbtn1 = (ImageButton) mHeadView.findViewById(R.id.imgbtn_tip1);
		mImgbtn2 = (ImageButton) mHeadView.findViewById(R.id.imgbtn_tip2);
		mImgbtn3 = (ImageButton) mHeadView.findViewById(R.id.imgbtn_tip3);
		mImgbtn4 = (ImageButton) mHeadView.findViewById(R.id.imgbtn_tip4);
		mImgbtn1.setOnClickListener(this);
		mImgbtn2.setOnClickListener(this);
		mImgbtn3.setOnClickListener(this);
		mImgbtn4.setOnClickListener(this);
		// Public and static so handleSelectedCity can set its text without an instance.
		city = (Button) mBaseView.findViewById(R.id.address);
		search = (ImageButton) mBaseView.findViewById(R.id.search);
		city.setText(MyApplication.getInstance().getCurrentCity());
		city.setOnClickListener(this);
		search.setOnClickListener(this);
		popup = new CitySelectPopup(mContext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setItemOnClickListener(new CitySelectPopup.OnItemOnClickListener() {

			@Override
			public void onItemClick(String item, int position) {
				// Stores the picked city app-wide and reloads from offset 0 with isAddressSelect
				// true, so the old courses are replaced while the banner and city list stay.
				city.setText(item);
				MyApplication.getInstance().setCurrentCity(item);
				currentCourseFrom = 0;
				getData(MyApplication.getInstance().getCurrentCity(), currentLabelId, 0, true, true, false);
			}

		});
		mColumnHorizontalScrollView = (ColumnHorizontalScrollView) mHeadView
				.findViewById(R.id.mColumnHorizontalScrollView);
		flashView = (FlashView) mHeadView.findViewById(R.id.flash_main);
		mRadioGroup_content = (LinearLayout) mHeadView.findViewById(R.id.mRadioGroup_content);
		list_course = new ArrayList<Course>();
		ListView actualListView = mPullToRefreshListView.getRefreshableView();
		// Added before setAdapter, so the header scrolls above the courses as the list's first
		// row.
		actualListView.addHeaderView(mHeadView);
		adapter = new MainItemAdapter(inflater, mContext);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				new GetDataTaskForPullDown().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				new GetDataTaskForPullUp().execute();
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only message 0 is acted on. It empties the list and adapter at once, then reloads
			// from offset 0 with isRefresh true, so the banner and city list are kept.
			if (msg.what == 0) {
				list_course.clear();
				adapter.notifyDataSetChanged();
				currentCourseFrom = 0;
				getData(MyApplication.getInstance().getCurrentCity(), currentLabelId, currentCourseFrom, true, false,
						false);
			}
		}
	};

	private class GetDataTaskForPullDown extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			// The clearing is handed to the handler rather than done on this background thread.
			handler.sendEmptyMessage(0);
			try {
				// The sleep only delays onPostExecute, which ends the refresh indicator. The
				// request itself runs asynchronously, so the indicator can close before the reply
				// arrives.
				Thread.sleep(600);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			mPullToRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	private class GetDataTaskForPullUp extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			// Example: after the first page at 0, a pull-up sends num=3 and the next sends 6. If
			// the reply at 6 has no courses, the reply handler sets the offset back to 3, so the
			// next pull-up asks for 6 again.
			currentCourseFrom += 3;
			try {
				Thread.sleep(600);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// isAddressSelect is false here, so new courses are added after the ones already
			// listed.
			getData(MyApplication.getInstance().getCurrentCity(), currentLabelId, currentCourseFrom, true, false, false);
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			mPullToRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	public static void handleSelectedCity(String cityName) {
		// The request asks for label 1 from offset 0, so the current label and offset follow;
		// citySelect also highlights the first tab.
		currentLabelId = 1;
		currentCourseFrom = 0;
		city.setText(cityName);
		MyApplication.getInstance().setCurrentCity(cityName);
		// citySelect true makes initTabColumn highlight the first tab whatever its id.
		getData(MyApplication.getInstance().getCurrentCity(), 1, 0, true, true, true);
	}

	/**
	 * isRefresh true skips the banner and city list; isAddressSelect true clears the courses
	 * before appending; citySelect forces the first tab selected. The request is only queued and
	 * the method returns at once; all view updates happen in the listener.
	 */
	public static void getData(String address, int labelId, int num, boolean isRefresh, boolean isAddressSelect,
			boolean citySelect) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cityName", address);
		params.put("labelId", labelId + "");
		params.put("num", num + "");
		System.out.println("首页参数：" + params.toString());
		String url = "http://203.0.113.10:8080/Education/HomePageAction/HomePage.action";
		JsonObjectRequest request = new JsonObjectRequest(url, new JSONObject(params),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						System.out.println("首页返回结果：" + response);
						try {
							// If any of the four arrays is missing, getJSONArray throws and the
							// whole reply is dropped after printing the stack trace.
							JSONArray array_label = response.getJSONArray("labelArray");
							JSONArray array_city = response.getJSONArray("cityArray");
							JSONArray array_advertisement = response.getJSONArray("advertisementArray");
							JSONArray array_course = response.getJSONArray("courseArray");
							if (array_label.length() == 0) {
								// Only a toast: processing goes on, and the empty label array then
								// empties the tab strip.
								Toast.makeText(mContext, "无数据", Toast.LENGTH_LONG).show();
							}
							// no more courses: undo the page step taken by the pull-up
							if (currentCourseFrom != 0 && array_course.length() == 0) {
								currentCourseFrom -= 3;
							}
							if (isAddressSelect) {
								// Clearing before showCourse makes a city or tab change replace
								// the list; otherwise courses pile up page after page.
								list_course.clear();
							}
							showLabel(array_label, citySelect);
							if (!isRefresh) {
								showAdvertisement(array_advertisement);
								showCity(array_city);
							}
							showCourse(array_course);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("TAG", error.getMessage(), error);
						// On failure the course list, tabs and banner keep their last contents.
						Toast.makeText(mContext, "请求失败", Toast.LENGTH_LONG).show();
					}
				});
		MyApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * Fills the static list_labelId and a separate local labelIds. The click listeners capture the
	 * local list, so each strip's listeners keep the ids they were built with.
	 */
	public static void showLabel(JSONArray array, boolean citySelect) throws JSONException {
		list_labelId.clear();
		List<String> list_label = new ArrayList<String>();
		List<Integer> labelIds = new ArrayList<Integer>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject jo = array.getJSONObject(i);
			list_label.add(jo.getString("name"));
			list_labelId.add(jo.getInt("id"));
			labelIds.add(jo.getInt("id"));
		}
		initTabColumn(list_label, labelIds, citySelect);
	}

	public static void showCity(JSONArray array) throws JSONException {
		// Refills the same list object, which is what the address button passes on.
		list_city.clear();
		for (int i = 0; i < array.length(); i++) {
			list_city.add(array.getJSONObject(i).getString("cityname"));
		}
	}

	public static void showAdvertisement(JSONArray array) throws JSONException {
		List<Advertisement> temp = new ArrayList<Advertisement>();
		for (int i = 0; i < array.length(); i++) {
			// fastjson maps each element to an Advertisement; the list is stored app-wide and
			// handed to the banner.
			Advertisement ad = JSON.parseObject(array.getString(i), Advertisement.class);
			temp.add(ad);
		}
		MyApplication.getInstance().setList_advertisement(temp);
		flashView.setData(temp);
	}

	public static void showCourse(JSONArray array) throws JSONException {
		// Appends without clearing, so callers clear first when they want a replacement; the
		// adapter is given the same list object each time.
		for (int i = 0; i < array.length(); i++) {
			Course course = JSON.parseObject(array.getString(i), Course.class);
			list_course.add(course);
		}
		adapter.setData(list_course);
		adapter.notifyDataSetChanged();
	}

	public static int getScreenWidth() {
		// Default display width in pixels, used to size each tab.
		return mContext.getWindowManager().getDefaultDisplay().getWidth();
	}

	/**
	 * Rebuilds the whole tab strip on every response, so the tabs always match the latest label
	 * array. Each tab is one sixth of the screen width; on a 1080-pixel-wide screen each tab is
	 * 180 pixels, and six fit across.
	 */
	private static void initTabColumn(List<String> userChannelList, List<Integer> labelIds, boolean citySelect) {
		// Dropping all old tabs first keeps the strip from growing on each reply.
		mRadioGroup_content.removeAllViews();
		int count = userChannelList.size();
		mColumnHorizontalScrollView.setParam(mContext, BaseTool.getWindowsWidth(mContext), mRadioGroup_content, null,
				null, null, null);
		for (int i = 0; i < count; i++) {
			final int position = i;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getScreenWidth() / 6,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView columnTextView = new TextView(mContext);
			columnTextView.setTextAppearance(mContext, R.style.top_category_scroll_view_item_text);
			columnTextView.setGravity(Gravity.CENTER);
			// The id is the index, so tab ids run from 0 to count minus 1.
			columnTextView.setId(i);
			columnTextView.setSingleLine();
			columnTextView.setTextColor(mContext.getResources().getColorStateList(
					R.color.top_category_scroll_text_color_day));
			columnTextView.setText(userChannelList.get(i));
			// A tab is marked when its id equals currentLabelId. With citySelect the first tab is
			// marked as well, so two tabs can be marked if another label's id matches.
			if (currentLabelId == labelIds.get(i).intValue()) {
				columnTextView.setSelected(true);
			}
			if (citySelect && i == 0) {
				columnTextView.setSelected(true);
			}
			columnTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Selects this label and resets the offset. It marks only the clicked child,
					// then reloads with isAddressSelect true, so the old courses are cleared. The
					// reply rebuilds the strip and takes the selection from currentLabelId.
					currentLabelId = labelIds.get(position).intValue();
					currentCourseFrom = 0;
					for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
						View localView = mRadioGroup_content.getChildAt(i);
						if (localView != v)
							localView.setSelected(false);
						else {
							localView.setSelected(true);
						}
					}
					getData(MyApplication.getInstance().getCurrentCity(), currentLabelId, 0, true, true, false);
				}
			});
			mRadioGroup_content.addView(columnTextView, i, params);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			startActivity(new Intent(mContext, MainSearchActivity.class));
			break;
		case R.id.address:
			Intent intent = new Intent(mContext, LocationSelect.class);
			// Before the first full reply arrives this list is empty.
			intent.putStringArrayListExtra("citys", list_city);
			mContext.startActivity(intent);
			break;
		case R.id.imgbtn_tip3:
			startActivity(new Intent(mContext, GoodCourseActivity.class));
			break;
		case R.id.imgbtn_tip2:
			startActivity(new Intent(mContext, InstitutionActivity.class));
			break;
		case R.id.imgbtn_tip1:
			startActivity(new Intent(mContext, TeacherActivity.class));
			break;
		case R.id.imgbtn_tip4:
			startActivity(new Intent(mContext, BoardActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Stops the banner's automatic switching before the fragment goes away.
		flashView.cancelSwitch();
		super.onDestroy();
	}

}
