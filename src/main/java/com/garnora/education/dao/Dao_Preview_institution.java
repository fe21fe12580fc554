/*
 * Supplies the institution adapter and loads institution data for the current city through
 * Fragment_Tabbar2's static offset and getData_institute.
 */
package com.garnora.education.dao;

import android.app.Activity;
import android.view.LayoutInflater;

import com.garnora.education.adapter.Preview_InstitutionAdapter;
import com.garnora.education.config.MyApplication;
import com.garnora.education.fragment.Fragment_Tabbar2;

/**
 * 预约页的机构页
 */
public class Dao_Preview_institution extends Dao_Preview<Preview_InstitutionAdapter> {

	@Override
	protected Preview_InstitutionAdapter createAdapter(LayoutInflater inflater, Activity context) {
		return new Preview_InstitutionAdapter(inflater, context);
	}

	@Override
	protected void load(boolean nextPage) {
		// The shared offset moves by 5 per pull-up (0, 5, 10, ...) and a pull-down resets it to 0
		// before the request is sent.
		Fragment_Tabbar2.currentStartNum_institution = nextPage ? Fragment_Tabbar2.currentStartNum_institution + 5 : 0;
		Fragment_Tabbar2.getData_institute(MyApplication.getInstance().getCurrentCity(),
				Fragment_Tabbar2.currentStartNum_institution);
	}
}
