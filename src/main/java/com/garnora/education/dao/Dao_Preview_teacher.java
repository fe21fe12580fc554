/*
 * Supplies the teacher list on the booking page: it builds the teacher adapter and, on each load,
 * updates the teacher offset kept in Fragment_Tabbar2 before asking that fragment for the current
 * city's teachers.
 */
package com.garnora.education.dao;

import android.app.Activity;
import android.view.LayoutInflater;

import com.garnora.education.adapter.Preview_TeacherAdapter;
import com.garnora.education.config.MyApplication;
import com.garnora.education.fragment.Fragment_Tabbar2;

/**
 * 预约页的老师页
 */
public class Dao_Preview_teacher extends Dao_Preview<Preview_TeacherAdapter> {

	@Override
	protected Preview_TeacherAdapter createAdapter(LayoutInflater inflater, Activity context) {
		return new Preview_TeacherAdapter(inflater, context);
	}

	@Override
	protected void load(boolean nextPage) {
		// A next-page load moves the shared static offset forward by 5 (0, 5, 10…); any other load
		// resets it to 0. The offset is then passed to the fetch.
		Fragment_Tabbar2.currentStartNum_teacher = nextPage ? Fragment_Tabbar2.currentStartNum_teacher + 5 : 0;
		Fragment_Tabbar2.getData_teacher(MyApplication.getInstance().getCurrentCity(),
				Fragment_Tabbar2.currentStartNum_teacher);
	}
}
