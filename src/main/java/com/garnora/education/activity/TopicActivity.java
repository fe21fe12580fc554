/*
 * Shows one question or post with its comments and lets a signed-in user add a comment. onCreate
 * binds the views, sets up the title bar and list adapter from the "flag" extra, then requests the
 * detail for the "askId" extra. The response is split into image, body and comment arrays, which
 * showBg, showContent and showComment render. send checks the input and either opens login or
 * posts through sendPL, whose success response appends the typed text locally through
 * addACommentItem. list_data holds both loaded and locally added comments and is passed to the
 * adapter after each change.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalnotix.marui.R;
import com.garnora.education.adapter.CommentAdapter;
import com.garnora.education.config.MyApplication;
import com.garnora.education.model.Comment;
import com.garnora.education.util.BaseTool;
import com.garnora.education.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicActivity extends Activity{ 
	@InjectView(R.id.title_back) ImageButton title_back;
	@InjectView(R.id.title) TextView title;
	@InjectView(R.id.title11) TextView mtitle;
	@InjectView(R.id.bg) ImageView bg;
	@InjectView(R.id.title_rightbtn) ImageButton title_rightbtn;
	@InjectView(R.id.list_comment) ListView listview;
	@InjectView(R.id.content) TextView detail;
	@InjectView(R.id.logo) ImageView logo;
	@InjectView(R.id.title_right) TextView title_right;
	@InjectView(R.id.nickname) TextView nick;
	@InjectView(R.id.time) TextView time;
	@InjectView(R.id.pl) EditText pl;
	/**
	 * Built at the end of onCreate, after the detail request is queued; Volley delivers the
	 * response later on the main thread, so showContent finds it set.
	 */
	Transformation transformation_round;
	/**
	 * Server comments come first in load order, then comments added locally; the adapter is given
	 * this same list each time.
	 */
	private List<Comment> list_data = new ArrayList<Comment>();
	private CommentAdapter adapter;
	
	/**
	 * Sent as askid to load the detail and as objid when posting a comment.
	 */
	private String askId;
	private int typeId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic);
		// Must follow setContentView, because the views have to exist in the layout before they
		// can be looked up.
		ButterKnife.inject(this);
		Intent i = getIntent();
		// Defaults to 2 when the extra is absent, so a caller that passes no flag gets the post
		// title and typeId 6.
		int flag = i.getIntExtra("flag", 2);
		initTitleBar(flag);
		initAdapter();
		// comment owner type sent to the server: 5 for a question, 6 for a post
		if(flag==1){
			typeId = 5;
		}else if(flag==2){
			typeId = 6;
		}
		askId = i.getStringExtra("askId");
		getDetail_Teacher(askId);
		transformation_round = new RoundedTransformationBuilder()
		.borderColor(getResources().getColor(R.color.main_color))
		.borderWidthDp(1)
		.cornerRadiusDp(10)
		.oval(true)
		.build();
	}

	/**
	 * Flag 1 and 2 pick the two title texts; any other value leaves the layout's title as it is.
	 * The right-hand text is hidden in favour of an image button whose click only shows a toast.
	 */
	public void initTitleBar(int flag){
		title_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if(flag==1){
			title.setText("问题");
		}else if(flag == 2){
			title.setText("看帖");
		}
		title_right.setVisibility(View.GONE);
		title_rightbtn.setVisibility(View.VISIBLE);
		title_rightbtn.setImageResource(R.drawable.jubao);
		title_rightbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "举报", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	/**
	 * Input that is empty after trimming does nothing. An empty user id from MyApplication means
	 * nobody is signed in, so the login screen opens instead of posting.
	 */
	public void send(View v){
		String mypl = pl.getText().toString().trim();
		if(!"".equals(mypl)){
			String userid = MyApplication.getInstance().getUserId_2();
			if("".equals(userid)){
				startActivity(new Intent(TopicActivity.this,LoginActivity.class));
			}else{
				sendPL(mypl, userid,askId,typeId);
			}
		}
	}
	
	/**
	 * Sends four string fields; the int type is turned into text, so a type of 6 goes out as "6".
	 */
	public void sendPL(String content ,String userid ,String objid,int type){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		params.put("userid", userid);
		params.put("objid",objid);
		params.put("ownertypeid", type+"");
		String url ="http://203.0.113.10:8080/Education/TeacherOnlineAction/TeacherOnlineCreatAsk.action";
		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);
		JsonObjectRequest req = new JsonObjectRequest(url, new JSONObject(params),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						System.out.println("pl=" + response);
						try {
							// Only a "success" state under stateArray adds the comment; any other
							// state is ignored. A missing key throws JSONException, which is
							// caught here, so nothing is added.
							if("success".equals(response.getJSONObject("stateArray").getString("state"))){
								addACommentItem();
							}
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
		MyApplication.getInstance().addToRequestQueue(req);
	}
    
	/**
	 * Builds the new row from the current user's nickname and the "imagesaddr" avatar stored in
	 * the "user" preferences, empty if unset. No time is set on the new comment.
	 */
	public void addACommentItem(){
		Comment co = new Comment();
		co.setNickName(MyApplication.getInstance().getNickname());
		co.setLogo( getSharedPreferences("user", MODE_PRIVATE).getString("imagesaddr", ""));
		// Reads the field when the response arrives, so the row shows whatever text is in the box
		// at that moment.
		co.setContent(pl.getText().toString());
		list_data.add(co);
		adapter.setData(list_data);
		adapter.notifyDataSetChanged();
		// Clearing has to come after the content is read above, or the new comment would be empty.
		pl.setText("");
	}
	public void initAdapter(){
		adapter  = new CommentAdapter(getLayoutInflater(), this);
		listview.setAdapter(adapter);
	}
	/**
	 * All three arrays are fetched before any is shown. If one key is missing, getJSONArray throws
	 * and none of the three sections is rendered.
	 */
	public void getDetail_Teacher(String askid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("askid", askid);
		String url = "http://203.0.113.10:8080/Education/TeacherOnlineAction/TeacherOnlineAskDteail.action";
		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);
		JsonObjectRequest req = new JsonObjectRequest(url, new JSONObject(params),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						System.out.println("getDetail_Teacher=" + response);
						try {
							JSONArray array_bg = response.getJSONArray("askimagesListArray");
							JSONArray array = response.getJSONArray("askDetailArrayList");
							JSONArray array_comment = response.getJSONArray("commentsListArray");
							showBg(array_bg);
							showContent(array);
							showComment(array_comment);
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
		MyApplication.getInstance().addToRequestQueue(req);
	}
	
	/**
	 * Uses only the first image entry. An empty array or an empty image name hides the view;
	 * otherwise the relative path is appended to the server base before loading.
	 */
	public void showBg(JSONArray array) throws JSONException{
		if(array.length()>0){
			JSONObject obj = array.getJSONObject(0);
			if("".equals(obj.getString("image"))){
				bg.setVisibility(View.GONE);
			}else{
				String url ="http://203.0.113.10:8080/Education/"+ obj.getString("image");
				Picasso.with(this)
				.load(url).fit()
				.into(bg);
			}
		}else{
			bg.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Reads only the first entry, and each missing field becomes an empty string. For example,
	 * "a/b.png" is prefixed with the server base, while a value starting with "http" is loaded as
	 * it is; a failed load shows head_logo.
	 */
	public void showContent(JSONArray array) throws JSONException{
		if(array.length()>0){
			JSONObject obj = array.getJSONObject(0);
			String content = "";
			if(obj.has("content")){
				content = obj.getString("content");
			}
			String createTime = "";
			if(obj.has("createTime")){
				createTime = obj.getString("createTime");
			}
			String nickName = "";
			if(obj.has("nickName")){
				nickName = obj.getString("nickName");
			}
			String photoAddr = "";
			if(obj.has("photoAddr")){
				photoAddr = obj.getString("photoAddr");
			}
			
			String asktitle = "";
			if(obj.has("asktitle")){
				asktitle = obj.getString("asktitle");
			}
			mtitle.setText(asktitle);
			nick.setText(nickName);
			time.setText(BaseTool.getTime(createTime));
			detail.setText(content);
			String url ;
			if(photoAddr.startsWith("http")){
				url = photoAddr;
			}else{
				 url ="http://203.0.113.10:8080/Education/"+ photoAddr;
			}
			Picasso.with(this)
			.load(url).error(R.drawable.head_logo).fit().transform(transformation_round)
			.into(logo);
		}
	}
	public void showComment(JSONArray array) throws JSONException{
		if(array.length()>0){
			// Each entry becomes one Comment, with absent fields left as empty strings. New
			// entries are appended after whatever list_data already holds.
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				Comment co = new Comment();
				String content = "";
				if(obj.has("content")){
					content = obj.getString("content");
				}
				String createTime = "";
				if(obj.has("createTime")){
					createTime = obj.getString("createTime");
				}
				String nickName = "";
				if(obj.has("nickName")){
					nickName = obj.getString("nickName");
				}
				String photoAddr = "";
				if(obj.has("photoAddr")){
					photoAddr = obj.getString("photoAddr");
				}
				co.setContent(content);
				co.setLogo(photoAddr);
				co.setTime(createTime);
				co.setNickName(nickName);
				list_data.add(co);
			}
			// Runs only when the array is non-empty, so an empty comment list leaves the adapter
			// untouched.
			adapter.setData(list_data);
			adapter.notifyDataSetChanged();
		}
	}

}
