package com.garnora.education;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;

import com.garnora.education.activity.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotix.marui.R;

import org.junit.Test;

import java.util.concurrent.Callable;

public class SmokeTest extends AppTestBase {
	@Test
	public void home() {
		final MainActivity main = start(MainActivity.class, new Intent());
		final ListView list = ((PullToRefreshListView) main.findViewById(R.id.list_main)).getRefreshableView();
		waitFor("courses", new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).size() == 3;
			}
		});
		System.out.println(rows(list));
		System.out.println(texts(main.getWindow().getDecorView()));
	}
}
