/*
 * Runs a keyword search for courses in the application's current city and lists the results.
 * submit checks the typed keyword and calls getData, which sends a JSON body to the search
 * endpoint through the application-wide Volley queue. The response's courseArray goes to showView,
 * which rebuilds list_data as Course objects and hands it to the adapter created in onCreate.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainSearchActivity extends Activity {
    @InjectView(R.id.title) TextView title;
    @InjectView(R.id.searchtext) EditText text;
    @InjectView(R.id.list_search) ListView listView;
    @InjectView(R.id.title_back) ImageButton title_back;
    private MainItemAdapter adapter;
    /**
     * Reused across searches; showView clears it before each refill.
     */
    private List<Course> list_data = new ArrayList<Course>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        ButterKnife.inject(this);
        initTitleBar();
        adapter = new MainItemAdapter(getLayoutInflater(),this);
        listView.setAdapter(adapter);
    }

    public void initTitleBar(){
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("搜索");
    }

    //取消按钮
    public void cancel(View v){
        finish();
    }

    //查找按钮
    public void submit(View v){
        // Only an exactly empty string is rejected, so text made of spaces is still sent as a
        // keyword.
        String temp = text.getText().toString();
        if ("".equals(temp)){
            Toast.makeText(this,"请输入关键词",Toast.LENGTH_SHORT).show();
        }else {

             getData(MyApplication.getInstance().getCurrentCity(),temp);
        }
    }
    //获取搜索数据
    public void getData(String cityName,String keywords){
        HashMap<String,String> params = new HashMap<>();
        params.put("cityName",cityName);
        params.put("word", keywords);
        String url = "http://203.0.113.10:8080/Education/HomePageAction/HomePageSearch.action";
        System.out.println("params=" + params.toString());
        System.out.println("url=" + url);
        // Because the body is a non-null JSONObject, Volley sends this JsonObjectRequest as a
        // POST. The body holds the two params, e.g. {"cityName":…, "word":…}.
        JsonObjectRequest objRequest = new JsonObjectRequest(url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("搜索到的内容=" + response);
                        try {
                            // A response without courseArray, or an entry missing one of the read
                            // keys, raises a JSONException. That exception is only printed, and
                            // the adapter is not told of any change.
                            JSONArray array = response.getJSONArray("courseArray");
                            showView(array);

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
        // Volley runs the listeners on the main thread once the queued request completes, which is
        // why showView can update the list and show toasts directly.
        MyApplication.getInstance().addToRequestQueue(objRequest);
    }

    //刷新显示内容
    public void showView(JSONArray array) throws JSONException {
        // kcid arrives as a JSON integer and is stored as text, e.g. 42 becomes "42". Every read
        // key must be present; otherwise getString or getInt throws and the loop stops partway
        // through, before setData.
        list_data.clear();
        if (array.length()>0){
            for (int i=0;i<array.length();i++){
                JSONObject obj = array.getJSONObject(i);
                Course c = new Course();
                c.setKccode(obj.getString("coursecode"));
                c.setKcimages(obj.getString("kcimages"));
                c.setKcid(obj.getInt("kcid") + "");
                c.setKcname(obj.getString("kcname"));
                c.setLsname(obj.getString("lsname"));
                c.setJgname(obj.getString("jgname"));
                list_data.add(c);
            }
            adapter.setData(list_data);
            adapter.notifyDataSetChanged();
        }else{
            // For an empty array, setData is not called, so the adapter only refreshes with the
            // data it already holds before the no-results toast appears.
            adapter.notifyDataSetChanged();
            Toast.makeText(this,"为搜索到相关内容",Toast.LENGTH_SHORT).show();
        }
    }

}
