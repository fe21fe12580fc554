/*
 * Logs a user in and records the result for the rest of the app. The button calls login(), which
 * checks both fields and posts them as JSON through the shared Volley queue. When the reply's
 * userArray state is 'success', it calls saveUser and closes; any other state shows an error
 * toast. The forgot-password link opens AlterPassActivity.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
 * 登录界面
 */
public class LoginActivity extends Activity {
	private ImageButton title_back;
	private TextView title;
	private EditText username;
	private EditText userpassword;
	private Button login;
	private TextView findPass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		title_back = (ImageButton) findViewById(R.id.title_back);
		title = (TextView) findViewById(R.id.title);
		username = (EditText) findViewById(R.id.username);
		userpassword = (EditText) findViewById(R.id.userpassword);
		login = (Button) findViewById(R.id.button1);
		findPass = (TextView) findViewById(R.id.textView1);
		// initTitleBar uses title_back and title, so it must run after they are looked up above.
		initTitleBar();
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		findPass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginActivity.this, AlterPassActivity.class));
			}
		});
	}

	//初始化标题栏
	public void initTitleBar() {
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title.setText("登录");
	}

	public void login() {
		// Both values are trimmed, so input made only of spaces counts as empty and is rejected
		// before any request is sent.
		String name = username.getText().toString().trim();
		String password = userpassword.getText().toString().trim();
		if ("".equals(name) || "".equals(password)) {
			Toast.makeText(this, "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", name);
		params.put("password", password);
		String url = "http://203.0.113.10:8080/Education/UserAction/Login.action";
		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);
		JsonObjectRequest request = new JsonObjectRequest(url, new JSONObject(params),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						System.out.println("login=" + response);
						try {
							// A reply without a userArray object throws JSONException, which is
							// only printed. No toast is shown and the screen stays open.
							JSONObject obj = response.getJSONObject("userArray");
							if ("success".equals(obj.optString("state"))) {
								saveUser(obj);
								Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
								finish();
							} else {
								Toast.makeText(LoginActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("TAG", error.getMessage(), error);
						// Network and HTTP failures arrive here rather than in the response
						// listener, so the user sees a different message than for a wrong
						// password.
						Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
					}
				});
		MyApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * 保存用户信息：SplashActivity、LiuyanActivity、TopicActivity从"user"中读取
	 */
	public void saveUser(JSONObject obj) {
		// The values are written to the 'user' preferences first and then copied into
		// MyApplication. The running process sees the login at once, and later launches can
		// restore it from the file. optString gives "" for a missing field, so a reply without
		// userid stores "", which PublicTopicActivity.send treats as not logged in.
		SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
		editor.putString("nickname", obj.optString("nickname"));
		editor.putString("usergrade", obj.optString("usergrade"));
		editor.putString("userid", obj.optString("userid"));
		editor.putString("imagesaddr", obj.optString("imagesaddr"));
		editor.commit();
		MyApplication.getInstance().setNickname(obj.optString("nickname"));
		MyApplication.getInstance().setType(obj.optString("usergrade"));
		MyApplication.getInstance().setUserId(obj.optString("userid"));
	}
}
