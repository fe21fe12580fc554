/*
 * Holds process-wide state: the Volley request queue, the current city, the logged-in user's
 * nickname, grade and id, and the advertisement list. All of it is reached through the static
 * getInstance, which onCreate sets. onCreate also installs URL rewriting for Volley and Picasso,
 * so a request URL starting with DEFAULT_SERVER is redirected to getServer(). Screen code can
 * therefore keep building URLs from the fixed base.
 */
package com.garnora.education.config;

import android.app.Application;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.garnora.education.model.Advertisement;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局 Application：请求队列、当前城市、登录用户、广告
 */
public class MyApplication extends Application {

	/**
	 * 代码中写的服务器地址；实际访问 getServer()
	 */
	public static final String DEFAULT_SERVER = "http://203.0.113.10:8080/Education/";

	/**
	 * Set in onCreate, so getInstance returns null until the application object has been created.
	 */
	private static MyApplication instance;

	private RequestQueue mRequestQueue;
	private String currentCity;
	private String nickname;
	/**
	 * "0" means not logged in, until setType stores the grade from a login.
	 */
	private String type = "0";
	private String userId;
	private List<Advertisement> list_advertisement = new ArrayList<Advertisement>();

	/**
	 * 服务器地址：系统属性 "education.server"（以 "/" 结尾），未设置时为 DEFAULT_SERVER
	 */
	public static String getServer() {
		return System.getProperty("education.server", DEFAULT_SERVER);
	}

	/**
	 * 把 DEFAULT_SERVER 开头的地址换成 getServer()
	 */
	private static String rewriteUrl(String url) {
		// Only exact prefix matches are rewritten. With education.server set to another base
		// ending in '/', DEFAULT_SERVER + 'UserAction/Login.action' becomes that base +
		// 'UserAction/Login.action'. Other URLs, and null, pass through unchanged.
		if (url != null && url.startsWith(DEFAULT_SERVER)) {
			return getServer() + url.substring(DEFAULT_SERVER.length());
		}
		return url;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 启动页保存的城市，没有时用首页默认的南京市
		currentCity = getSharedPreferences("user", MODE_PRIVATE).getString("currentCity", "南京市");

		// HurlStack calls the rewriter for each request URL before it connects, so callers of
		// addToRequestQueue need no change.
		mRequestQueue = Volley.newRequestQueue(this, new HurlStack(new HurlStack.UrlRewriter() {
			@Override
			public String rewriteUrl(String originalUrl) {
				return MyApplication.rewriteUrl(originalUrl);
			}
		}));

		Picasso picasso = new Picasso.Builder(this).requestTransformer(new Picasso.RequestTransformer() {
			@Override
			public com.squareup.picasso.Request transformRequest(com.squareup.picasso.Request request) {
				if (request.uri == null) {
					return request;
				}
				String url = request.uri.toString();
				String rewritten = MyApplication.rewriteUrl(url);
				// The original request is returned when nothing changed, so it is not rebuilt.
				if (rewritten.equals(url)) {
					return request;
				}
				return request.buildUpon().setUri(Uri.parse(rewritten)).build();
			}
		}).build();
		try {
			// setSingletonInstance only succeeds before Picasso.with has created the default
			// instance. If the default instance already exists, this call throws and that
			// instance, without the rewriter, stays in use.
			Picasso.setSingletonInstance(picasso);
		} catch (IllegalStateException e) {
			// 已设置过（同一进程里再次创建 Application），沿用已有的
		}
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		mRequestQueue.add(req);
	}

	public String getCurrentCity() {
		return currentCity;
	}

	public void setCurrentCity(String currentCity) {
		this.currentCity = currentCity;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * 用户等级："1" 个人，"2" 老师，"3" 机构，"0" 未登录
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 未登录时为 ""
	 */
	public String getUserId_2() {
		return userId == null ? "" : userId;
	}

	public List<Advertisement> getList_advertisement() {
		return list_advertisement;
	}

	public void setList_advertisement(List<Advertisement> list_advertisement) {
		this.list_advertisement = list_advertisement;
	}
}
