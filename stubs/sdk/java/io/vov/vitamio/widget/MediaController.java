// 替身(stand-in)：Vitamio 播放器 SDK 的 MediaController（播放控制条）。一个普通 View，没有按钮。
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放控制条。
 */
public class MediaController extends View {
	public MediaController(Context context) {
		super(context);
	}

	public MediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
