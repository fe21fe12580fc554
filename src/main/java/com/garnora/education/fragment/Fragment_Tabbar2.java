/*
 * Builds a screen for the current city with an advertisement banner on top and two swipeable
 * pages, one listing institutions and one listing teachers. onCreateView finds the views, fills
 * the ViewPager with pages from the two DAO helpers, takes each helper's adapter, and then sends
 * three Volley requests keyed by city. Each list response is parsed into the static list for its
 * kind and pushed to the static adapter. The static offsets decide whether a response replaces the
 * list (offset 0) or is appended to it. Because the lists, offsets and adapters are static, the
 * loaders can be called from other classes, but initAdapter must have run first, or the adapter
 * fields are still null.
 */
package com.garnora.education.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalnotix.marui.R;
import com.garnora.education.adapter.MyPagerAdapter;
import com.garnora.education.adapter.Preview_InstitutionAdapter;
import com.garnora.education.adapter.Preview_TeacherAdapter;
import com.garnora.education.config.MyApplication;
import com.garnora.education.dao.Dao_Preview_institution;
import com.garnora.education.dao.Dao_Preview_teacher;
import com.garnora.education.model.Advertisement;
import com.garnora.education.model.Institution;
import com.garnora.education.model.Teacher;
import com.garnora.education.widget.FlashView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约机构老师界面
 * 
 */
public class Fragment_Tabbar2 extends Fragment {
	// title bar
	private TextView mTitle;
	private ImageButton mBack;
	
	/**
	 * Root of the inflated layout. Every findViewById goes through it, so onCreateView has to set
	 * it before initTitleBar and findView run.
	 */
	private View baseView;
	/**
	 * Host activity, taken in onCreateView. init uses its inflater to build both pages, and its
	 * context is passed to the DAO helpers.
	 */
	private Activity context;
	
	// viewpager
	private ViewPager viewpager;
	/**
	 * The pages in tab order: index 0 is institutions and index 1 is teachers. This matches the
	 * flags in changeColor and the positions used by the tab click handlers.
	 */
	private List<View> lv;
	
	// guide
	private RelativeLayout layout_institution;
	private RelativeLayout layout_teacher;
	
	// guide
	private TextView tv_institution,tv_teacher;
	/**
	 * Page indicators under each tab title. changeColor leaves exactly one of them visible.
	 */
	private ImageView tip_institution,tip_teacher;
	
	// flash
	private FlashView flashView;

	// institution数据操作
	private Dao_Preview_institution dao_institution = new Dao_Preview_institution();
	/**
	 * Paging offset sent to the server as "num". At 0, show_institution clears the list before
	 * adding rows; at any other value, new rows are appended.
	 */
	public static int currentStartNum_institution = 0;
	/**
	 * Static so the static show and notify methods can reach it. It stays null until initAdapter
	 * assigns it.
	 */
	private static Preview_InstitutionAdapter adapter_institution;
	/**
	 * Rows gathered across every page loaded so far. The whole list is handed to the adapter again
	 * on each response.
	 */
	public static List<Institution> list_institution = new ArrayList<Institution>(); 

	// teacher数据操作
	private Dao_Preview_teacher dao_teacher =  new Dao_Preview_teacher();
	public static int currentStartNum_teacher = 0;
	/**
	 * Null until initAdapter runs, as with the institution adapter.
	 */
	private static Preview_TeacherAdapter adapter_teacher;
	public static List<Teacher> list_teacher = new ArrayList<Teacher>();

