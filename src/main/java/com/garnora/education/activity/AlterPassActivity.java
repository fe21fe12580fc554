/*
 * Shows the activity_alter_pass layout with a title bar that reads 找回密码, and a back button that
 * closes the screen.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotix.marui.R;

public class AlterPassActivity extends Activity {

	@InjectView(R.id.title_back)
	ImageButton title_back; //返回按钮
	@InjectView(R.id.title)
	TextView title; //标题
	@InjectView(R.id.title_left)
	TextView title_left; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alter_pass);
		// inject must come after setContentView, because it looks the fields up in that layout,
		// and before initTitleBar, which dereferences them.
		ButterKnife.inject(this);
		
		initTitleBar();
	}

	//初始化标题栏
	public void initTitleBar(){
		title_back.setOnClickListener(new View.OnClickListener() {//返回事件
			@Override
			public void onClick(View v) {
				AlterPassActivity.this.finish();
			}
		});
		title.setText("找回密码");
	}
}
