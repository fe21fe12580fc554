/*
 * Shows the message thread for one question and lets a logged-in user post to it. onCreate binds
 * the views, sets up the title bar and the adapter, and reads the type and question id from the
 * intent. For a non-empty id, getData and showList load the existing messages. send checks the
 * input and the login state before sendLY posts the message. When the server reports "success",
 * showPLSuccess appends a locally built entry to the same list_data and clears the input.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalnotix.marui.R;
import com.garnora.education.adapter.LiuyanAdapter;
import com.garnora.education.config.MyApplication;
import com.garnora.education.model.Comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiuyanActivity extends Activity {

	@InjectView(R.id.list_comment)
	ListView list_comment;
	@InjectView(R.id.editText1)
	TextView text;
	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.title_back)
	ImageButton title_back;
	private LiuyanAdapter adapter;
	/**
	 * Shared by showList and showPLSuccess; entries are only ever appended.
	 */
	private List<Comment> list_data=new ArrayList<Comment>();
	/**
	 * Comes from the "type" extra, defaults to 1 when the extra is absent, and is sent as
	 * ownertypeid.
	 */
	private int typeid;
	/**
	 * Sent as askid when loading and as objid when posting.
	 */
	private String askid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		ButterKnife.inject(this);
		initTitleBar();
		initListView();
		
		// Read after initListView, so the adapter exists before any request is sent.
		typeid=getIntent().getIntExtra("type", 1);
		askid=getIntent().getStringExtra("askId");
		// Only an empty string skips the load.
		if(!"".equals(askid))
		{
			getData(askid);
		}
	}
	
	/* 初始化标题栏 */
	public void initTitleBar() {
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title.setText("留言");
	}

	/**
	 * 点击发送
	 * @param v
	 */
	public void send(View v)
	{
		// Input that is only whitespace trims to empty, and nothing is sent.
		String content=text.getText().toString().trim();
		if(!"".equals(content))
		{
			String userid=MyApplication.getInstance().getUserId_2();
			// An empty user id counts as not logged in: the user is sent to LoginActivity and the
			// text stays in the box.
			if(!"".equals(userid))
			{
				sendLY(userid, typeid+"", content, askid);
			}
			else
			{
				Toast.makeText(LiuyanActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(LiuyanActivity.this,LoginActivity.class));
			}
		}
	}
	
	/**
	 * 发送留言
	 * @param userid    当前用户id
	 * @param typeid    留言主体类型
	 * @param content   留言内容
	 * @param objid     留言对象id
	 */
	public void sendLY(String userid,String typeid,String content,String objid)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		params.put("ownertypeid", typeid);
		params.put("content", content);
		params.put("objid", objid);
		String url = "http://203.0.113.10:8080/Education/TeacherOnlineAction/TeacherOnlineCreatAsk.action";

		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,
				new JSONObject(params), new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						System.out.println("send_liuyan=" + response);
						try 
						{
							// Any state other than "success" stops here without telling the user
							// anything.
							JSONObject state_obj=response.getJSONObject("stateArray");
							if("success".equals(state_obj.getString("state")))
							{
								showPLSuccess();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("TAG", error.getMessage(), error);
						Toast.makeText(LiuyanActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
					}
				});
		MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
	}
	
	/**
	 * 评论成功 
	 */
	public void showPLSuccess()
	{
		Toast.makeText(LiuyanActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
		Comment co=new Comment();
		co.setNickName(MyApplication.getInstance().getNickname());
		SharedPreferences temp_sp=this.getSharedPreferences("user", MODE_PRIVATE);
		co.setLogo(temp_sp.getString("imagesaddr",""));
		// The entry's text is read from the input box when the response arrives, which is why the
		// box is cleared only at the very end.
		co.setContent(text.getText().toString().trim());
		
		// The time uses the "GMT+8" zone. The month is shifted from its 0-based value and neither
		// part is padded, so month 0, day 5 ends in "-1-5".
		Time time = new Time("GMT+8");
		time.setToNow(); // 取得系统时间
		int year = time.year;
		int month = time.month + 1; // Time.month 从0开始
		int day = time.monthDay;
		co.setTime(year+"-"+month+"-"+day);
		
		// Added at the end of the list and shown without reloading from the server.
		list_data.add(co);
		adapter.setData(list_data);
		adapter.notifyDataSetChanged();
		text.setText("");
	}
	
	/* 初始化ListView */
	public void initListView() {
		adapter = new LiuyanAdapter(getLayoutInflater(),this);
		list_comment.setAdapter(adapter);
	}
	
	/**
	 * 获取留言数据
	 * @param askid
	 */
	public void getData(String askid)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("askid", askid);
		String url = "http://203.0.113.10:8080/Education/TeacherOnlineAction/TeacherOnlineAskDteail.action";

		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,
				new JSONObject(params), new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						System.out.println("liuyan=" + response);
						try 
						{
							// A missing commentsListArray key throws here, and nothing is shown.
							JSONArray array=response.getJSONArray("commentsListArray");
							showList(array);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged; the list stays as it was.
						Log.e("TAG", error.getMessage(), error);

					}
				});
		MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
	}
	
	/**
	 * 解析数据，显示列表
	 * @param array
	 * @throws JSONException 
	 */
	public void showList(JSONArray array) throws JSONException
	{
		// An empty array leaves the adapter untouched.
		if(array.length()>0)
		{
			for(int i=0;i<array.length();i++)
			{
				JSONObject obj=array.getJSONObject(i);
				Comment co=new Comment();
				// Each field falls back to an empty string when its key is absent, so one
				// incomplete entry does not stop the loop.
				co.setLogo(obj.has("photoAddr")?obj.getString("photoAddr"):"");
				co.setNickName(obj.has("nickName")?obj.getString("nickName"):"");
				co.setTime(obj.has("createTime")?obj.getString("createTime"):"");
				co.setContent(obj.has("content")?obj.getString("content"):"");
				
				list_data.add(co);
			}
			adapter.setData(list_data);
			adapter.notifyDataSetChanged();
		}
	}
}
