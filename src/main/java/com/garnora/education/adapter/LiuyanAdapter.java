/*
 * Reuses CommentAdapter unchanged for message lists, so message rows look and bind exactly like
 * comment rows.
 */
package com.garnora.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * 留言列表：与评论列表同样的行
 */
public class LiuyanAdapter extends CommentAdapter {

	public LiuyanAdapter(LayoutInflater inflater, Context context) {
		super(inflater, context);
	}
}
