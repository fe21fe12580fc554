/*
 * Shows a searchable, paged list of after-class tutoring questions fetched from the server, and
 * opens a chosen question or the screen for asking one. Resuming or pulling down clears the list
 * and fetches from offset 0, pulling up raises the offset by 10 and appends, and each edit of the
 * search box clears and fetches for the new text. Every load goes through getData_BBsTeacher,
 * whose reply showList appends to list_bbs, the list the adapter shows and item clicks index into.
 * keywords and currentStartNum are state shared by all loaders.
 */
package com.garnora.education.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalnotix.marui.R;
import com.garnora.education.adapter.BbsAdapter;
import com.garnora.education.config.MyApplication;
import com.garnora.education.model.Bbs;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BbsTeacherActivity extends Activity{
	/**
	 * These fields stay non-private because the ButterKnife injector writes them directly.
	 */
	@InjectView(R.id.title_back)
	ImageButton title_back; // 返回按钮
	@InjectView(R.id.search)
	EditText search; //输入框
	@InjectView(R.id.title)
	TextView title; // 标题
	@InjectView(R.id.list_bbs)
	PullToRefreshListView mPullToRefreshListView; //课后辅导列表
	@InjectView(R.id.title_right)
	TextView title_right; //提问
	
	private String keywords = ""; // 搜索关键字
	private BbsAdapter adapter; // 话题列表适应器
	private List<Bbs> list_bbs = new ArrayList<Bbs>(); //话题数据源
	/**
	 * Offset sent as num: 0 on a fresh load, plus 10 per pull-up, and minus 10 when that page
	 * turns out empty, e.g. 0 → 10 → 20, empty reply → 10.
	 */
	private int currentStartNum = 0; // 话题列表的开始条数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the activity_bbs_main layout, so the ids bound below are that layout's; inject
		// must follow setContentView and precede the init calls that use the fields.
		setContentView(R.layout.activity_bbs_main);
		ButterKnife.inject(this);
		initTitleBar();  //初始化标题栏
		initListView();  //初始化话题列表
		// watcher and handler are field initializers and therefore already set here.
		search.addTextChangedListener(watcher);// 设置输入监听
		setItemClick();	 //点击事件
	}
	
	/**
	 * Runs on first display and on every return, so the list is reloaded from offset 0 each time
	 * the screen comes back.
	 */
	protected void onResume() {
		super.onResume();
		//进入页面自动刷新
		new GetDataTaskForPullDown().execute(); 
	};

	//初始化标题栏数据
	public void initTitleBar() {
		title_back.setOnClickListener(new View.OnClickListener() {// 返回事件
			@Override
			public void onClick(View v) {
				BbsTeacherActivity.this.finish();
			}
		});
		
		title.setText("课后辅导");
		title_right.setText("提问");
		title_right.setOnClickListener(new View.OnClickListener() {//提问事件
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),PublicTopicActivity.class);
				// flag 1 is the same value as the type this screen requests; BbsMainActivity
				// passes 2.
				intent.putExtra("flag", 1);
				startActivity(intent);
			}
		});
	}

	// 初始化话题列表
	public void initListView() {
		// The adapter only gets list_bbs through showList, so it starts empty.
		adapter = new BbsAdapter(getLayoutInflater(), this);
		mPullToRefreshListView.setAdapter(adapter);
		// 刷新功能实现
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// OnRefreshListener2 separates the two directions: pulling down restarts the list,
			// pulling up requests the next page of 10.
			@Override //下拉刷新
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				new GetDataTaskForPullDown().execute();
			}
			@Override //上拉加载
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				new GetDataTaskForPullUp().execute();
			}
		});
	}

	/**
	 * 加载课后辅导内容
	 * @param cityName 所在城市，用于过滤
	 * @param word 搜索关键字
	 * @param num 开始条数
	 */
	public void getData_BBsTeacher(String cityName, final String word,final int num){
		String url="";
		String TAG="TAG";
		// The map holds Object values, so type and num go into the JSON body as numbers, e.g. 1
		// and 20, whereas BbsMainActivity sends both as strings.
		HashMap<String, Object> params=new HashMap<String, Object>();
		params.put("cityName", cityName);
		params.put("type", 1); //课后辅导
		params.put("word", word);
		params.put("num", num); //记录条数
		
		url = "http://203.0.113.10:8080/Education/TeacherOnlineAction/TeacherOnlineList.action";
		System.out.println("params="+params.toString());
		System.out.println("url="+url);
		
		// With a non-null body, JsonObjectRequest sends a POST, and Volley runs both listeners on
		// the main thread, where changing list_bbs and the adapter is allowed.
		JsonObjectRequest js=new JsonObjectRequest(url,  new JSONObject(params),
			new Response.Listener<JSONObject>() {
	           	@Override
	           	public void onResponse(JSONObject jsonObject) {
	           		System.out.println("getData_BBsTeacher="+jsonObject);
	           		// An answer for a word typed over since is dropped: the list was cleared for the new word.
	           		if (!word.equals(keywords)) {
	           			return;
	           		}
	           		try {
						// A reply without askListArray makes getJSONArray throw; the catch below
						// then skips showList and adds nothing.
						JSONArray array = jsonObject.getJSONArray("askListArray");
						if (currentStartNum != 0 && array.length() == 0) {//判断是否加载到全部数据
							// Stepping back means the next pull-up requests the same page again:
							// at 20 a pull-up asks for 30, an empty reply returns the offset to
							// 20, and the next pull-up asks for 30 once more.
							currentStartNum = currentStartNum - 10;
						}
						// Called for an empty array as well, so the adapter still redraws after a
						// clear.
						showList(array);
					} catch (JSONException e) {
						e.printStackTrace();
					}
	            }
	        }, new Response.ErrorListener() {
	            @Override
	            public void onErrorResponse(VolleyError error) {
	            	Log.e(TAG, error.getMessage(), error);
	            }
	        });
		// Returns immediately; the results come later through the listeners above.
		MyApplication.getInstance().addToRequestQueue(js);
	}
		
	/**
	 * 将课后辅导显示到页面上
	 * @param array 课后辅导列表
	 * @throws JSONException
	 */	
	public void showList(JSONArray array) throws JSONException{
		// Appends instead of replacing: fresh loads rely on callers clearing list_bbs beforehand,
		// and paging relies on it being kept.
		for(int i=0;i<array.length();i++){
			JSONObject obj = array.getJSONObject(i);
			Bbs bbs = new Bbs();
			// A missing key yields an empty string, so an incomplete entry does not stop the loop.
			bbs.setAskid(obj.has("askId") ? obj.getString("askId") : "");
			bbs.setTitle(obj.has("asktitle") ? obj.getString("asktitle") : "");
			bbs.setFrom(obj.has("nickName") ? obj.getString("nickName") : "");
			bbs.setLogo(obj.has("imagesaddr") ? obj.getString("imagesaddr") : "");
			bbs.setLogo_from(obj.has("photoAddr") ? obj.getString("photoAddr") : "");
			bbs.setTime(obj.has("createTime") ? obj.getString("createTime") : "");
			list_bbs.add(bbs);
		}	
		adapter.setData(list_bbs);
		adapter.notifyDataSetChanged();
	}
		
	//课后辅导内容点击事件
	public void setItemClick(){
		// The listener is set on the inner ListView from getRefreshableView, not on the
		// pull-to-refresh wrapper.
		mPullToRefreshListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(getApplicationContext(), TopicActivity.class);
				intent.putExtra("flag", 1);
				// position runs one ahead of the list_bbs index, e.g. position 1 reads
				// list_bbs.get(0); its askId goes to TopicActivity.
				intent.putExtra("askId", list_bbs.get(position-1).getAskid());
				startActivity(intent);
			}
		});
	}
	
	/*********************************************** 刷新实现 **************************************************/
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// The handler is built with the activity on the main thread, so this runs there although
		// the pull-down task posts from a background thread; only what 0 triggers work.
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// Clearing first stops showList's append from adding the fresh page to the old
				// one; the offset returns to 0 for the same reason.
				list_bbs.clear();
				adapter.notifyDataSetChanged();
				currentStartNum = 0;
				getData_BBsTeacher(
					MyApplication.getInstance().getCurrentCity(), keywords,currentStartNum);
			}
		}
	};
	
	/**
	 * 下拉刷新课后辅导处理
	 */
	private class GetDataTaskForPullDown extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			// Only posts message 0; the clear and the request then happen on the main thread via
			// handler.
			handler.sendEmptyMessage(0);
			return null;
		}
		@Override
		protected void onPostExecute(String[] result) {
			// Closes the refresh indicator without waiting for the reply, which fills the list
			// later.
			mPullToRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
	
	/**
	 * 上拉加载课后辅导处理
	 */
	private class GetDataTaskForPullUp extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			// The offset is advanced before the request; an empty page makes onResponse take it
			// back.
			currentStartNum = currentStartNum + 10;
			getData_BBsTeacher(
					MyApplication.getInstance().getCurrentCity(), keywords, currentStartNum);
			return null;
		}
		@Override
		protected void onPostExecute(String[] result) {
			mPullToRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
	
	/*********************************************** 相关监听 **************************************************/
	
	// 添加搜索框的监听
	private TextWatcher watcher = new TextWatcher() {
		// Only afterTextChanged does work; the two other callbacks exist because TextWatcher
		// requires them.
		public void onTextChanged(CharSequence s, int start, int before,int count) {
		}
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}
		// A search reloads from offset 0 and restarts the paging there.
		public void afterTextChanged(Editable s) {
			if (!"".equals(s)) {
				// keywords comes from the EditText and is set before the request, so onResponse's
				// word check accepts this reply and drops earlier ones.
				keywords = search.getText().toString();// 获取输入内容
				list_bbs.clear();
				adapter.notifyDataSetChanged();
				currentStartNum = 0;
				getData_BBsTeacher(
					MyApplication.getInstance().getCurrentCity(), keywords, currentStartNum);
			}else{
				keywords = "";
			}
		}
	};
}
