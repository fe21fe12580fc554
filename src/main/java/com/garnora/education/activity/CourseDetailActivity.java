/*
 * Shows one course in detail, with inline video playback and praise, favorite, comment and share
 * actions. `onCreate` checks the Vitamio libraries, inflates the layout, injects views and wires
 * listeners. It then posts the course code from the intent to the server through Volley, and
 * `showData` fills the views, the `Course` object and the share title and text from the first item
 * of the reply. The play handler swaps the placeholder image for the video, and `fullScreen`
 * toggles between a landscape full-size layout and a fixed portrait one, tracked by
 * `isFullScreen`. `onClick` sends praise, favorite, comment and share to login when the stored
 * user id is empty. Successful praise and favorite replies raise the shown count by one and
 * disable that row.
 */
package com.garnora.education.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalnotix.marui.R;
import com.garnora.education.config.MyApplication;
import com.garnora.education.config.SharePlatform;
import com.garnora.education.model.Course;
import com.garnora.education.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These fields are assigned by the view injector in the same package, which is why they are
     * not private. They are null until `ButterKnife.inject` runs in `onCreate`.
     */
    @InjectView(R.id.name)  TextView 					courseName;
    @InjectView(R.id.title)  TextView 					title;
    @InjectView(R.id.tempview) ImageView 				tempView;
    @InjectView(R.id.time)  TextView 					time;
    @InjectView(R.id.logo)  ImageView 					logo;
    @InjectView(R.id.teacher) TextView 					teacher;
    @InjectView(R.id.daysleft) TextView 				daysleft;
    @InjectView(R.id.jiangshi) TextView 				jiangshi;
    @InjectView(R.id.anpai) TextView 					anpai;
    @InjectView(R.id.addr) TextView 					addr;
    @InjectView(R.id.detail) TextView 					detail;
    @InjectView(R.id.surface_view) VideoView 			mVideoView;
    @InjectView(R.id.title_right) TextView 				title_right;
    @InjectView(R.id.number_left) TextView 				number_left;
    @InjectView(R.id.number_center) TextView 			number_center;
    @InjectView(R.id.number_right) TextView 			number_right;
    @InjectView(R.id.play) Button 						play;
    @InjectView(R.id.head) RelativeLayout 				bar;
    @InjectView(R.id.title_back) ImageButton 			title_back;
    @InjectView(R.id.title_rightbtn) ImageButton 		title_rightbtn;
    @InjectView(R.id.interaction_leftbtn) ImageButton 	interaction_leftbtn;
    @InjectView(R.id.interaction_rightbtn) ImageButton 	interaction_rightbtn;
    @InjectView(R.id.interaction_centerbtn) ImageButton interaction_centerbtn;
    @InjectView(R.id.imageButton1) ImageButton 			full;
    @InjectView(R.id.bottom) LinearLayout 				bottom;
    @InjectView(R.id.interaction_left) LinearLayout 	interaction_left;
    @InjectView(R.id.interaction_center) LinearLayout  	interaction_center;
    @InjectView(R.id.interaction_right) LinearLayout 	interaction_right;
    @InjectView(R.id.scrollView1) ScrollView 			mScrollView;


    /**
     * Built in `showData` and applied only to the teacher avatar loaded into `logo`.
     */
    Transformation transformation;
    /**
     * Set in `showData`, which also makes `play` visible. The play handler passes it to the video
     * view.
     */
    private String videoPath;
    private Dialog mLoading;
    /**
     * Taken from the launching intent. It identifies the course in the detail, praise, favorite,
     * share and comment requests.
     */
    private String coursecode;
    /**
     * Starts false, which matches the portrait layout. `fullScreen` reads it to decide which way
     * to switch.
     */
    private boolean isFullScreen;
    /**
     * Navigation address from the detail reply. The map screen receives it as the `addr` extra; it
     * stays null until `showData` runs.
     */
    private String address;
    /**
     * Starts as an empty `Course` and is filled by `showData`. `gotoit` hands it to the payment
     * preview as it stands at that moment.
     */
    private Course course = new Course();
    
    private String mTitle; //用于分享内容的显示
    private String mContent; //用于分享内容的显示
    /**
     * One share service obtained by its descriptor string. `onClick` sets its platforms and opens
     * its share panel.
     */
    private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the check fails, the method returns before the layout is set and before injection.
        // Every view field then stays null.
        if (!LibsChecker.checkVitamioLibs(this))
            return;
        setContentView(R.layout.activity_course_detail);
        // Must run before `initTitleBar`, `initListener` and `initVideo`, because all three
        // dereference injected fields.
        ButterKnife.inject(this);
        initTitleBar();
        setSwipeBackEnable(true);
        initListener();
        initVideo();
        Intent intent = getIntent();
        // A missing extra gives null here, and that null is sent as the course code.
        coursecode = intent.getStringExtra("coursecode");
        String userid = MyApplication.getInstance().getUserId_2();
        getData(coursecode,userid);
        
        
        SharePlatform.configPlatforms(this);
        
    }

    public void initVideo(){
        mVideoView.setVideoQuality(16);  //设置画质
        mVideoView.setSoundEffectsEnabled(true);
        // Attaches playback controls to the video view before any path is set in the play handler.
        mVideoView.setMediaController(new MediaController(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The null check covers the case where `onCreate` returned early and the view was never
        // injected.
        if (mVideoView != null) {
            mVideoView.setVideoLayout(1, 0);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Routes the back and share buttons to `onClick`, sets a fixed title, hides the right-hand
     * text and shows the share icon in its place.
     */
    public void initTitleBar(){
        title_back.setOnClickListener(this);
        title_rightbtn.setOnClickListener(this);
        title.setText("课程详情");
        title_right.setVisibility(View.GONE);
        title_rightbtn.setVisibility(View.VISIBLE);
        title_rightbtn.setImageResource(R.drawable.share);
    }

    /**
     * The three interaction rows go through the shared `onClick` switch. The address field gets
     * its own listener, which opens the map with whatever `address` holds at tap time.
     */
    public void initListener(){
        interaction_left.setOnClickListener(this);
        interaction_center.setOnClickListener(this);
        interaction_right.setOnClickListener(this);

        addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CourseDetailActivity.this,MapViewActivity.class);
                intent.putExtra("addr",address);
                startActivity(intent);
            }
        });
    }

    /**
     * 在全屏和半屏之间切换
     */
    public void fullScreen(View v){
        // Flips between the two layouts. Each helper sets `isFullScreen` itself, so calling this
        // repeatedly alternates.
        if(!isFullScreen){
            toFullScreen();
        }else{
            toDefaultScreen();
        }
    }

    /**
     * Requests landscape and hides the title bar, scroll content and bottom bar. It then pins the
     * video to all four parent edges at match-parent size, so it fills the `RelativeLayout`.
     */
    private void toFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        bar.setVisibility(View.GONE);
        mScrollView.setVisibility(View.GONE);
        bottom.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mVideoView.setLayoutParams(layoutParams);
        isFullScreen=true;
    }

    /**
     * Restores portrait and the hidden parts, then gives the video a fixed 320×240 size.
     * `LayoutParams` take pixels, so this size does not scale with screen density. The video is
     * centered in its parent.
     */
    private void toDefaultScreen(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bar.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);
        //半屏时保持自身大小
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(320,240);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);   //居中
        mVideoView.setLayoutParams(lp);
        isFullScreen=false;
    }

    /**
     * 获取课程详情
     */
    public void getData(String coursecode,String userid ) {
        // The map becomes the JSON body. Volley's `JsonObjectRequest` sends a request with a
        // non-null body as a POST.
        Map<String, String> params = new HashMap<String, String>();
        params.put("coursecode", coursecode);
        params.put("userid", userid);

        String url = "http://203.0.113.10:8080/Education/CoursejpAction/CourseInfoJp.action";
        System.out.println("params=" + params.toString());
        System.out.println("url=" + url);
        JsonObjectRequest request = new JsonObjectRequest(url, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("课程详情"+response.toString());
                try {
                    // The reply must hold a `courseinfoArray` array. If it is missing, or
                    // `showData` throws, the exception is printed and the screen stays unfilled.
                    JSONArray array = response.getJSONArray("courseinfoArray");
                    showData(array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are logged and told to the user; play stays hidden.
                Log.e("TAG", error.getMessage(), error);
                Toast.makeText(CourseDetailActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
        // Volley delivers both callbacks on the main thread, which lets `showData` update views
        // directly.
        MyApplication.getInstance().addToRequestQueue(request);

    }

    @SuppressLint("NewApi")
    public void showData(JSONArray array) throws JSONException {

        // Gives an oval crop with a 10dp corner radius, used for the teacher avatar.
        transformation = new RoundedTransformationBuilder()
                .cornerRadiusDp(10)
                .oval(true)
                .build();

        // Only the first element is read. An empty array throws a `JSONException`, which the
        // response handler catches.
        JSONObject obj = array.getJSONObject(0);

        // Image paths in the reply are relative and are appended to the server base. A missing key
        // gives an empty string, so the request targets the base itself.
        Picasso.with(this).
                load("http://203.0.113.10:8080/Education/"+obj.optString("images")).
                fit().
                into(tempView);
        play.setVisibility(View.VISIBLE);
        videoPath = "http://203.0.113.10:8080/Education/"+obj.optString("video");
        
        // `mTitle` and `mContent` are stored here so that a later share reply can use them
        // together with its link.
        mTitle = obj.optString("coursename");
        mContent = obj.optString("intro");
        
        course.setKcname(mTitle);
        course.setLs_logo(obj.optString("lsimage"));
        course.setLsname(obj.optString("lsname"));
        course.setJg_logo(obj.optString("jgimage"));
        course.setJgname(obj.optString("jgname"));
        course.setDetail(mContent);
        // `optInt` yields 0 when `cost` is absent or not numeric. A cost of 120 is stored as
        // "120".
        course.setMoney(obj.optInt("cost")+"");
        course.setKcid(obj.optString("id"));
        course.setBeginTime(obj.optString("begintime"));
        
        address = obj.optString("daohangaddr");


        courseName.setText(obj.optString("coursename"));

        // If the avatar load fails, the `head_logo` drawable is shown, still inside the oval crop.
        Picasso.with(this).
                load("http://203.0.113.10:8080/Education/"+obj.optString("lsimage")).
                fit().
                error(R.drawable.head_logo).
                transform(transformation).
                into(logo);
        teacher.setText(obj.optString("lsname"));
        jiangshi.setText(obj.optString("lslevel"));

        // substring keeps the date part of a value such as "2015-03-01 09:00:00"; a value shorter
        // than 10 characters is shown whole.
        String begintime = obj.optString("begintime");
        String endtime = obj.optString("endtime");
        begintime = begintime.substring(0,Math.min(10,begintime.length()));
        endtime = endtime.substring(0,Math.min(10,endtime.length()));
        // For a begin time of "2015-03-01 09:00:00" and an end time of "2015-04-01 18:00:00", the
        // label reads "2015-03-01  至  2015-04-01".
        time.setText(begintime+"  至  "+endtime);


        daysleft.setText(obj.optString("days")+"天");
        detail.setText(obj.optString("intro"));
        anpai.setText(obj.optString("arrangement"));

        // Counts are written as plain integer strings, so `doPraise` and `doFavorite` can parse
        // and increment them. A missing count shows as "0".
        number_left.setText(obj.optInt("praisenum")+"");
        number_center.setText(obj.optInt("favoritenum")+"");
        number_right.setText(obj.optInt("commentnum")+"");

        boolean flag ;

        // Unlike the other fields, this uses `getInt`, so a missing `statedianzan` throws and
        // skips the favorite-state step below. Any nonzero value, such as 1, marks the course as
        // already praised: the row stops taking clicks and its icon switches.
        int statedianzan = obj.getInt("statedianzan");
        flag = (statedianzan==0?false:true);
        if(flag){
            interaction_left.setClickable(false);
            interaction_leftbtn.setImageResource(R.drawable.zan2);
        }
        // `optInt` gives 0 when `stateshoucang` is absent, which leaves the favorite row clickable
        // with its default icon.
        int favoritestate = obj.optInt("stateshoucang");
        flag = (favoritestate==0?false:true);
        if(flag){
            interaction_center.setClickable(false);
            interaction_centerbtn.setImageResource(R.drawable.xin2);
        }
    }



    /**
     * Hides the placeholder image and play button, shows the video view and full-screen button,
     * and hands the video view the path stored by `showData`.
     */
    public void play(View v){
        tempView.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        play.setVisibility(View.GONE);
        full.setVisibility(View.VISIBLE);
        mVideoView.setVideoPath(videoPath);
    }


    @Override
    public void onClick(View v) {
        // The user id is read on every click, so logging in on the login screen takes effect when
        // the user returns. An empty string is treated as not logged in.
        String userid = MyApplication.getInstance().getUserId_2();
        switch(v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.title_rightbtn:
                if(!"".equals(userid)){
                    // The share-link request is asynchronous. The share panel opens immediately
                    // and does not wait for that reply; the content is set whenever the reply
                    // arrives.
                    getShareContent(userid,coursecode);
                    mController.getConfig().setPlatforms( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE,  SHARE_MEDIA.SINA);
                    mController.openShare(this, false);
                }else{
                    Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                
                break;
            case R.id.interaction_left:
                if(!"".equals(userid)){
                    doPraise(userid);
                }else{
                    Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
            case R.id.interaction_center:
                if(!"".equals(userid)){
                    doFavorite(userid);
                }else{
                    Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
            case R.id.interaction_right:
                if(!"".equals(userid)){
                    // Opens the message screen for this course. `askId` carries the course code
                    // and `type` carries 3.
                    Intent intent = new Intent(getApplicationContext(), LiuyanActivity.class);
                    intent.putExtra("askId", coursecode);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                    break;
                }else{
                    Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
                break;
        }
    }


    /**
     * 为当前课程点赞
     */
    public void doPraise(String userid){

        // Sends the user id, the course code as `objid`, and a `type` of "1".
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        params.put("objid", coursecode+"");
        params.put("type", "1");
        String url= "http://203.0.113.10:8080/Education/FavoriteAction/Praise.action";
        System.out.println("params=" + params.toString());
        System.out.println("url=" + url);
        JsonObjectRequest request = new JsonObjectRequest(url, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("doPraise"+response.toString());
                try {
                    // Only a `state` of "success" inside `praiseArray` counts as done. A missing
                    // `state` leaves `flag` empty, which shows the generic failure toast.
                    JSONObject obj = response.getJSONObject("praiseArray");
                    String flag = "";
                    if(obj.has("state")) flag = obj.getString("state");
                    if("success".equals(flag)){
                        Toast.makeText(getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
                        // Adds one to the shown count, so "5" becomes "6". The text comes from
                        // `showData` as an integer string.
                        number_left.setText(Integer.parseInt(number_left.getText().toString())+1+"");
                        interaction_left.setClickable(false);
                        interaction_leftbtn.setImageResource(R.drawable.zan2);
                    }else{
                        Toast.makeText(getApplicationContext(), "异常", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged, and nothing is shown to the user.
                Log.e("TAG", error.getMessage(), error);
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);

    }

    /**
     * 收藏当前课程
     */
    public void doFavorite(String userid){

        // The parameter keys differ from the praise request (`userId`, `favobjid`, `favtype`), so
        // the two request builders cannot be merged by key name.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userid);
        params.put("favobjid", coursecode+"");
        params.put("favtype", "1");
        String url= "http://203.0.113.10:8080/Education/FavoriteAction/Favorite.action";
        System.out.println("params=" + params.toString());
        System.out.println("url=" + url);
        JsonObjectRequest request = new JsonObjectRequest(url, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("doFavorite"+response.toString());
                try {
                    // Reads `state` from `favoriteArray`. On success it adds one to the favorite
                    // count and disables the favorite row, just as the praise reply does for its
                    // row.
                    JSONObject obj = response.getJSONObject("favoriteArray");
                    String flag = "";
                    if(obj.has("state")) flag = obj.getString("state");
                    if("success".equals(flag)){
                        Toast.makeText(getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
                        number_center.setText(Integer.parseInt(number_center.getText().toString())+1+"");
                        interaction_center.setClickable(false);
                        interaction_centerbtn.setImageResource(R.drawable.xin2);
                    }else{
                        Toast.makeText(getApplicationContext(), "异常", Toast.LENGTH_SHORT).show();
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
        MyApplication.getInstance().addToRequestQueue(request);

    }

    //跳转到支付界面
    public void gotoit(View v){
        // `putExtra` accepts an object only as `Serializable` or `Parcelable`, so `Course` must be
        // one of these. If the detail reply has not arrived, the extra is an empty `Course`.
        Intent intent = new Intent(this,PayPreview1Activity.class);
        intent.putExtra("course",course);
        startActivity(intent);
    }
    
    
    
    /**
     * 获取分享链接 
     * @param userid
     * @param coursecode
     */
    public void getShareContent(String userid,String coursecode){

        // The `coursecode` parameter shadows the field; `onClick` passes the field's value.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        params.put("coursecode", coursecode);
        String url= "http://203.0.113.10:8080/Education/ShareAction/ShareCourse.action";
        System.out.println("params=" + params.toString());
        System.out.println("url=" + url);
        JsonObjectRequest request = new JsonObjectRequest(url, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The link is read from `location` inside `resultArray` and paired with
                    // `mTitle` and `mContent`. Those are still null if the detail reply has not
                    // arrived yet.
                    JSONObject result = response.getJSONObject("resultArray");
                    String shareUrl = result.getString("location");
                    SharePlatform.setShareContent(CourseDetailActivity.this,shareUrl, mTitle, mContent);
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
        MyApplication.getInstance().addToRequestQueue(request);
    }
    
    
    /** 处理SSO授权回调 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Forwards the result to the share library's sign-on handler registered for this request
	    // code. A null handler means the code belongs to none of them, and nothing more is done.
	    UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode) ;
	    if(ssoHandler != null){
	       ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	    }
	}
}
