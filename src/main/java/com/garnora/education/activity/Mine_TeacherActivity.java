/*
 * Shows a teacher's personal center: cover and avatar images, nickname, a count with up to three
 * preview pictures, and a course list. onCreate binds views, wires the title bar, and creates the
 * adapter and oval transformation. It then requests the center data for the stored user id when
 * the id is not empty. The JSON reply runs through showView into showHead, showCenter and
 * showCourse in that order, which fill the header, the preview row and the list.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.garnora.education.model.Course;
import com.garnora.education.util.RoundedTransformationBuilder;
import com.garnora.education.widget.MyListView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mine_TeacherActivity extends Activity {
	
	@InjectView(R.id.title_share) ImageView title_share;
	@InjectView(R.id.imageView1) ImageView bg;
	@InjectView(R.id.title_back) ImageView title_back;
	@InjectView(R.id.list_mine) MyListView listView;
	@InjectView(R.id.textView1) TextView nickname;
	@InjectView(R.id.image3) ImageView image3;
	@InjectView(R.id.imageView2) ImageView logo;
	@InjectView(R.id.image2) ImageView image2;
	@InjectView(R.id.image1) ImageView image1;
	@InjectView(R.id.count) TextView count;
	
	private List<Course> list_data = new ArrayList<Course>();
	/**
	 * Attached to listView once in init; later loads only replace its data.
	 */
	private MainItemAdapter adapter;
	
	/**
	 * Built in init and used by every oval image load, so init must run before any response
	 * arrives.
	 */
	Transformation transformation;

	  @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_mine__teacher);
	        ButterKnife.inject(this);
	        initTitleBar();
	        init();
	        String userid = MyApplication.getInstance().getUserId_2();
	        // No request is made for an empty id.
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
  
    public void getData(String userid){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        // Same endpoint and userid POST body as the personal center; only the sections read from
        // the reply differ.
        String url = "http://203.0.113.10:8080/Education/MyCenterAction/MyCenter.action";
        
        System.out.println("params=" + params.toString());
        System.out.println("url=" + url);        
        JsonObjectRequest postRequest = new JsonObjectRequest(url, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	System.out.println("mine_teacher=" + response);
            	showView(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG", error.getMessage(), error);
 
            }
        });
        // Asynchronous: the response callback fills the views later on the main thread.
        MyApplication.getInstance().addToRequestQueue(postRequest);
    }
	
    public void showView(JSONObject response){
		try {
			// Only the first head entry is used. A missing array or key ends the remaining
			// sections through the shared catch.
			showHead(response.getJSONArray("headArray").getJSONObject(0));
			showCenter(response.getJSONArray("bodyArray"));
			showCourse(response.getJSONArray("footArray2"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
	
	public void showHead(JSONObject obj) throws JSONException{
		// The cover image gets no transformation. Relative paths are prefixed with the server base
		// path, and absolute http ones are kept.
		String url1 = obj.getString("photoAddr").startsWith("http") ? obj.getString("photoAddr") : "http://203.0.113.10:8080/Education/" + obj.getString("photoAddr");
		Picasso.with(this).load(url1).into(bg);
		
		String s = obj.getString("imagesaddr").startsWith("http") 
				? obj.getString("imagesaddr") 
				: "http://203.0.113.10:8080/Education/" + obj.getString("imagesaddr");
		// fit() sizes the image to logo before the oval crop, and bg_head replaces it on failure.
		Picasso.with(this).load(s)
		.fit().error(R.drawable.bg_head)
		.transform(transformation)
		.into(logo);
		nickname.setText(obj.getString("nickname"));
	}
	
	public void showCenter(JSONArray array) throws JSONException{
		// Appending an empty string turns the count into text, since setText with an int would be
		// read as a string resource id. For example, five entries show 5 but only three previews.
		count.setText(array.length() + "");
		JSONObject obj;
		
		// The three slots are filled in order. For example, with two entries image1 and image2
		// become visible and image3 keeps its layout visibility.
		if(array.length() > 0){
			image1.setVisibility(View.VISIBLE);
			
			obj = array.getJSONObject(0);
			String s = obj.getString("photoAddr").startsWith("http") 
					? obj.getString("photoAddr") 
					: "http://203.0.113.10:8080/Education/" + obj.getString("photoAddr");
			Picasso.with(this).load(s).fit()
			.transform(transformation)
			.into(image1);
		}
		
		if(array.length() > 1){
			image2.setVisibility(View.VISIBLE);
			obj = array.getJSONObject(1);
			String s =  obj.getString("photoAddr").startsWith("http") 
					? obj.getString("photoAddr") 
					: "http://203.0.113.10:8080/Education/" + obj.getString("photoAddr");
			Picasso.with(this).load(s).fit()
			.transform(transformation)
			.into(image2);
		}
		
		if(array.length() > 2){
			image3.setVisibility(View.VISIBLE);
			obj = array.getJSONObject(2);
			String s = obj.getString("photoAddr").startsWith("http") 
					? obj.getString("photoAddr") 
					: "http://203.0.113.10:8080/Education/" + obj.getString("photoAddr");
			Picasso.with(this).load(s).fit()
			.transform(transformation)
			.into(image3);
		}
	}
	
	public void showCourse(JSONArray array) throws JSONException{
		JSONObject obj;
		for(int i = 0; i < array.length(); i++){
			obj = array.getJSONObject(i);
			Course c = new Course();
			// Keys here use the course field names directly, unlike the personal center's
			// favorites.
			c.setKcimages(obj.getString("kcimages"));
			c.setKcname(obj.getString("kcname"));
			c.setLsname(obj.getString("lsname"));
			c.setJgname(obj.getString("jganame"));
			c.setKcid(obj.getString("kcid"));
			c.setKccode(obj.getString("kccode"));
			list_data.add(c);
		}
		
		// The adapter was attached in init, so a data change is enough to refresh the list.
		adapter.setData(list_data);
		adapter.notifyDataSetChanged();
	}
	
	public void init(){
		adapter = new MainItemAdapter(getLayoutInflater(), this);
		listView.setAdapter(adapter);
		// Circular crop with a one-dp border in the main color.
		transformation = new RoundedTransformationBuilder()
		.borderColor(getResources().getColor(R.color.main_color))
		.borderWidthDp(1)
		.cornerRadiusDp(10)
		.oval(true)
		.build();
	}

}
