/*
 * Closes the activity on a left-edge swipe. A touch that starts within 30dp of the left edge and
 * then moves right by more than a third of the screen width calls finish() and consumes the event.
 * Every other touch passes through normally.
 */
package com.garnora.education.activity;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * 可右滑关闭的Activity：setSwipeBackEnable(true)后，从屏幕左边缘向右滑过三分之一屏宽即关闭页面
 */
public class BaseActivity extends Activity {
	private boolean swipeBackEnable;
	private boolean fromEdge;
	private float downX;

	public void setSwipeBackEnable(boolean enable) {
		swipeBackEnable = enable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (swipeBackEnable) {
			int width = getResources().getDisplayMetrics().widthPixels;
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				// 左边缘：30dp以内
				fromEdge = downX < 30 * getResources().getDisplayMetrics().density;
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// width / 3 is integer division, so on a 1080px screen the drag must exceed 360px.
				// Clearing fromEdge keeps later MOVE or UP events of the same gesture from calling
				// finish() again.
				if (fromEdge && ev.getX() - downX > width / 3) {
					fromEdge = false;
					finish();
					return true;
				}
				break;
			default:
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
