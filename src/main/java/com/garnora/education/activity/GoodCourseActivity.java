/*
 * Lists courses for the current city under an advertisement banner, with a keyword search and pull
 * gestures for reload and paging. onCreate binds the views, sets up the title bar and list, then
 * requests index 0 with no keyword. getData posts the city, keyword and start index. Its callback
 * may clear the list, then parses the reply and passes the array to showCourse, which appends
 * Course objects to list_data and refreshes the adapter. currentNumFrom and keyWords are shared
 * state: search sets a keyword and resets the index, pull-up steps the index by five, and
 * pull-down clears both through the handler.
 */
package com.garnora.education.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.garnora.education.widget.FlashView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodCourseActivity extends Activity
{
	@InjectView(R.id.list_goodcourse)
	PullToRefreshListView mPullToRefreshListView;

	@InjectView(R.id.title_back)
	ImageButton mTitleBack;

	@InjectView(R.id.title)
	TextView mTitle;

	@InjectView(R.id.layout_search)
	LinearLayout layout_search;

    @InjectView(R.id.title_rightbtn)ImageButton title_rightbtn;
    private View mHeadView;
	private MainItemAdapter adapter;

	/**
	 * 轮播图
	 */
	private FlashView flashView;
    @InjectView(R.id.searchtext)EditText text;
    @InjectView(R.id.button1)Button search;
    @InjectView(R.id.title_right)TextView title_right;
	/**
	 * The adapter is given this same list; it only grows by appending until a search or pull-down
	 * clears it.
	 */
	private List<Course>list_data = new ArrayList<Course>();
	/**
	 * 开始下标
	 */
	private int currentNumFrom = 0;
	/**
	 * 当前搜索的关键词，上拉加载沿用它；下拉刷新回到全部课程
	 */
	private String keyWords = "";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_course);
		ButterKnife.inject(this);
		initTitle();
		initView();
		getData(MyApplication.getInstance().getCurrentCity(), "", currentNumFrom,false);
	}

	@SuppressLint("InflateParams")
	public void initView()
	{
		mHeadView = getLayoutInflater().inflate(R.layout.flashview, null);
		flashView = (FlashView) mHeadView.findViewById(R.id.flash_main);
		flashView.setData(MyApplication.getInstance().getList_advertisement());
		ListView actualListView = mPullToRefreshListView.getRefreshableView();
		// The banner is a list header inflated with no parent, so it scrolls with the course rows.
		// It is added before the adapter is set, which older platform versions require.
		actualListView.addHeaderView(mHeadView);
		adapter = new MainItemAdapter(getLayoutInflater(), this);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// Do work to refresh the list here.
				new GetDataTaskForPullDown().execute();
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// Do work to refresh the list here.
				new GetDataTaskForPullUp().execute();
			}

		});
        // A non-empty search stores the keyword and restarts at index 0 with isSearch true, so the
        // reply replaces the list instead of extending it. An empty box changes nothing but shows
        // a prompt.
        search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                String temp = text.getText().toString();
                if(!"".equals(temp)) {
                    keyWords = temp;
                    currentNumFrom = 0;
                    getData(MyApplication.getInstance().getCurrentCity(), keyWords,currentNumFrom,true);
                }
                else
                    Toast.makeText(getApplicationContext(), "请输入关键词",Toast.LENGTH_SHORT).show();
            }
        });
	}

	public void initTitle()
	{
		mTitleBack.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View arg0)
			{
				finish();
			}
		});
		mTitle.setText("好课程");
		title_right.setVisibility(View.GONE);
        title_rightbtn.setVisibility(View.VISIBLE);
        title_rightbtn.setImageResource(R.drawable.search);
        title_rightbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (layout_search.getVisibility() == View.GONE)
                    layout_search.setVisibility(View.VISIBLE);
                else
                    layout_search.setVisibility(View.GONE);
            }
        });
	}
	/**
	 * num is the start index sent as text (10 becomes "10"), and isSearch decides whether the
	 * reply replaces or extends list_data. The keyWords parameter shadows the field, so callers
	 * pass the field in explicitly.
	 */
	public void getData(String cityName, String keyWords,int num, final boolean isSearch)
	{
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("cityName", cityName);
			params.put("word", keyWords);
			params.put("num", ""+num);
			System.out.println("params="+params.toString());
			String url = "http://203.0.113.10:8080/Education/CoursejpAction/Coursejp.action";
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					url, new JSONObject(params),
					new Response.Listener<JSONObject>()
					{
						@Override
						public void onResponse(JSONObject response) {
							// Clearing happens when the reply arrives, not when the request is
							// sent, so old rows stay visible until then.
							if(isSearch)
							{
								list_data.clear();
								adapter.notifyDataSetChanged();
							}
							JSONArray array;
							System.out.println("精品课程"+response.toString());
							try {
                                JSONObject json = response.getJSONObject("coursejpArray");
                                // State 101 is handled as no results: a toast appears and an empty
                                // array is passed on, which appends nothing.
                                if(json.getInt("state") == 101)
                                {
                                    Toast.makeText(getApplicationContext(), "无相关内容", Toast.LENGTH_LONG).show();
                                    array = new JSONArray();
                                }
                                else
                                {
                                    array = json.getJSONArray("coursejpList");
                                	// An empty page past the start undoes the pull-up step. For
                                	// example, index 10 with no rows goes back to 5, so the next
                                	// pull-up asks for 10 again instead of 15.
                                	if(currentNumFrom != 0 && array.length() == 0)
                                		currentNumFrom = currentNumFrom - 5;
                                }
                                showCourse(array);
                            } catch (JSONException e) {
								e.printStackTrace();
							}
						}
						
					}, new Response.ErrorListener()
					{
						@Override
						public void onErrorResponse(VolleyError error)
						{
							Log.e("TAG", error.getMessage(), error);
						}
					});
	
			// Adding request to request queue
			MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
	}
	/**
	 * Each element needs kcid as an int plus five string keys. A missing key throws, leaving rows
	 * already appended from this array but the adapter not refreshed.
	 */
	public void showCourse(JSONArray array) throws JSONException
	{
		for (int i = 0; i < array.length(); i++)
		{
			JSONObject obj = array.getJSONObject(i);
			Course course = new Course();
			course.setKcid(obj.getInt("kcid")+"");
			course.setKcname(obj.getString("kcname"));
			course.setLsname(obj.getString("lsname"));
			course.setKccode(obj.getString("coursecode"));
			course.setJgname(obj.getString("jgname"));
			course.setKcimages(obj.getString("kcimages"));
			list_data.add(course);
		}
		// The adapter receives the same list object on every call, then redraws with all
		// accumulated rows.
		adapter.setData(list_data);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 下拉刷新异步任务
	 * 
	 */
	private class GetDataTaskForPullDown extends AsyncTask<Void, Void, String[]>
	{
		@Override
		protected String[] doInBackground(Void... params)
		{
			// Simulates a background job.
			try
			{
				// The pause only delays the reload; the actual reset and request run on the main
				// thread through the handler message below.
				Thread.sleep(600);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			/**
			 * 必须手动在子线程发送消息 不能在子线程操作UI 如果在子线程操作UI 则不能正常显示
			 */
			handler.sendEmptyMessage(0);
			return null;
		}

		@Override
		protected void onPostExecute(String[] result)
		{
			// Ends the pull indicator after the pause, whether or not the request has answered
			// yet.
			mPullToRefreshListView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}

	/**
	 * 上拉刷新异步任务
	 * 
	 */
	private class GetDataTaskForPullUp extends AsyncTask<Void, Void, String[]>
	{
		@Override
		protected String[] doInBackground(Void... params)
		{
			// Simulates a background job.
			currentNumFrom = currentNumFrom + 5;
			try
			{
				Thread.sleep(600);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			// Called on the background thread; getData only builds the request and queues it, and
			// Volley still runs the callbacks on the main thread.
			getData(MyApplication.getInstance().getCurrentCity(), keyWords, currentNumFrom, false);
			return null;
		}

		@Override
		protected void onPostExecute(String[] result)
		{
			mPullToRefreshListView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}
	/**
	 * 实现联动
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			// Message 0 from the pull-down task returns to the unfiltered first page: rows
			// cleared, index 0, keyword emptied, then a fresh request.
			case 0:// 刷新
				list_data.clear();
				adapter.notifyDataSetChanged();
				currentNumFrom = 0;
				keyWords = "";
				getData(MyApplication.getInstance().getCurrentCity(), keyWords, currentNumFrom,false);
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void onDestroy()
	{
		// Stops the banner's automatic switching before the activity is torn down.
		flashView.cancelSwitch();
		super.onDestroy();
	}
}
