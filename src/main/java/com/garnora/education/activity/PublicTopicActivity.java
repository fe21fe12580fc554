/*
 * Posts a new question or topic for the current city. The 'flag' extra picks the kind and defaults
 * to 2 when absent; it sets the title text and is sent as the request type. The title-bar send
 * action calls send(), which redirects to LoginActivity when no user id is stored and checks that
 * title and content are not empty. It then posts them through the shared Volley queue and closes
 * the screen on a 'success' state.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalnotix.marui.R;
import com.garnora.education.config.MyApplication;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表提问（flag 1）或话题（flag 2）；成功后关闭，列表页onResume时刷新
 */
public class PublicTopicActivity extends Activity {
	private ImageButton title_back;
	private TextView title;
	private TextView title_right;
	private EditText tit;
	private EditText content;
	private int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_topic);
		title_back = (ImageButton) findViewById(R.id.title_back);
		title = (TextView) findViewById(R.id.title);
		title_right = (TextView) findViewById(R.id.title_right);
		tit = (EditText) findViewById(R.id.tit);
		content = (EditText) findViewById(R.id.content);
		// Any value other than 1 gets the topic title, but the raw number is still sent as type,
		// so flag 3 is sent as "3".
		flag = getIntent().getIntExtra("flag", 2);
		initTitleBar();
	}

	//初始化标题栏
	public void initTitleBar() {
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title.setText(flag == 1 ? "提问" : "发表话题");
		title_right.setText("发送");
		title_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	public void send() {
		String userid = MyApplication.getInstance().getUserId_2();
		// getUserId_2 maps a null id to "", so this one check covers both never-logged-in and an
		// empty stored id. The screen stays open so the user can send again after logging in.
		if ("".equals(userid)) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		String mTitle = tit.getText().toString().trim();
		String mContent = content.getText().toString().trim();
		if ("".equals(mTitle) || "".equals(mContent)) {
			Toast.makeText(this, "标题和内容不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		// The city is the one MyApplication loaded at start-up or later received through
		// setCurrentCity.
		params.put("cityName", MyApplication.getInstance().getCurrentCity());
		params.put("type", flag + "");
		params.put("title", mTitle);
		params.put("content", mContent);
		String url = "http://203.0.113.10:8080/Education/TeacherOnlineAction/TeacherOnlineCreatTopic.action";
		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);
		JsonObjectRequest request = new JsonObjectRequest(url, new JSONObject(params),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						System.out.println("public_topic=" + response);
						try {
							// getJSONObject and getString both throw when stateArray or state is
							// missing. That case is only printed and shows no toast.
							if ("success".equals(response.getJSONObject("stateArray").getString("state"))) {
								Toast.makeText(PublicTopicActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
								finish();
							} else {
								Toast.makeText(PublicTopicActivity.this, "发表失败", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Request failures are only logged, and the user gets no message.
						Log.e("TAG", error.getMessage(), error);
					}
				});
		MyApplication.getInstance().addToRequestQueue(request);
	}
}