	/**
	 * The layout is inflated with a null parent, which is the case this lint warning flags.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("onCreateView");
		// Taken first, because init needs the activity's inflater.
		context = getActivity();
		// With no parent passed, the layout_* attributes on the XML root are not applied.
		baseView = inflater.inflate(R.layout.fragment_tabbar2, null);
		
		// Both setup steps read baseView, so they must follow the inflate call.
		initTitleBar();
		
		// 查找控件
		findView();

		// 获取广告数据
		getAdvertisement(MyApplication.getInstance().getCurrentCity());
		
		// 初始化viewpager
		init();

		// 初始化adapter
		initAdapter();
		
		// A new view shows the first pages again; offset 0 also clears the lists kept from before.
		currentStartNum_institution = 0;
		currentStartNum_teacher = 0;

		// 根据当前城市加载机构数据
		getData_institute(MyApplication.getInstance().getCurrentCity(), currentStartNum_institution);
		
		// 根据当前城市加载老师数据
		getData_teacher(MyApplication.getInstance().getCurrentCity(), currentStartNum_teacher);
		
		return baseView;
	}
	
	public void initTitleBar(){
		mBack = (ImageButton) baseView.findViewById(R.id.title_back);
		mTitle = (TextView)baseView.findViewById(R.id.title);
		mBack.setVisibility(View.GONE);

		mTitle.setText("预约机构和老师");
	}
	
	// 查找控件
	public void findView() {
		viewpager = (ViewPager)baseView.findViewById(R.id.view_pager_yuyue);
		
		layout_institution = (RelativeLayout)baseView.findViewById(R.id.title_co);
		layout_teacher = (RelativeLayout)baseView.findViewById(R.id.title_all);
		
		tip_institution = (ImageView)baseView.findViewById(R.id.inde1);
		tip_teacher = (ImageView)baseView.findViewById(R.id.inde2);
		
		tv_institution = (TextView)baseView.findViewById(R.id.text_title1);
		tv_teacher = (TextView)baseView.findViewById(R.id.text_title2);
		
		// flash
		flashView = (FlashView) baseView.findViewById(R.id.flash_yuyue);
		
		// Tapping a tab header moves the pager and recolours the tabs directly. A swipe reaches
		// the same changeColor through onPageSelected.
		layout_institution.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(0);
				changeColor(0);
			}
		});
		
		layout_teacher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(1);
				changeColor(1);
			}
		});
	}
	
	/**
	 * Builds both pages from the DAO helpers and attaches them to the pager. Page 0 is selected
	 * and coloured before the listener is attached, so the initial state does not depend on a
	 * page-change callback.
	 */
	public void init(){
		
        LayoutInflater mInflater = context.getLayoutInflater();  

		lv = new ArrayList<View>();
		
		lv.add(dao_institution.initView(mInflater, context)); 
		
		lv.add(dao_teacher.initView(mInflater, context)); 
		
		viewpager.setAdapter(new MyPagerAdapter(lv));
		
		viewpager.setCurrentItem(0);
		changeColor(0);
		viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
    }
	
	/**
	 * Static entry point for refreshing the list from outside; it requires initAdapter to have run
	 * on some instance.
	 */
	public static void notifyDataSetChanged_institution(){		
		adapter_institution.notifyDataSetChanged();
	}
	
	public static void notifyDataSetChanged_teacher(){		
		adapter_teacher.notifyDataSetChanged();
	}
	
	/**
	 * Stores the adapters owned by the DAO helpers. Every later show and notify call works on
	 * these references.
	 */
	public void initAdapter(){
		adapter_institution = dao_institution.getAdapter();
		adapter_teacher = dao_teacher.getAdapter();
	}
	
    // 根据地址（城市）获取机构列表
	public static void getData_institute(String cityName, int num){
		// Volley sends the city and the offset (as a string, for example "0") as a JSON body. The
		// response is handled asynchronously on the main thread.
		HashMap<String, String> params = new HashMap<String, String>();		
		params.put("cityName", cityName);
		params.put("num", num + "");

		String url = "http://203.0.113.10:8080/Education/OrgainfoAction/OrgainfoList.action";
		
		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);
		
