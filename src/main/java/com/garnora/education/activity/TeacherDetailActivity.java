/*
 * Shows one teacher's profile and course list, fetched with the teacherCode from the launching
 * intent, and lets a logged-in user praise, favorite, comment on or share that teacher. onCreate
 * binds the views, wires the listeners and sets up the list adapter, then posts a request whose
 * response showData parses into the header, the counters and the course list. Praise, favorite and
 * share each post their own request and update the screen or the share content from the answer,
 * while comment opens another screen. Each of these four actions first checks for a non-empty
 * current user id and sends the user to login otherwise.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalnotix.marui.R;
import com.garnora.education.adapter.MainItemAdapter;
import com.garnora.education.config.MyApplication;
import com.garnora.education.config.SharePlatform;
import com.garnora.education.model.Course;
import com.garnora.education.util.RoundedTransformationBuilder;
import com.garnora.education.widget.MyListView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 培训老师详情：展示老师信息及其课程列表，支持点赞、收藏、留言和分享
 */

public class TeacherDetailActivity extends Activity implements View.OnClickListener {

	/**
	 * Views bound by ButterKnife.inject in onCreate; each stays null until then.
	 */
	@InjectView(R.id.scrollView1)
	ScrollView mScrollView;
	@InjectView(R.id.title_back)
	ImageButton title_back;
	@InjectView(R.id.title_rightbtn)
	ImageButton title_rightbtn;
	@InjectView(R.id.title_right)
	TextView title_right;
	@InjectView(R.id.title)
	TextView title;

	@InjectView(R.id.name)
	TextView name;
	@InjectView(R.id.textView2)
	TextView orgName;
	@InjectView(R.id.textView3)
	TextView jiangshi;
	@InjectView(R.id.imageView1)
	ImageView logo;
	@InjectView(R.id.teacherinfo)
	TextView teacherinfo;

	@InjectView(R.id.list_course_teacher)
	MyListView list_course;
	/**
	 * Filled only by showData from the course array of the detail response, then handed to
	 * adapter.
	 */
	private List<Course> list_data = new ArrayList<Course>();
	/**
	 * Created in initList; showData depends on it being set before the detail response arrives.
	 */
	private MainItemAdapter adapter;

	// 点赞，收藏，留言的布局按钮
	@InjectView(R.id.interaction_left)
	LinearLayout interaction_left;
	@InjectView(R.id.interaction_center)
	LinearLayout interaction_center;
	@InjectView(R.id.interaction_right)
	LinearLayout interaction_right;
	@InjectView(R.id.interaction_leftbtn)
	ImageButton interaction_leftbtn;
	@InjectView(R.id.interaction_centerbtn)
	ImageButton interaction_centerbtn;
	@InjectView(R.id.interaction_rightbtn)
	ImageButton interaction_rightbtn;
	@InjectView(R.id.number_left)
	TextView number_left;
	@InjectView(R.id.number_center)
	TextView number_center;
	@InjectView(R.id.number_right)
	TextView number_right;

