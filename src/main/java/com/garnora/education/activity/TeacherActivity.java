/*
 * Lists teachers for the current city in a grid under an advertisement banner, with pull-down to
 * reload and pull-up to load more. onCreate injects views, sets the title and banner, requests the
 * batch at offset 0, then builds the adapter in initView. getData queues a JSON request on the
 * application's queue, and its response appends the parsed teachers to list_data and hands the
 * list to the adapter. startNum is the shared offset: pull-up raises it by 5, a pull-down reset
 * clears the list and sets it back to 0, and an empty batch past 0 rolls it back by 5.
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
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalnotix.marui.R;
import com.garnora.education.adapter.TeacherAdapter;
import com.garnora.education.config.MyApplication;
import com.garnora.education.model.Teacher;
import com.garnora.education.widget.FlashView;
import com.garnora.education.widget.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherActivity extends Activity implements View.OnClickListener{
	@InjectView(R.id.teacher_gridview)
	MyGridView mGridView;
	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.title_back)
	ImageButton title_back;
	@InjectView(R.id.teacher_scrollview)
	PullToRefreshScrollView mPullToRefreshScrollView;
	@InjectView(R.id.teacher_advertisement)
	FlashView mFlashView;
	private TeacherAdapter adapter;
	private List<Teacher> list_data=new ArrayList<Teacher>();
	private int startNum=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher);
		ButterKnife.inject(this);
		initTitleBar();
		mFlashView.setData(MyApplication.getInstance().getList_advertisement());		
		// The request goes out before initView creates the adapter; this works because Volley
		// delivers the response, which uses the adapter, on the main thread after onCreate
		// returns.
		getData(MyApplication.getInstance().getCurrentCity(),startNum);
		initView();

	}
	public void initView(){
		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
		    @Override
		    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		    	  new GetDataTaskForPullDown().execute();
		    }

		    @Override
		    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		    	  new GetDataTaskForPullUp().execute();
		    }
		});	
		adapter=new TeacherAdapter(this);
		mGridView.setAdapter(adapter);
	}
	public void initTitleBar() {
		title_back.setOnClickListener(this);
		title.setText("好老师");
	}
	private class GetDataTaskForPullUp extends AsyncTask<Void, Void, String[]> {
		protected String[] doInBackground(Void... v) {
			// Advances the offset before requesting, e.g. from 0 to 5 for the second batch.
			startNum=startNum+5;
			try {
				Thread.sleep(600);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// getData only queues the request, so onPostExecute ends the refresh before the new
			// teachers arrive.
			getData(MyApplication.getInstance().getCurrentCity(),startNum);
			
			return null;
		}
		@Override
		protected void onPostExecute(String[] result) {
			 // Call onRefreshComplete when the list has been refreshed.
	            mPullToRefreshScrollView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
	private class GetDataTaskForPullDown extends AsyncTask<Void, Void, String[]> {
		protected String[] doInBackground(Void... v) {
			try {
				Thread.sleep(600);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Hands the reset to the handler, which is bound to the main thread because the
			// activity builds it, since the reset clears the list and touches the adapter.
			handler.sendEmptyMessage(0);
			return null;
		}
		@Override
		protected void onPostExecute(String[] result) {
			 // Call onRefreshComplete when the list has been refreshed.
	            mPullToRefreshScrollView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==0){
				list_data.clear();
				adapter.notifyDataSetChanged();
				// The offset returns to 0 before the first batch is fetched again.
				startNum=0;
				getData(MyApplication.getInstance().getCurrentCity(),startNum);
			}
		};
	};

	public void getData(String cityName,int num) {
		Map<String, String> map = new HashMap<String, String>();
		// Both values go in the JSON request body, the offset as a string.
		map.put("num", num+"");
		map.put("cityName",cityName);
		String url="http://203.0.113.10:8080/Education/TeacherAction/TeacherList.action";
		System.out.println("params="+map.toString());
		System.out.println("url="+url);
		JsonObjectRequest jr = new JsonObjectRequest(url, new JSONObject(map),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						System.out.println("teacher="+response);
						try {
							JSONArray teacherArray=response.getJSONArray("teacherListArray");
							// An empty batch past the start undoes the last step, e.g. 10 becomes
							// 5, so the next pull-up asks for offset 10 again; an empty first
							// batch leaves 0 as it is.
							if(startNum!=0&&teacherArray.length()==0){
								startNum=startNum-5;
							}
							// Also called for an empty array, which only refreshes the adapter
							// with no new items.
							showTeacher(teacherArray);
						} catch (JSONException e) {
							// A response without the array is only logged, and the list stays
							// unchanged.
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						System.out.println("error="+error.getMessage());
						Log.e("TAG", error.getMessage(), error);
					}
				});
		MyApplication.getInstance().addToRequestQueue(jr);;
	}
	public void showTeacher(JSONArray teacherArray) throws JSONException{
		// A missing CODE, images or NAME key throws JSONException, which leaves the loop before
		// the adapter is updated and keeps the items already added.
		for(int i=0;i<teacherArray.length();i++){
			JSONObject obj=teacherArray.getJSONObject(i);
			Teacher te=new Teacher();
			te.setCode(obj.getString("CODE"));
			te.setLogo(obj.getString("images"));
			te.setName(obj.getString("NAME"));
			list_data.add(te);
		}
		// Passes the same growing list_data each time, so batches accumulate until a pull-down
		// clears it.
		adapter.setData(list_data);
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		}
	}
	@Override
	public void onDestroy() {
		// Stops the banner's switching before the activity is destroyed.
		mFlashView.cancelSwitch();
		super.onDestroy();
	}
}
