/*
 * Shows one institution's name, image, introduction and course list, fetched by the institution
 * code passed in the launching intent. onCreate binds the views and attaches a MainItemAdapter to
 * the course list before calling getData. The Volley response callback of getData fills the text
 * views, loads the image with Picasso and hands the parsed courses to the adapter. The request is
 * sent through the shared queue in MyApplication.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalnotix.marui.R;
import com.garnora.education.adapter.MainItemAdapter;
import com.garnora.education.config.MyApplication;
import com.garnora.education.model.Course;
import com.garnora.education.widget.MyListView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构详情：名称、图片、简介及其课程
 */
public class InstitutionDetailActivity extends Activity {
	private ImageButton title_back;
	private TextView title;
	private TextView name;
	private ImageView logo;
	private TextView info;
	private MyListView list_course;
	private MainItemAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_institution_detail);
		title_back = (ImageButton) findViewById(R.id.title_back);
		title = (TextView) findViewById(R.id.title);
		name = (TextView) findViewById(R.id.name);
		logo = (ImageView) findViewById(R.id.logo);
		info = (TextView) findViewById(R.id.info);
		list_course = (MyListView) findViewById(R.id.list_course);
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title.setText("机构详情");
		adapter = new MainItemAdapter(getLayoutInflater(), this);
		list_course.setAdapter(adapter);
		getData(getIntent().getStringExtra("orgacode"));
	}

	/**
	 * 获取机构详情
	 */
	public void getData(String orgacode) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orgacode", orgacode);
		String url = "http://203.0.113.10:8080/Education/OrgainfoAction/OrgainfoInfo.action";
		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);
		JsonObjectRequest request = new JsonObjectRequest(url, new JSONObject(params),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						System.out.println("机构详情" + response);
						try {
							// Only the first element of orgainfoArray is used. A missing or empty
							// array throws JSONException, which is caught below and leaves every
							// view unfilled.
							JSONObject obj = response.getJSONArray("orgainfoArray").getJSONObject(0);
							name.setText(obj.optString("organame"));
							info.setText(obj.optString("intro"));
							String image = obj.optString("imagesaddr");
							// Relative image paths get the server base path prepended, so
							// 'upload/a.jpg' becomes base + 'upload/a.jpg'. Paths starting with
							// http load unchanged, and the fallback drawable replaces a failed
							// load.
							Picasso.with(InstitutionDetailActivity.this)
									.load(image.startsWith("http") ? image : "http://203.0.113.10:8080/Education/" + image)
									.error(R.drawable.head_logo).into(logo);
							// courseArray is turned back into text so fastjson can parse it into
							// Course objects. notifyDataSetChanged must follow because setData
							// only swaps the list reference. A missing courseArray throws here
							// after the name and intro are already set.
							adapter.setData(JSON.parseArray(response.getJSONArray("courseArray").toString(), Course.class));
							adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("TAG", error.getMessage(), error);
					}
				});
		// The request runs asynchronously, so the listeners above fire later, after getData has
		// returned.
		MyApplication.getInstance().addToRequestQueue(request);
	}
}
