/*
 * Shows a course, passed in the launching Intent under "course", for review before payment, and
 * submits an order for it. onCreate binds the views, sets up the title bar and builds the rounded
 * transformation, then showView fills the texts and loads the teacher and institution logos.
 * submit posts the user id, course id and price to the order endpoint, or sends the user to login.
 * A successful response is copied into an Order that is handed to PayPreview2Activity under
 * "order". getCourseTime posts a teacher code and only prints the reply.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalnotix.marui.R;
import com.garnora.education.config.MyApplication;
import com.garnora.education.model.Course;
import com.garnora.education.model.Order;
import com.garnora.education.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预览支付页
 * 
 */
public class PayPreview1Activity extends Activity {
	@InjectView(R.id.textView3)
	TextView coursename;
	@InjectView(R.id.textView4)
	TextView time;
	@InjectView(R.id.textView9)
	TextView teachername;
	@InjectView(R.id.jgname)
	TextView jgname;
	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.title_back)
	ImageButton title_back;
	@InjectView(R.id.cost)
	TextView cost;
	@InjectView(R.id.logo_te)
	ImageView logo_te;
	@InjectView(R.id.logo_jg)
	ImageView logo_jg;
	@InjectView(R.id.name)
	TextView name;
	@InjectView(R.id.textView6)
	TextView detail;
	/**
	 * Read from the Intent in onCreate and used by showView, submit and the order response
	 * handler, so it must be set before any of them run.
	 */
	private Course course;
	/**
	 * Filled only inside a successful order response, just before it is passed on.
	 */
	private Order order;
	/**
	 * Built in onCreate before showView, because both Picasso loads there apply it.
	 */
	Transformation transformation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_preview1);
		// Must come after setContentView so the views exist, and before initTitleBar, which
		// touches title_back.
		ButterKnife.inject(this);
		initTitleBar();
		// Produces an oval image with a 1dp border in main_color; both logos use the same
		// instance.
		transformation = new RoundedTransformationBuilder()
		.borderColor(getResources().getColor(R.color.main_color))
		.borderWidthDp(1)
		.cornerRadiusDp(10)
		.oval(true)
		.build();
		// showView dereferences this immediately, so the launching Intent must carry a "course"
		// extra.
		course = (Course) getIntent().getSerializableExtra("course");
		showView();
		if(course.getBeginTime() !=null){
			// Keeps only the text before the first space, so a begin time of "X Y" shows as "X".
			time.setText(course.getBeginTime().split(" ")[0]);
		}

	}

	/**
	 * 初始化标题栏
	 */
	public void initTitleBar() {
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title.setText("预约支付");
	}

	/**
	 * 显示课程详情
	 */
	public void showView() {
		// Logo fields hold paths relative to the server base. fit() scales to the view's size, and
		// head_logo is shown if loading fails.
		Picasso.with(this).load("http://203.0.113.10:8080/Education/" + course.getLs_logo()).fit().error(R.drawable.head_logo)
		.transform(transformation).into(logo_te);
		Picasso.with(this).load("http://203.0.113.10:8080/Education/" + course.getJg_logo()).fit().error(R.drawable.head_logo)
		.transform(transformation).into(logo_jg);
		// A null or empty nickname falls back to the guest label.
		if(MyApplication.getInstance().getNickname()!=null&&!"".equals(MyApplication.getInstance().getNickname())){
			name.setText(MyApplication.getInstance().getNickname());
		}else{
			name.setText("游客");
		}

		coursename.setText(course.getKcname());
		teachername.setText(course.getLsname());
		jgname.setText(course.getJgname());
		detail.setText(course.getDetail());
		cost.setText(course.getMoney());
	}

	/**
	 * 提交订单后支付
	 * 
	 * @param v
	 */
	public void submit(View v) {
		// Only an empty id sends the user to LoginActivity; any other value is posted with the
		// course id and price.
		String userid=MyApplication.getInstance().getUserId_2();
		if(!"".equals(userid)){
			doPost(userid, course.getKcid(), course.getMoney());
		}else{
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, LoginActivity.class));
		}




	}

	/**
	 * 提交订单
	 */
	public void doPost(String userid, String courseid, String cost) {
		// These keys become the JSON body fields that the order endpoint reads.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		params.put("courseid", courseid);
		params.put("cost", cost);

		String url = "http://203.0.113.10:8080/Education/MyOrderAction/InsertOrder.action";
		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,
				new JSONObject(params), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				System.out.println("提交订单=" + response);
				try {
					// Throws JSONException if "orderArray" is absent; the catch below swallows it,
					// so no navigation happens.
					JSONObject obj1 = response.getJSONObject("orderArray");
					order = new Order();
					// Missing keys become empty strings rather than throwing. cost is read as an
					// int and turned into text, so 120 becomes "120".
					order.setCode(obj1.has("orderid") ? obj1.getString("orderid") : "");
					// The order name comes from the local course, not from the response.
					order.setName(course.getKcname());
					order.setTime(obj1.has("createtime") ? obj1.getString("createtime") : "");
					order.setMoney(obj1.has("cost") ? (obj1.getInt("cost") + "") : "");

					Intent i = new Intent(getApplicationContext(), PayPreview2Activity.class);
					i.putExtra("order", order);
					startActivity(i);
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only logged, and the user sees no message.
				Log.e("TAG", error.getMessage(), error);
			}
		});

		// Adding request to request queue
		MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
	}

	// 传入参数老师的ID（teachercode）
	/**
	 * 获取老师的课程时间安排
	 */
	public void getCourseTime(String teachercode) {
		// Sends a single teachercode field.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("teachercode", teachercode);
		String url = "http://203.0.113.10:8080/Education/Education/CoursejpAction/Appointment.action";
		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,
				new JSONObject(params), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The response is printed and nothing is stored or shown.
				System.out.println("course_time=" + response);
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
}
