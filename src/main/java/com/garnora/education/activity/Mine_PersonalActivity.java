/*
 * Shows a signed-in user's personal center: avatar, nickname and points, a horizontal strip of
 * favorites, and one list that switches between favorited courses and booked courses. onCreate
 * binds views, wires the title bar, and builds both adapters and the oval image transformation. It
 * then posts the stored user id to the server when the id is not empty. The JSON reply flows
 * through showView into one method per section, and each turns an array into model objects and
 * pushes them to a view or adapter. init has to run before getData because the response handlers
 * use the adapters and transformation it creates.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.garnora.education.adapter.OrderAdapter;
import com.garnora.education.config.MyApplication;
import com.garnora.education.model.Course;
import com.garnora.education.model.Favor;
import com.garnora.education.util.BaseTool;
import com.garnora.education.util.RoundedTransformationBuilder;
import com.garnora.education.widget.ColumnHorizontalScrollView;
import com.garnora.education.widget.MyListView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mine_PersonalActivity extends Activity {
	
	@InjectView(R.id.mColumnHorizontalScrollView)ColumnHorizontalScrollView mColumnHorizontalScrollView;
	@InjectView(R.id.list_mine) MyListView listView;
	@InjectView(R.id.bg)	ImageView bg;
	@InjectView(R.id.jifen)	TextView jifen;
	@InjectView(R.id.collection)TextView collection;
	@InjectView(R.id.scrollView1)ScrollView mScrollView;
	@InjectView(R.id.textView1)TextView nickname;
	@InjectView(R.id.teachers)	LinearLayout mRadioGroup_content;
	@InjectView(R.id.title_back)ImageView title_back;
	@InjectView(R.id.logo)ImageView logo;
	@InjectView(R.id.yuding) TextView yuding;
	@InjectView(R.id.title_share) ImageView title_share;

	/**
	 * Both adapters share the single listView, and whichever was set last decides which list is
	 * visible.
	 */
	private MainItemAdapter adapter_collo;
	private OrderAdapter adapter_order;
	/**
	 * Oval, bordered crop applied to the avatar and to every favorite image. It is built in init.
	 */
	private Transformation transformation;
	/**
	 * Backing lists for the two adapters; showCollection and showYuding append each parsed course
	 * to them.
	 */
	private List<Course> list_data = new ArrayList<Course>();
	private List<Course> list_order = new ArrayList<Course>();

	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_mine__personal);
	        ButterKnife.inject(this);
	        initTitleBar();
	        init();
	        // The request is skipped for an empty id, so no section is filled and the layout keeps
	        // its initial contents.
	        String userid = MyApplication.getInstance().getUserId_2();
	        if(!"".equals(userid)) getData(userid);
	 }
	
	public void initTitleBar() {
		title_back.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title_share.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "分享", Toast.LENGTH_SHORT).show();		
			}
		});
	}
	
	public void init(){
		adapter_collo = new MainItemAdapter(getLayoutInflater(), this);
		adapter_order = new OrderAdapter(getLayoutInflater(), this);
		// Rounded corners plus oval(true) give a circular crop with a one-dp border in the app's
		// main color.
		transformation = new RoundedTransformationBuilder()
		.borderColor(getResources().getColor(R.color.main_color))
		.borderWidthDp(1)
		.cornerRadiusDp(10)
		.oval(true)
		.build();

	}
	
    public void getData(String userid){
        // The map becomes the JSON request body, e.g. {userid: 42}. With a non-null body, Volley's
        // JsonObjectRequest sends a POST.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        String url = "http://203.0.113.10:8080/Education/MyCenterAction/MyCenter.action";
        
        System.out.println("params=" + params.toString());
        System.out.println("url=" + url);        
        JsonObjectRequest postRequest = new JsonObjectRequest(url, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	System.out.println("mine_persion=" + response);
            	// Volley delivers responses on the main thread, so showView can touch views
            	// directly.
            	showView(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, and the screen stays unfilled.
                Log.e("TAG", error.getMessage(), error);
 
            }
        });
        // Queued on the application's shared request queue; the call returns before the reply
        // arrives.
        MyApplication.getInstance().addToRequestQueue(postRequest);
    }
	
    public void showView(JSONObject response){
		try {
			// Only the first element of headArray is used. The sections run in a fixed order and
			// share one try block, so a missing key or array stops every later section, including
			// the scroll reset.
			showHead(response.getJSONArray("headArray").getJSONObject(0));
			showCenter(response.getJSONArray("bodyArray"));
			showYuding(response.getJSONArray("footyyArray"));
			showCollection(response.getJSONArray("footArray1"));
			
			// Returns the page to the top after the lists have grown it.
			mScrollView.smoothScrollTo(0, 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
	
	public void showHead(JSONObject obj) throws JSONException{
		// A value that already starts with http is used as is. Anything else is taken as a
		// server-relative path and prefixed with the server base path.
		String s = obj.getString("photoAddr").startsWith("http") 
				? obj.getString("photoAddr") 
				: "http://203.0.113.10:8080/Education/" + obj.getString("photoAddr");
		// If loading fails, Picasso shows bg_head instead.
		Picasso.with(this).load(s)
		.transform(transformation)
		.error(R.drawable.bg_head)
		.into(logo);
		
		nickname.setText(obj.getString("nickname"));
		// Points appear after a fixed label. getString throws if points is missing, which ends
		// showView.
		jifen.setText("我的积分：" + obj.getString("points"));
	}
	
	public void showCenter(JSONArray array) throws JSONException{
		JSONObject obj;
		// optString yields an empty string for missing keys, so favorites with incomplete data
		// still produce a Favor instead of aborting the response.
		List<Favor> temp = new ArrayList<Favor>();
		for(int i = 0; i < array.length(); i++){
			obj = array.getJSONObject(i);
			Favor f = new Favor();
			f.setCreateTime(obj.optString("createTime"));
			f.setFavorId(obj.optString("favId"));
			f.setObjId(obj.optString("favobjid"));
			// Without imagesaddr the logo is empty, and it later becomes just the base path when
			// prefixed.
			f.setLogo(obj.has("imagesaddr") 
					? obj.optString("imagesaddr") 
					: "");
			f.setType(obj.optString("favtype"));
			temp.add(f);
		}
		
		initHorizontalScrollView(temp);
	}
	
	private void initHorizontalScrollView(final List<Favor> list) {
		// Removes icons from an earlier call so repeated loads do not stack duplicates.
		mRadioGroup_content.removeAllViews();
		final int count = list.size();		
		// Hands the strip the screen width and the container it scrolls; the remaining arguments
		// are passed as null.
		mColumnHorizontalScrollView.setParam(this, BaseTool.getWindowsWidth(this), mRadioGroup_content, null, null, null, null);		
		for (int i = 0; i < count; i++) {
			// Each icon is 120 by 120 pixels with 10-pixel gaps on both sides. For example, five
			// favorites span 5 × 140 = 700 pixels of row width.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(120, 120);
			params.leftMargin = 10;
			params.rightMargin = 10;
			// Copied into a final local so the click listener below reads this icon's own entry.
			final int position = i;
			final ImageView image = new ImageView(this);
			String s = list.get(i).getLogo().startsWith("http") ? list.get(i).getLogo() : "http://203.0.113.10:8080/Education/" + list.get(i).getLogo();
			Picasso.with(this).load(s).fit()
			.error(R.drawable.head_logo)
			.transform(transformation)
			.into(image);
			
			image.setPadding(5, 5, 5, 5);
			image.setScaleType(ImageView.ScaleType.FIT_XY);// 完全填充，会变形
			image.setOnLongClickListener(new View.OnLongClickListener() {				
				@Override
				public boolean onLongClick(View v) {					
					// Returning false leaves the long press unconsumed.
					return false;
				}
			});
			
			image.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Type 2 opens the teacher detail and type 1 opens the institution detail,
					// both keyed by the favorited object id. Any other type does nothing on click.
					String type = list.get(position).getType();
					if("2".equals(type)){
						Intent intent = new Intent(getApplicationContext(), TeacherDetailActivity.class);
						intent.putExtra("teacherCode", list.get(position).getObjId());
						startActivity(intent);
					}else if("1".equals(type)){
						Intent intent = new Intent(getApplicationContext(), InstitutionDetailActivity.class);
						intent.putExtra("orgacode", list.get(position).getObjId());
						startActivity(intent);
					}
				}
			});
			
			// Inserted at index i, keeping icons in the order of bodyArray.
			mRadioGroup_content.addView(image, i, params);
		}
	}
	
	public void showCollection(JSONArray array) throws JSONException{
		JSONObject obj;
		for(int i = 0; i < array.length(); i++){
			obj = array.getJSONObject(i);
			Course c = new Course();
			// getString throws on any missing key, ending showView without filling later sections.
			c.setKcimages(obj.getString("imagesaddr"));
			c.setKcname(obj.getString("coursename"));
			c.setLsname(obj.getString("nickname"));
			c.setJgname(obj.getString("organame"));
			// The favorited object id fills both the course id and the course code.
			c.setKcid(obj.getString("favobjid"));
			c.setKccode(obj.getString("favobjid"));
			list_data.add(c);
		}
		
		// Setting adapter_collo here makes favorites the visible list once loading finishes, since
		// showYuding ran just before and set the order adapter.
		listView.setAdapter(adapter_collo);
		adapter_collo.setData(list_data);
		adapter_collo.notifyDataSetChanged();
	}
	
	public void showYuding(JSONArray array) throws JSONException{
		JSONObject obj;
		for(int i = 0; i < array.length(); i++){
			obj = array.getJSONObject(i);
			Course c = new Course();
			c.setKcimages(obj.getString("imagesaddr"));
			c.setKcname(obj.getString("coursename"));
			c.setKccode(obj.getString("coursecode"));
			c.setMoney(obj.getString("cost"));
			c.setTime(obj.getString("createTime"));
			list_order.add(c);
		}
		
		// Order entries carry cost and createTime rather than teacher or institution names, so
		// they go to the separate OrderAdapter.
		listView.setAdapter(adapter_order);
		adapter_order.setData(list_order);
		adapter_order.notifyDataSetChanged();
	}
	
	/**
	 * 收藏
	 * @param v
	 */
	public void toCollection(View v){
		// Highlights the favorites tab in the main color, dims the booking tab, swaps listView
		// back to the favorites adapter and scrolls to the top. The data already loaded is reused,
		// and no request is made.
		collection.setTextColor(getResources().getColor(R.color.main_color));
		yuding.setTextColor(Color.BLACK);
		listView.setAdapter(adapter_collo);
		mScrollView.smoothScrollTo(0, 0);
	}
	
	/**
	 * 预订
	 * @param v
	 */
	public void toYuding(View v){
		// Mirror of toCollection for the booking list.
		collection.setTextColor(Color.BLACK);
		yuding.setTextColor(getResources().getColor(R.color.main_color));
		listView.setAdapter(adapter_order);
		mScrollView.smoothScrollTo(0, 0);
	}

}