	/**
	 * mTitle and mContent stay null until showData runs, and the share response reads whatever
	 * they hold at that moment.
	 */
	private String teacherCode, mTitle, mContent; // 老师编号
	/**
	 * Built in showData just before the photo loads; it renders the photo as an oval with a one-dp
	 * border in the main color.
	 */
	Transformation transformation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_detail);

		// Must come before the init calls, which all dereference bound views.
		ButterKnife.inject(this);

		initTitleBar();
		// Runs before getData so that the adapter exists when the detail response reaches
		// showData.
		initList();
		initListener();

		teacherCode = getIntent().getStringExtra("teacherCode");

		String userid = MyApplication.getInstance().getUserId_2();
		getData(teacherCode, userid);
		// Registers the share platforms with this activity; the share link itself is supplied
		// later by getShareContent.
		SharePlatform.configPlatforms(this);

	}

	public void initTitleBar() {

		title_back.setOnClickListener(this);
		title_rightbtn.setOnClickListener(this);

		title.setText("培训老师详情");
		// The title bar's text slot is hidden and replaced by the share icon, which onClick routes
		// to the share flow.
		title_right.setVisibility(View.GONE);
		title_rightbtn.setVisibility(View.VISIBLE);
		title_rightbtn.setImageResource(R.drawable.share);
	}

	/**
	 * 点赞、收藏、留言的点击监听
	 */
	public void initListener() {

		interaction_left.setOnClickListener(this);
		interaction_center.setOnClickListener(this);
		interaction_right.setOnClickListener(this);
	}

	// 获取老师信息和老师下的课程列表

	public void getData(String teacherId, String userid) {

		HashMap<String, String> params = new HashMap<String, String>();
		
		// The teacher goes under "userid" and the viewer under "userid1"; num is always "0".
		params.put("userid", teacherId);
		params.put("userid1", userid);//当前登录者id
		params.put("num", "0");

		String url = "http://203.0.113.10:8080/Education/TeacherAction/TeacherInfo.action";
		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);
		// With a non-null body, Volley posts the params as JSON and delivers callbacks on the main
		// thread, so showData can touch views directly.
		JsonObjectRequest jr = new JsonObjectRequest(url,
				new JSONObject(params), new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// 解析response
						System.out.println("老师详情" + response.toString());
						try {

							// Both arrays must be present, or getJSONArray throws and showData is
							// skipped. A JSONException raised inside showData also lands in this
							// catch and leaves the views partly filled.
							final JSONArray array_info = response
									.getJSONArray("teacherListArray");
							final JSONArray array_list = response
									.getJSONArray("teacherinfoCourse");
							showData(array_info, array_list);

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Only logged; the user sees nothing.
						Log.e("TAG", error.getMessage(), error);
					}
				});
		MyApplication.getInstance().addToRequestQueue(jr);
	}

	public void showData(JSONArray array_info, JSONArray array_list)
			throws JSONException {

		 transformation = new RoundedTransformationBuilder()
			.borderColor(getResources().getColor(R.color.main_color))
			.borderWidthDp(1)
			.cornerRadiusDp(10)
			.oval(true)
			.build();
		// Only the first teacher entry is used. An empty array throws here, and nothing below
		// runs.
		final JSONObject obj = array_info.getJSONObject(0);

		// NAME is required: getString throws when it is absent and aborts the rest. The other text
		// fields fall back to "".
		mTitle = obj.getString("NAME");
		mContent = obj.has("signature") ? obj.optString("signature") : "";

		// The relative image path is appended to the server base, and head_logo is shown if
		// loading fails.
		Picasso.with(this)
				.load("http://203.0.113.10:8080/Education/" + obj.optString("images"))
				.fit().error(R.drawable.head_logo)
				.transform(transformation)
				.into(logo);
		
		// The listener closes over obj, so the picture screen receives the same relative path that
		// the header loaded.
		logo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent it = new Intent(TeacherDetailActivity.this,PictureActivity.class);
				it.putExtra("name", obj.optString("images"));
				startActivity(it);
				
			}
		});

		this.name.setText(obj.has("NAME") ? obj.optString("NAME") : "");
		this.orgName
				.setText(obj.has("organame") ? obj.optString("organame") : "");
		this.jiangshi.setText(obj.has("userlevel") ? obj.optString("userlevel")
				: "");

		this.teacherinfo.setText(obj.has("signature") ? obj
				.optString("signature") : "");

		// doPraise and doFavorite count up from these two, so an absent count shows 0
		number_left.setText(obj.has("praisenum") ? obj.optInt("praisenum") + ""
				: "0");
		number_center.setText(obj.has("favoritenum") ? obj
				.optInt("favoritenum") + "" : "0");
		// Unlike the two counters above, an absent comment count shows empty text, and nothing in
		// this class increments it.
		number_right
				.setText(obj.has("commentnum") ? obj.optInt("commentnum") + ""
						: "");

		// optInt gives 0 for an absent flag, so a missing statedianzan counts as not yet praised.
		// Any nonzero value, for example 1, makes the layout unclickable and shows zan2.
		boolean hasZan = obj.optInt("statedianzan") == 0 ? false : true;
		if (hasZan) {
			interaction_left.setClickable(false);
			interaction_leftbtn.setImageResource(R.drawable.zan2);
		}
		// Same rule for favorites: a nonzero stateshoucang locks the layout and shows xin2.
		boolean hasFav = obj.optInt("stateshoucang") == 0 ? false : true;
		if (hasFav) {
			interaction_center.setClickable(false);
			interaction_centerbtn.setImageResource(R.drawable.xin2);
		}

		// kcid becomes the course code and four more fields are copied with optString, so a
		// missing field becomes "" rather than an error.
		for (int i = 0; i < array_list.length(); i++) {
			Course course = new Course();
			JSONObject json = array_list.getJSONObject(i);
			course.setKccode(json.optString("kcid"));
			course.setKcname(json.optString("kcname"));
			course.setLsname(json.optString("lsname"));
			course.setJgname(json.optString("jgname"));
			course.setKcimages(json.optString("kcimages"));

			list_data.add(course);
		}
		adapter.setData(list_data);
		adapter.notifyDataSetChanged();
		
		// Returns to the top once the list has been filled.
		mScrollView.smoothScrollTo(0, 0);
	}

	/**
	 * 初始化老师的课程列表
	 */
	public void initList() {
		adapter = new MainItemAdapter(getLayoutInflater(), this);
		list_course.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// An empty user id is how the code tells that nobody is logged in; every branch except
		// back checks it.
		String userid = MyApplication.getInstance().getUserId_2();
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_rightbtn:

			if (!("".equals(userid))) {

				// This only queues the share-content request, and the panel opens right away. The
				// link from the response is applied whenever that response arrives.
				getShareContent(userid,teacherCode);

				mController.getConfig().setPlatforms(
						SHARE_MEDIA.WEIXIN,
						SHARE_MEDIA.WEIXIN_CIRCLE,
						SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA);
				mController.openShare(this, false);

			} else {
				Toast.makeText(getApplicationContext(), "请先登录",
						Toast.LENGTH_LONG).show();
				startActivity(new Intent(getApplicationContext(),
						LoginActivity.class));
			}
			break;
		case R.id.interaction_left:

			// Reached only while interaction_left is clickable, because showData or a successful
			// praise turns that off.
			if (!("".equals(userid))) {
				doPraise(userid); // 点赞功能
			} else {
				Toast.makeText(getApplicationContext(), "请先登录",
						Toast.LENGTH_LONG).show();
				startActivity(new Intent(getApplicationContext(),
						LoginActivity.class));
			}

			break;
		case R.id.interaction_center: // 收藏功能
			if (!("".equals(userid))) {
				doFavorite(userid);
			} else {
				Toast.makeText(getApplicationContext(), "请先登录",
						Toast.LENGTH_LONG).show();
				startActivity(new Intent(getApplicationContext(),
						LoginActivity.class));
			}

			break;
		case R.id.interaction_right:
			if (!("".equals(userid))) {
				Intent intent = new Intent(getApplicationContext(),
						LiuyanActivity.class);
				// The message screen receives the teacher code as askId, with type 1.
				intent.putExtra("askId", teacherCode);
				intent.putExtra("type", 1);
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(), "请先登录",
						Toast.LENGTH_LONG).show();
				startActivity(new Intent(getApplicationContext(),
						LoginActivity.class));
			}

			break;
		default:
			break;
		}

	}

	// 点赞
	public void doPraise(String userid) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Here userid is the viewer; the teacher is the object, with type "2".
		params.put("userid", userid);
		params.put("objid", teacherCode + "");
		params.put("type", "2");
		String url = "http://203.0.113.10:8080/Education/FavoriteAction/Praise.action";
		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);
		JsonObjectRequest jr = new JsonObjectRequest(url,
				new JSONObject(params), new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// 解析response
						System.out.println("doPraise" + response.toString());
						try {
							JSONObject obj = response
									.getJSONObject("praiseArray");

							// A missing state leaves flag empty, which falls into the failure
							// toast like any other non-success value.
							String flag = "";
							if (obj.has("state")) // 判断是否有state
								flag = obj.getString("state");

							if ("success"
									.equals(flag)) {
								Toast.makeText(getApplicationContext(), "成功",
										Toast.LENGTH_SHORT).show();
								// The counter text is parsed back as an int, so "4" becomes "5".
								number_left
										.setText((Integer.parseInt(number_left
												.getText().toString()) + 1)
												+ "");
								// Disabling the layout stops a second praise from this screen.
								interaction_left.setClickable(false);
								interaction_leftbtn
										.setImageResource(R.drawable.zan2);
							} else {
								Toast.makeText(getApplicationContext(), "异常",
										Toast.LENGTH_SHORT).show();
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
		MyApplication.getInstance().addToRequestQueue(jr);
	}

	// 收藏
	public void doFavorite(String userid) {
		HashMap<String, String> params = new HashMap<String, String>();
		// This endpoint takes userId, favobjid and favtype rather than the praise keys; the type
		// is again "2".
		params.put("userId", userid);
		params.put("favobjid", teacherCode + "");
		params.put("favtype", "2");
		String url = "http://203.0.113.10:8080/Education/FavoriteAction/Favorite.action";
		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);
		JsonObjectRequest jr = new JsonObjectRequest(url,
				new JSONObject(params), new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// 解析response
						System.out.println("doFavorite" + response.toString());
						try {
							JSONObject obj = response
									.getJSONObject("favoriteArray");

							String flag = "";
							if (obj.has("state")) // 判断是否有state
								flag = obj.getString("state");

							if ("success"
									.equals(flag)) {
								Toast.makeText(getApplicationContext(), "成功",
										Toast.LENGTH_SHORT).show();
								// Counts up in the same way as doPraise, on number_center.
								number_center
										.setText((Integer.parseInt(number_center
												.getText().toString()) + 1)
												+ "");
								interaction_center.setClickable(false);
								interaction_centerbtn
										.setImageResource(R.drawable.xin2);
							} else {
								Toast.makeText(getApplicationContext(), "异常",
										Toast.LENGTH_SHORT).show();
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
		MyApplication.getInstance().addToRequestQueue(jr);

	}

	// 老师分享

	public void getShareContent(String userid,String teacherId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Key roles match getData: viewer as userid1, teacher as userid.
		params.put("userid1", userid);
		params.put("userid", teacherId);
		String url = "http://203.0.113.10:8080/Education/ShareAction/ShareTeacherD.action";
		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);
		JsonObjectRequest jr = new JsonObjectRequest(url,
				new JSONObject(params), new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// 解析response
						try {
							JSONObject obj = response
									.getJSONObject("resultArray");
							// location is the link to share. mTitle and mContent are read at
							// response time and are null if showData has not run.
							String url = obj.getString("location");

							SharePlatform.setShareContent(
									TeacherDetailActivity.this, url, mTitle,
									mContent);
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
		MyApplication.getInstance().addToRequestQueue(jr);
	}

	/**
	 * Field initializers run at construction, so mController exists before onCreate and before any
	 * click.
	 */
	private final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** SSO授权回调 */
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig()
				.getSsoHandler(requestCode);
		// Only request codes that have a registered sign-in handler are passed on; other results
		// are ignored here.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

}
