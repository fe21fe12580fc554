/*
 * Binds a list of Comment objects to rows showing a round avatar, nickname, formatted time and
 * text. setData only replaces the list reference, so callers must call notifyDataSetChanged
 * afterwards. getView reuses inflated rows through a ViewHolder stored in the row tag. Avatars
 * load with Picasso through one shared transformation.
 */
package com.garnora.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotix.marui.R;
import com.garnora.education.model.Comment;
import com.garnora.education.util.BaseTool;
import com.garnora.education.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * 评论列表：头像、昵称、时间、内容
 */
public class CommentAdapter extends BaseAdapter {

	private Context context;
	private List<Comment> list;
	private LayoutInflater inflater;
	Transformation transformation;

	public void setData(List<Comment> list) {
		this.list = list;
	}

	public CommentAdapter(LayoutInflater inflater, Context context) {
		this.inflater = inflater;
		this.context = context;
		// One transformation is built here and reused for every row: an oval crop with a 1dp
		// border in the main_color resource.
		transformation = new RoundedTransformationBuilder()
				.borderColor(context.getResources().getColor(R.color.main_color)).borderWidthDp(1)
				.cornerRadiusDp(5).oval(true).build();
	}

	@Override
	public int getCount() {
		// A null list, as before the first setData, yields zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.size() == 0 ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comment_item, null);
			viewHolder = new ViewHolder();
			viewHolder.logo = (ImageView) convertView.findViewById(R.id.logo);
			viewHolder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Comment comment = (Comment) getItem(position);
		viewHolder.nickname.setText(comment.getNickName());
		viewHolder.time.setText(BaseTool.getTime(comment.getTime()));
		viewHolder.content.setText(comment.getContent());
		String logoString = comment.getLogo();
		// Avatar paths without an http prefix are taken as relative to the server base, so
		// 'head/1.png' becomes base + 'head/1.png'.
		if (!logoString.startsWith("http")) {
			logoString = "http://203.0.113.10:8080/Education/" + logoString;
		}
		// fit() scales the image to the ImageView's measured size before the oval transformation
		// runs. The error drawable replaces avatars that fail to load.
		Picasso.with(context).load(logoString).error(R.drawable.head_logo).fit()
				.transform(transformation).into(viewHolder.logo);
		return convertView;
	}

	class ViewHolder {
		ImageView logo;// 用户头像
		TextView nickname;
		TextView time;
		TextView content;
	}
}
