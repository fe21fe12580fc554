/*
 * Shows the code, course name, time and amount of an Order passed as the serializable 'order'
 * extra.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnotix.marui.R;
import com.garnora.education.model.Order;

/**
 * 订单确认页：显示PayPreview1Activity提交后得到的订单
 */
public class PayPreview2Activity extends Activity {
	private ImageButton title_back;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_preview2);
		title_back = (ImageButton) findViewById(R.id.title_back);
		title = (TextView) findViewById(R.id.title);
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title.setText("订单详情");
		// The intent must carry the order. Without it getSerializableExtra returns null and the
		// first setText below throws.
		Order order = (Order) getIntent().getSerializableExtra("order");
		((TextView) findViewById(R.id.code)).setText(order.getCode());
		((TextView) findViewById(R.id.coursename)).setText(order.getName());
		((TextView) findViewById(R.id.time)).setText(order.getTime());
		((TextView) findViewById(R.id.cost)).setText(order.getMoney());
	}
}