        // 创建请求
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, 
        		new JSONObject(params),
        		new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	System.out.println("getData_institute="+response);
            	try {
            		// A reply without "orgainfoArray" throws JSONException, which is only printed,
            		// so the list stays as it was.
            		JSONArray json = response.getJSONArray("orgainfoArray");

            		// 加载到底但数组中为空
            		if ((currentStartNum_institution != 0) && (json.length() == 0)) {
            			// Steps back by 3, although a pull-up (Dao_Preview_institution) advanced the offset by 5.
            			currentStartNum_institution = currentStartNum_institution - 3;
            		}
                    
                    // 显示
                    show_institution(json);
            	} catch (JSONException e) {
        		    e.printStackTrace();
            	}
            	
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, and the offset keeps whatever value it had before the
                // request.
                Log.e("TAG", error.getMessage(), error);
            }
        });
        
        // 加入到请求队列
        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
	}
	
    // 以机构列表的方式将数据进行展示
    public static void show_institution(JSONArray json) throws JSONException{
    	// 如果是第一次加载或者重新加载
    	if (currentStartNum_institution == 0) {
    		// For example, a reply at offset 0 replaces the rows, while a reply at offset 5
    		// appends to them.
    		list_institution.clear();
    	}
    	Institution in = null;
        JSONObject obj; 
        // Each element needs "orgacode", "imagesaddr" and "organame". If one is missing, getString
        // throws mid-loop, the rows already added stay, and the adapter is not refreshed.
        for (int i = 0; i < json.length(); i++) {        	
            obj = json.getJSONObject(i);
            in = new Institution();
            in.setCode(obj.getString("orgacode"));
            in.setLogo(obj.getString("imagesaddr"));
            in.setName(obj.getString("organame"));
            list_institution.add(in);
        }
    
        // The accumulated list is handed over before the refresh so the adapter shows every loaded
        // page.
        adapter_institution.setData(list_institution);
        adapter_institution.notifyDataSetChanged();
	}

    // 根据地址（城市）获取老师列表
	public static void getData_teacher(String cityName, int num){
		// Mirrors getData_institute, with a different endpoint and a different response key.
		HashMap<String, String> params = new HashMap<String, String>();		
		params.put("cityName", cityName);
		params.put("num", num + "");

		String url = "http://203.0.113.10:8080/Education/TeacherAction/TeacherList.action";
		
		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);
		
        // 创建请求
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, 
        		new JSONObject(params),
        		new Response.Listener<JSONObject>() {
        		
            @Override
            public void onResponse(JSONObject response) {
            	System.out.println("getData_teacher="+response);
            	try {
            		// The teacher reply is read from "teacherListArray". If that key is missing,
            		// the response is dropped the same way.
            		JSONArray json = response.getJSONArray("teacherListArray");

            		// 加载到底但数组中为空
            		if ((currentStartNum_teacher != 0) && (json.length() == 0)) {
            			// Same step back by 3 as the institution loader.
            			currentStartNum_teacher = currentStartNum_teacher - 3;
            		}
            		
                    // 显示
                    show_teacher(json);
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
        
        // 加入到请求队列
        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
	}

    // 以老师列表的方式将数据进行展示
    public static void show_teacher(JSONArray json) throws JSONException{     
     	// 如果是第一次加载或者重新加载
     	if (currentStartNum_teacher == 0) {
     		// Offset 0 means a fresh load, so earlier teacher rows are discarded.
     		list_teacher.clear();
     	}

    	Teacher te = null;
         JSONObject obj;
         for (int i = 0; i < json.length(); i++) {        	
             obj = json.getJSONObject(i);
             te = new Teacher();
             // Teacher objects use the upper-case keys "CODE" and "NAME" plus "images", unlike the
             // institution keys.
             te.setCode(obj.getString("CODE"));	
             te.setLogo(obj.getString("images"));
             te.setName(obj.getString("NAME"));
             list_teacher.add(te);
         }
     
         adapter_teacher.setData(list_teacher);
         adapter_teacher.notifyDataSetChanged();
	}
    
	/**
	 * viewpager的监听器
	 * when viewpager change, tab colors also change
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Swipes reach the same recolouring as tab clicks, using the page index as the flag.
			changeColor(position);
		}
	}
	
	/**
	 * Flag 0 highlights institutions and flag 1 highlights teachers; any other value changes
	 * nothing. getResources needs the fragment to be attached.
	 */
	public void changeColor(int flag){
		switch (flag) {
		case 0:
			tv_institution.setTextColor(getResources().getColor(R.color.tabbar_tv_pressed));
			tv_teacher.setTextColor(getResources().getColor(R.color.tabbar_tv_normal));
			
			tip_institution.setVisibility(View.VISIBLE);
			tip_teacher.setVisibility(View.GONE);
			break;
		case 1:
			tv_institution.setTextColor(getResources().getColor(R.color.tabbar_tv_normal));
			tv_teacher.setTextColor(getResources().getColor(R.color.tabbar_tv_pressed));
			
			tip_institution.setVisibility(View.GONE);
			tip_teacher.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * Requests advertisements for the city with fixed labelId "1" and num "1". Each array element
	 * is parsed by fastjson into an Advertisement, and the list is passed to the banner; an empty
	 * array yields an empty list.
	 */
	public void getAdvertisement(String address){
		HashMap<String, String> params = new HashMap<String, String>();	
		params.put("cityName", address);
		params.put("labelId", "1");
		params.put("num", "1");
		
		String url = "http://203.0.113.10:8080/Education/HomePageAction/HomePage.action";
		
        // 创建请求
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, 
        		new JSONObject(params),
        		new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	System.out.println(response);
            	try {
            		JSONArray json = response.getJSONArray("advertisementArray");
            		
            		List<Advertisement> temp = new ArrayList<Advertisement>();

                    for (int i = 0; i < json.length(); i++) {
                    	Advertisement ad = JSON.parseObject(json.getString(i),Advertisement.class);
                    	temp.add(ad);
            		}
                    
                    // Runs when the response arrives and writes to flashView, which findView set
                    // during onCreateView.
                    flashView.setData(temp);
                    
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
        
        // 加入到请求队列
        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
	}

}
