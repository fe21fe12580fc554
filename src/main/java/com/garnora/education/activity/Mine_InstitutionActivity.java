/*
 * Fills a profile screen with a header (background, logo, name), a horizontal row of teacher
 * photos, a count with up to three photos, and a course list. onCreate binds views, wires the
 * title buttons, builds the adapter and the rounded transformation, then posts one JSON request
 * keyed by the stored user id. showView splits the response into four arrays and passes each to a
 * show method. Those methods parse entries into models or load images through Picasso, prefixing
 * server-relative paths with the server base.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garnora.education.model.Teacher;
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

public class Mine_InstitutionActivity extends Activity {

	@InjectView(R.id.image3) ImageView image3;
	/**
	 * Holds the teacher images; initHorizontalScrollView clears and refills it on each call.
	 */
	@InjectView(R.id.teachers) LinearLayout mRadioGroup_content;
	@InjectView(R.id.title_share) ImageView title_share;
	@InjectView(R.id.title_back) ImageView title_back;
	@InjectView(R.id.list_mine) MyListView listView;
	@InjectView(R.id.bg) ImageView bg;
    @InjectView(R.id.count)
    TextView count;
    @InjectView(R.id.mColumnHorizontalScrollView)
    ColumnHorizontalScrollView mColumnHorizontalScrollView;
    @InjectView(R.id.image1)
    ImageView image1;
    @InjectView(R.id.nickname)
    TextView nickname;
    @InjectView(R.id.logo)
    ImageView logo;
    @InjectView(R.id.image2)
    ImageView image2;

	/**
	 * Course models built from footArray3; showCourse appends to this list and passes the whole
	 * list to the adapter.
	 */
	private List<Course> list_data = new ArrayList<Course>();	// 课程列表
	private MainItemAdapter adapter;
	/**
	 * Oval transform shared by every Picasso load except the header background. It is built in
	 * init, which onCreate runs before the request is sent.
	 */
	Transformation transformation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine__institution);
		// Injection must precede initTitleBar and init, which dereference the bound views.
		ButterKnife.inject(this);
		initTitleBar();
		init();
		
		String userid = MyApplication.getInstance().getUserId_2();
		// The request is sent only when a user id is stored; otherwise the views keep their layout
		// defaults.
		if(!"".equals(userid)){
			getData(userid);
		}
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
				Toast.makeText(getApplicationContext(), "分享",Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void init(){

		adapter = new MainItemAdapter(getLayoutInflater(), this);
		listView.setAdapter(adapter);

		// Oval crop with a 1dp main_color border.
		transformation = new RoundedTransformationBuilder()
				.borderColor(getResources().getColor(R.color.main_color))
				.borderWidthDp(1)
				.cornerRadiusDp(10)
				.oval(true)
				.build();
	}

    public  void  getData(String userid){
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("userid", userid);
        String url = "http://203.0.113.10:8080/Education/MyCenterAction/MyCenter.action";
        System.out.println("params="+params.toString());
        System.out.println("url=" + url);
        // Sends the params map, whose only key is userid, as the JSON body; with a body, this
        // JsonObjectRequest constructor uses POST. Volley delivers the response on the main
        // thread, so showView can touch views directly.
        JsonObjectRequest jsonObjectRequest =new JsonObjectRequest(url, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("mine_insitution="+response);
                showView(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the views keep what they showed before.
                Log.e("TAG", error.getMessage(), error);
            }
        });
        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    public void showView(JSONObject response){
        try {

            // Order matters: the first missing key, empty headArray or wrong type throws and skips
            // the remaining sections. For example, a response without teacherArray shows the
            // header but no count, photos or courses.
            showHead(response.getJSONArray("headArray").getJSONObject(0));
            showTeacher(response.getJSONArray("teacherArray"));
            showCenter(response.getJSONArray("bodyArray"));
            showCourse(response.getJSONArray("footArray3"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showCenter(JSONArray jsonArray) throws JSONException {

        // Shows the number of body entries even though at most three photos appear; five entries
        // show 5 and fill image1 to image3.
        count.setText(jsonArray.length() + "");
        if(jsonArray.length()>0){
            image1.setVisibility(View.VISIBLE);
            JSONObject object0 = jsonArray.getJSONObject(0);
            String url0 = object0.getString("photoAddr");
            // A photoAddr not starting with http is treated as server-relative and prefixed with
            // the server base; every image URL in this class follows this rule.
            if(!url0.startsWith("http")){
                url0 = "http://203.0.113.10:8080/Education/" + url0;
            }
            Picasso.with(Mine_InstitutionActivity.this)
                    .load(url0)
                    .fit()
                    .transform(transformation)
                    .into(image1);
        }
        // Each slot is revealed only when its entry exists, so with two entries image3 keeps its
        // layout visibility.
        if(jsonArray.length()>1){
            image2.setVisibility(View.VISIBLE);
            JSONObject object1 = jsonArray.getJSONObject(1);
            String url1 = object1.getString("photoAddr");
            if(!url1.startsWith("http")){
                url1 = "http://203.0.113.10:8080/Education/" + url1;
            }
            Picasso.with(Mine_InstitutionActivity.this)
                    .load(url1)
                    .fit()
                    .transform(transformation)
                    .into(image2);
        }
        if(jsonArray.length()>2){
            image3.setVisibility(View.VISIBLE);
            JSONObject object2 = jsonArray.getJSONObject(2);
            String url2 = object2.getString("photoAddr");
            if(!url2.startsWith("http")){
                url2 = "http://203.0.113.10:8080/Education/" + url2;
            }
            Picasso.with(Mine_InstitutionActivity.this)
                    .load(url2)
                    .fit()
                    .transform(transformation)
                    .into(image3);
        }

    }
    /**
     * Every field comes from a required key. An entry lacking, say, jgname throws, leaving
     * list_data holding the courses parsed before it, and the adapter is not notified.
     */
    public void showCourse(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            Course course = new Course();
            course.setKcid(object.getString("kcid"));
            course.setKccode(object.getString("kcid"));
            course.setKcname(object.getString("kcname"));
            course.setLsname(object.getString("lsname"));
            course.setKcimages(object.getString("kcaddr"));
            course.setJgname(object.getString("jgname"));
            list_data.add(course);
        }
        // setData receives the activity's own list, and notifyDataSetChanged redraws the list view
        // with it.
        adapter.setData(list_data);
        adapter.notifyDataSetChanged();
    }
    /**
     * Only nickname and photoAddr are read per teacher; the list is built fresh on each call.
     */
    public void showTeacher(JSONArray array) throws JSONException {
	    List<Teacher> teacherList = new ArrayList<Teacher>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Teacher teacher = new Teacher();
            teacher.setName(object.getString("nickname"));
            teacher.setLogo(object.getString("photoAddr"));
            teacherList.add(teacher);
        }
        initHorizontalScrollView(teacherList);
    }


    private void initHorizontalScrollView(List<Teacher> columnList) {
        // Clearing first keeps repeated responses from stacking duplicate images.
        mRadioGroup_content.removeAllViews();
        // This local count shadows the count TextView field inside this method.
        int count = columnList.size();

        mColumnHorizontalScrollView.setParam(Mine_InstitutionActivity.this, BaseTool.getWindowsWidth(Mine_InstitutionActivity.this), mRadioGroup_content, null, null, null, null);
        for (int i = 0; i < count; i++) {

            // Sizes are raw pixels, not dp: each image is 120x120 px with 10 px on each side, so
            // each teacher takes 140 px of row width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(120,120);
            params.leftMargin = 10;
            params.rightMargin = 10;

            ImageView image = new ImageView(this);
            String logo = columnList.get(i).getLogo();
            // fit() defers sizing until the image is laid out in its 120 px box; head_logo is
            // shown if loading fails.
            Picasso.with(Mine_InstitutionActivity.this)
                    .load(logo.startsWith("http") ? logo : "http://203.0.113.10:8080/Education/" + logo).fit()
                    .error(R.drawable.head_logo).transform(transformation)
                    .into(image);
            image.setPadding(5, 5, 5, 5);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            mRadioGroup_content.addView(image, i, params);
        }
    }

    public void showHead(JSONObject obj) throws JSONException {

        String url1 = obj.getString("photoAddr");
        if(!url1.startsWith("http")){
            url1 = "http://203.0.113.10:8080/Education/" + url1;
        }
        // The background loads unscaled and untransformed, unlike the logo below.
        Picasso.with(Mine_InstitutionActivity.this)
                .load(url1)
                .into(bg);

        String url = obj.getString("imagesaddr");
        if (!url.startsWith("http")){
            url = "http://203.0.113.10:8080/Education/" + url ;
        }
        // The logo falls back to bg_head on failure and gets the oval transform.
        Picasso.with(Mine_InstitutionActivity.this)
                .load(url).fit()
                .error(R.drawable.bg_head)
                .transform(transformation)
                .into(logo);

        nickname.setText(obj.getString("nickname"));

    }

}
