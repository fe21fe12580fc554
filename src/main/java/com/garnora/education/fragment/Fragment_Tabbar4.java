/*
 * Shows the "Mine" tab. It inflates the tab's layout, hides the title bar's back button and sets
 * the title, then sends taps on three rows through one onClick. The personal row opens login when
 * the stored user id is empty; otherwise it opens a screen chosen by the user type held in
 * MyApplication. The logout row removes the saved user keys from the "user" preferences and resets
 * the in-memory user.
 */
package com.garnora.education.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnotix.marui.R;
import com.garnora.education.activity.FeedbackActivity;
import com.garnora.education.activity.LoginActivity;
import com.garnora.education.activity.Mine_InstitutionActivity;
import com.garnora.education.activity.Mine_PersonalActivity;
import com.garnora.education.activity.Mine_TeacherActivity;
import com.garnora.education.config.MyApplication;

/**
 * 我的界面
 * 
 */
public class Fragment_Tabbar4 extends Fragment implements View.OnClickListener {
	// title bar
	private TextView mTitle;
	private ImageButton mBack;

	private View baseView;
	private Activity mContext;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		// With a null parent the inflated root comes back unattached, which a fragment's view must
		// be; the fragment manager adds it to the container.
		baseView = inflater.inflate(R.layout.fragment_tabbar4, null);
		// initTitleBar looks its views up in baseView, so it can only run after the inflate above.
		initTitleBar();
		baseView.findViewById(R.id.layout_mine).setOnClickListener(this);
		baseView.findViewById(R.id.layout_fakui).setOnClickListener(this);
		baseView.findViewById(R.id.layout_logout).setOnClickListener(this);
		return baseView;
	}

	public void initTitleBar() {
		mBack = (ImageButton) baseView.findViewById(R.id.title_back);
		mTitle = (TextView) baseView.findViewById(R.id.title);
		mBack.setVisibility(View.GONE);

		mTitle.setText("我的");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_mine:
			// The empty user id is checked first, so type is read only for a logged-in user. Type
			// "2" picks the teacher screen and "3" the institution screen. Any other value,
			// including the "0" set at logout, opens the personal screen.
			if ("".equals(MyApplication.getInstance().getUserId_2())) {
				startActivity(new Intent(mContext, LoginActivity.class));
			} else if ("2".equals(MyApplication.getInstance().getType())) {
				startActivity(new Intent(mContext, Mine_TeacherActivity.class));
			} else if ("3".equals(MyApplication.getInstance().getType())) {
				startActivity(new Intent(mContext, Mine_InstitutionActivity.class));
			} else {
				startActivity(new Intent(mContext, Mine_PersonalActivity.class));
			}
			break;
		case R.id.layout_fakui:
			startActivity(new Intent(mContext, FeedbackActivity.class));
			break;
		case R.id.layout_logout:
			// 清除保存的用户信息，保留当前城市
			mContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().remove("nickname")
					.remove("usergrade").remove("userid").remove("imagesaddr").commit();
			// commit() writes the key removals before returning, and the current city is not among
			// them. The in-memory user is then reset separately to an empty name and id, with type
			// "0".
			MyApplication.getInstance().setNickname("");
			MyApplication.getInstance().setType("0");
			MyApplication.getInstance().setUserId("");
			Toast.makeText(mContext, "已退出登录", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
