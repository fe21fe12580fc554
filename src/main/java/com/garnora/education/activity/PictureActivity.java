/*
 * Displays one image. onCreate reads a relative path from the "name" Intent extra, appends it to
 * the server base address, and has Picasso load the result into the logo view. If loading fails,
 * head_logo is shown instead.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotix.marui.R;
import com.squareup.picasso.Picasso;

/**
 * 显示图片
 * 
 */
public class PictureActivity extends Activity {
	@InjectView(R.id.logo)
	ImageView logo;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture);
		ButterKnife.inject(this);
		name = getIntent().getStringExtra("name");
		String url = "http://203.0.113.10:8080/Education/" + name;
		// fit() scales the image to the view's measured bounds.
		Picasso.with(this).load(url).fit().error(R.drawable.head_logo)
				.into(logo);
	}
}
