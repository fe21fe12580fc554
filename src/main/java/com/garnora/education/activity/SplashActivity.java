/*
 * Shows a fading splash screen while it loads saved user fields into the MyApplication singleton
 * and asks a location client for the current city, then opens MainActivity. onStart reads the
 * "user" preferences, starts the location client, and spawns a thread that copies nickname, grade
 * and user id into the singleton. That thread sleeps out the rest of a 1300 ms window, then starts
 * MainActivity and finishes the splash. The location listener stores a found city in the singleton
 * and in the same preferences, and onStop stops the client.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalnotix.marui.R;
import com.garnora.education.config.MyApplication;

public class SplashActivity extends Activity {
	/**
	 * Minimum splash time in milliseconds, measured from the start of onStart.
	 */
	private static final int sleepTime = 1300;
	private String currentCity;
	private SharedPreferences settings;
	private LocationClient mLocationClient;
	private RelativeLayout rootLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("splash");
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		super.onCreate(savedInstanceState);
		rootLayout=(RelativeLayout) findViewById(R.id.splash_root);
		//设置动画,让它慢慢的显示出来
		AlphaAnimation fadeIn=new AlphaAnimation(0.2f,1.0f);
		// The fade runs 1800 ms, 500 ms longer than sleepTime, so the next screen can open before
		// the fade ends.
		fadeIn.setDuration(1800);
		rootLayout.startAnimation(fadeIn);	
		
	}

	
	@Override
	protected void onStart(){
		super.onStart();
		final long start = System.currentTimeMillis();
		// Assigned before getLocation, so the listener's write target is already set when location
		// results arrive.
		settings=getSharedPreferences("user",MODE_PRIVATE);
		getLocation();
		new Thread() {
			public void run() {
				// Missing keys fall back to empty strings for nickname and user id, and to "0" for
				// the grade.
				MyApplication.getInstance().setNickname(settings.getString("nickname", ""));
				MyApplication.getInstance().setType(settings.getString("usergrade","0"));
				MyApplication.getInstance().setUserId(settings.getString("userid", ""));	
				long costTime = System.currentTimeMillis()-start;
				
				if(sleepTime-costTime>0)
					try {
					// Sleeps only the remainder of sleepTime, e.g. if 200 ms have passed since
					// onStart began the thread sleeps 1100 ms; the guard above skips sleeping once
					// 1300 ms have passed.
					Thread.sleep(sleepTime-costTime<=0?0:sleepTime-costTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
				// Starts MainActivity from the background thread, and finish drops the splash so
				// it is not left behind it.
				startActivity(new Intent(SplashActivity.this, MainActivity.class));
				SplashActivity.this.finish();
			};

		}.start();
	}
	public void getLocation() {
		mLocationClient = new LocationClient(this); // 声明LocationClient类
		mLocationClient.registerLocationListener(new MyLocationListener()); // 注册监听函数
		InitLocation();
		mLocationClient.start();//开始请求位置
	}
	private void InitLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.setScanSpan(100000);// 设置发起定位请求的间隔时间为100000ms
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setProdName("通过GPS定位我当前的位置");// 设置产品线名称
		option.disableCache(true);// 禁止启用缓存定位
		option.setPriority(1);// 设置定位优先级
		mLocationClient.setLocOption(option);
	}
	
	@Override
	protected void onStop() {
		// The client is created in onStart, so it exists here whenever onStop follows onStart.
		mLocationClient.stop();//停止请求位置
		super.onStop();
	}
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A result with no city counts as a failure; runOnUiThread shows the toast on the UI
			// thread whichever thread delivers the callback.
			if(location.getCity()==null){
				SplashActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(SplashActivity.this, "获取位置失败", Toast.LENGTH_SHORT).show();
					}
				});

			}else{
				currentCity=location.getCity();
				MyApplication.getInstance().setCurrentCity(currentCity);
				if(settings!=null){
					SharedPreferences.Editor editor=settings.edit();
					editor.putString("currentCity", currentCity);
					// commit writes the preference synchronously on the callback's thread.
					editor.commit();
				}
			}
			
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Bypasses the superclass key handling for every key and reports each key as not handled.
		return false;
	}
	
}
