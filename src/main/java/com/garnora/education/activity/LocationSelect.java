/*
 * Lists the city names passed in the 'citys' string-list extra. When one is tapped, the activity
 * hands it to Fragment_Tabbar1.handleSelectedCity and closes. The choice reaches the home screen
 * through that static call, not through an activity result.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotix.marui.R;
import com.garnora.education.fragment.Fragment_Tabbar1;

import java.util.ArrayList;

/**
 * 城市选择：列出首页传来的城市，选中后首页按该城市重新加载
 */
public class LocationSelect extends Activity {
	private ImageButton title_back;
	private TextView title;
	private ListView listView;
	private ArrayList<String> list_city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loc_main);
		title_back = (ImageButton) findViewById(R.id.title_back);
		title = (TextView) findViewById(R.id.title);
		listView = (ListView) findViewById(R.id.list_view);
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title.setText("选择城市");
		// The adapter shows this same list, so the tapped position indexes exactly the entry on
		// screen.
		list_city = getIntent().getStringArrayListExtra("citys");
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list_city));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Fragment_Tabbar1.handleSelectedCity(list_city.get(position));
				finish();
			}
		});
	}
}
