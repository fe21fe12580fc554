/*
 * Shows a single notice for the current city under a rotating advertisement banner. onCreate
 * inflates the layout, binds the fields and sets up the title bar. It then gives the banner the
 * advertisement list held by the application and posts a JSON request for the city. The response
 * callback extracts the notice object, and showBoard writes its title, body and formatted time
 * into the three text views. onDestroy stops the banner's switching before the activity is torn
 * down.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalnotix.marui.R;
import com.garnora.education.config.MyApplication;
import com.garnora.education.util.BaseTool;
import com.garnora.education.widget.FlashView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BoardActivity extends Activity {
	@InjectView(R.id.title)TextView title;
	@InjectView(R.id.board_title)TextView board_title;
	@InjectView(R.id.board_time)TextView board_time;
	@InjectView(R.id.title_back)ImageButton title_back;
	@InjectView(R.id.flashview_board)FlashView flashView;
	@InjectView(R.id.board_content)TextView board_content;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_board);
		// Must run after setContentView, because binding looks the views up in the inflated
		// layout; every annotated field is null before this.
		ButterKnife.inject(this);
		initTitleBar();
		flashView.setData(MyApplication.getInstance().getList_advertisement());
		getData(MyApplication.getInstance().getCurrentCity());
	}
	public void initTitleBar()
	{
		title_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title.setText("黑板报");
	}
	public void getData(String cityName)
	{
			Map<String, String> map = new HashMap<String, String>();
			map.put("cityName", cityName);
			String url = "http://203.0.113.10:8080/Education/NoticeAction/test.action";
			System.out.println("params="+map.toString());
			System.out.println("url="+url);
			// The request body is the map as JSON, with cityName as its only key. Volley delivers
			// both callbacks on the main thread, so the listener can set view text directly.
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					url, new JSONObject(map),
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println("board="+response);
							try {
								// A missing noticeArray, or a missing key inside showBoard, is
								// caught below. Views set before the missing key keep their new
								// text.
								JSONObject obj = response.getJSONObject("noticeArray");
								showBoard(obj);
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
	
			// Adding request to request queue
			MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
	}
	public void showBoard(JSONObject obj) throws JSONException
	{
		board_title.setText(obj.getString("noticetitie"));
		board_content.setText(obj.getString("noticeinfo"));
		board_time.setText(BaseTool.getTime(obj.getString("noticetime")));
	}
	@Override 
	public void onDestroy()
	{
		flashView.cancelSwitch();
		super.onDestroy();
	}
}
