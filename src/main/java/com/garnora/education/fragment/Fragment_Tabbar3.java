/*
 * Shows the interaction tab: a title bar with its back button hidden, and two buttons that each
 * open a different forum activity. The fragment is itself the click listener for both buttons and
 * picks the target by view id.
 */
package com.garnora.education.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnotix.marui.R;
import com.garnora.education.activity.BbsMainActivity;
import com.garnora.education.activity.BbsTeacherActivity;

/**
 * 互动界面
 * 
 */
public class Fragment_Tabbar3 extends Fragment implements View.OnClickListener{
	// title bar
	private TextView mTitle;
	private ImageButton mBack;
	
	// button
	private Button mBtn1, mBtn2;
	
	private View baseView;
	/**
	 * Used as the context for the Intents that onClick starts.
	 */
	private Activity mContext;
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		// Inflated with a null parent, as in the other tab fragments.
		baseView = inflater.inflate(R.layout.fragment_tabbar3, null);
		
		// init title bar
		initTitleBar();
		
		// init btn
		initButton();
		
		return baseView;
	}
	
	public void initTitleBar(){
		mBack = (ImageButton) baseView.findViewById(R.id.title_back);
		mTitle = (TextView)baseView.findViewById(R.id.title);
		mBack.setVisibility(View.GONE);

		mTitle.setText("互动");
	}
	
	public void initButton(){
		mBtn1 = (Button) baseView.findViewById(R.id.button1);
		mBtn2 = (Button) baseView.findViewById(R.id.button2);
		
		// Both buttons share this fragment's onClick, which tells them apart by id.
		mBtn1.setOnClickListener(this);
		mBtn2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// button1 opens BbsTeacherActivity and button2 opens BbsMainActivity. Any other id falls
		// through to default and does nothing.
		switch (v.getId()) {
		case R.id.button1: {
			Intent intent = new Intent(mContext, BbsTeacherActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.button2: {
			Intent intent = new Intent(mContext, BbsMainActivity.class);
			startActivity(intent);
			break;
		}

		default:
			break;
		}
	}

}
