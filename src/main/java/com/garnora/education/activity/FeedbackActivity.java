/*
 * Collects a feedback message and contact details and submits them for the logged-in user.
 * onCreate binds the views, caches the user id from the application and wires the title bar, whose
 * right-hand text acts as the submit button. doFeedBack checks the cached id and both fields, then
 * posts them as JSON and reports success or failure with a toast.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalnotix.marui.R;
import com.garnora.education.config.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackActivity extends Activity 
{

	@InjectView(R.id.title)TextView title;
	
	@InjectView(R.id.title_back)ImageButton title_back;
	
	@InjectView(R.id.content)EditText content;
	
	@InjectView(R.id.title_right)TextView title_right;
	
	@InjectView(R.id.contact)EditText contact;
	
	String uid = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ButterKnife.inject(this);
		// Read once here, so a login that happens while this screen is open is not seen until the
		// activity is created again.
		uid = MyApplication.getInstance().getUserId_2();
		initTitleBar();
	}
	public void initTitleBar()
	{
		title_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		title.setText("意见反馈");
		title_right.setText("提交");
		title_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				doFeedBack();
			}
		});
	}
	public void doFeedBack()
	{
		// A null or empty id stops submission with a log-in prompt before either field is checked.
		if(uid == null || "".equals(uid))
			Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show();
		else
		{
			// Only an exactly empty string is rejected, so text made only of spaces passes; both
			// fields share the same empty-input message.
			if("".equals(content.getText().toString()))
				Toast.makeText(this, "不能为空", Toast.LENGTH_LONG).show();
			else if("".equals(contact.getText().toString()))
				Toast.makeText(this, "不能为空", Toast.LENGTH_LONG).show();
			else
			{
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", uid);
			params.put("userIdea", content.getText().toString());
			params.put("userInfo", contact.getText().toString());
			String url = "http://203.0.113.10:8080/Education/FeedBackAction/IdeaFeedBack.action";
			System.out.println("params="+params.toString());
			System.out.println("url="+url);
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					url, new JSONObject(params),
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
								// Success is shown for any JSON reply, since the response body is
								// not inspected.
								Toast.makeText(FeedbackActivity.this, "提交成功，谢谢您的反馈", Toast.LENGTH_LONG).show();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("TAG", error.getMessage(), error);
							Toast.makeText(FeedbackActivity.this, "提交失败", Toast.LENGTH_LONG).show();
						}
					});
	
			// Adding request to request queue
			MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
		}
		}
	}
}
