/*
 * Shows a paged grid of schools for the current city under an advertisement banner, with
 * pull-to-refresh in both directions. onCreate binds the views, fills the banner, sends the first
 * request at offset 0 and then sets up the adapter. Each response is an array that showInstitution
 * appends to list_data and hands to the adapter. Pulling up advances the shared offset startNum by
 * 5 and fetches the next page, while pulling down clears the list, resets the offset to 0 and
 * fetches again. An empty or failed page moves the offset back by 5, so the same page is requested
 * again.
 */
package com.garnora.education.activity;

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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalnotix.marui.R;
import com.garnora.education.adapter.InstitutionAdapter;
import com.garnora.education.config.MyApplication;
import com.garnora.education.model.Institution;
import com.garnora.education.widget.FlashView;
import com.garnora.education.widget.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学校列表
 */
public class InstitutionActivity extends Activity implements View.OnClickListener {

	@InjectView(R.id.institution_gridview)
	MyGridView mGridView;
	@InjectView(R.id.institution_scrollview)
	PullToRefreshScrollView mPullToRefreshScrollView;
	@InjectView(R.id.title_back)
	ImageButton mTitle_Back;
	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.institution_advertisement)
    FlashView mFlashView;
	/**
	 * Created in initView; showInstitution needs it to be non-null by the time the first response
	 * arrives.
	 */
	private InstitutionAdapter adapter;
	/**
	 * Holds every loaded institution across pages; only a pull-down clears it.
	 */
	private List<Institution> list_data = new ArrayList<Institution>();
	/**
	 * Sent as "num" and moved in steps of 5, so after two pull-ups it is 10.
	 */
	private int startNum=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_institution);
		ButterKnife.inject(this);
		
        mTitle_Back.setOnClickListener(this);
        title.setText("好学校");
        
		mFlashView.setData(MyApplication.getInstance().getList_advertisement());
		// This request goes out before initView creates the adapter. Volley delivers responses on
		// the main thread, which cannot happen until onCreate returns, so the adapter exists by
		// then.
		getData(MyApplication.getInstance().getCurrentCity(), startNum); // 获取数据
		initView();
	}

	public void initView() {

		// OnRefreshListener2 gives a separate callback for each pull direction.
		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>(){

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				new GetDataTaskForPullDown().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				new GetDataTaskForPullUp().execute();
			}
			
		});
		adapter = new InstitutionAdapter(this);
		mGridView.setAdapter(adapter);
	}

	/**
	 * 获取学校列表
	 * 
	 * @param cityName
	 */
	public void getData(String cityName,int num) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cityName", cityName);
		params.put("num", num+"");
		String url = "http://203.0.113.10:8080/Education/OrgainfoAction/OrgainfoList.action";

		System.out.println("params=" + params.toString());
		System.out.println("url=" + url);

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,
				new JSONObject(params), new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						System.out.println("institution=" + response);
						try {
							// A missing orgainfoArray key throws here, and the page is ignored.
							JSONArray array=response.getJSONArray("orgainfoArray");
							// Example: a pull-up moved startNum from 5 to 10 and the page came
							// back empty. startNum returns to 5, so the next pull-up asks for 10
							// again. At offset 0 nothing is subtracted.
							if(startNum!=0&&array.length()==0)
							{
								startNum-=5;
							}
							showInstitution(array);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("TAG", error.getMessage(), error);
						// 这一页没有加载成功：退回偏移，下次上拉重新请求它
						if(startNum!=0)
						{
							// At offset 0 nothing is subtracted, so the offset never goes below
							// zero.
							startNum-=5;
						}
						Toast.makeText(InstitutionActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
					}
				});
		MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
	}

	/**
	 * 显示学校信息
	 * 
	 * @param array
	 * @throws JSONException
	 */
	public void showInstitution(JSONArray array) throws JSONException {
		// Appends instead of replacing, then passes the whole list to the adapter. getString
		// throws on a missing key, which ends the loop before the adapter is refreshed.
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			Institution institution = new Institution();
			institution.setCode(obj.getString("orgacode"));
			institution.setLogo(obj.getString("imagesaddr"));
			institution.setName(obj.getString("organame"));
			
			list_data.add(institution);
		}
		adapter.setData(list_data);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.title_back:
			finish();
			break;
			
        default:
        	break;
		}
	}

	/**
	 * Waits off the main thread, then posts message 0 so that the clearing and the reload run on
	 * the handler's thread.
	 */
	private class GetDataTaskForPullDown extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(600);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			handler.sendEmptyMessage(0); 
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Runs on the main thread after the 600 ms wait and hides the refresh indicator,
			// whether or not the response has arrived.
			mPullToRefreshScrollView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	/*Handler*/
	private Handler handler=new Handler()
	{
		// The handler is created in a field initializer while the activity is built on the main
		// thread, so the no-argument Handler is tied to the main looper. Message 0 is the only one
		// acted on.
		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what==0)
			{
				list_data.clear();
				adapter.notifyDataSetChanged();
				
				// The offset is reset before getData so that the reload starts at the first page.
				startNum=0;
				getData(MyApplication.getInstance().getCurrentCity(), startNum); // 获取数据
			}
		}
	};
	
	private class GetDataTaskForPullUp extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			// The offset is advanced before the wait and the request, e.g. 0 becomes 5 on the
			// first pull-up and 10 on the next.
			startNum+=5;
			try {
				Thread.sleep(600);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The request for the next page is sent from the background thread.
			getData(MyApplication.getInstance().getCurrentCity(), startNum); // 获取数据
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			mPullToRefreshScrollView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}
