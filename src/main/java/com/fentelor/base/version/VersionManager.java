/*
 * Fetches a JSON version description over Volley and reports to a Callback whether the installed
 * app must update. setCallback and setVersionContentUrl are needed before checkVersion, which
 * lazily creates one request queue shared by all instances. This object is both listeners, so the
 * response or the error comes back to it. A newer versionCode records the update URL in
 * JptApplication before the callback runs, and downLoadApk can later hand that URL to the system
 * viewer.
 */
package com.fentelor.base.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.fentelor.base.JptApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本检查：版本信息为 {"versionCode", "versionName", "url", "force"}
 */
public class VersionManager implements Response.Listener<JSONObject>, Response.ErrorListener {

	/** 版本信息是另一台主机上的文件(GET)，不走接口队列：那里的连接一律分块发送请求体 */
	private static RequestQueue queue;

	/**
	 * Supplies the package manager for the installed versionCode and the application context for
	 * the shared queue.
	 */
	private Activity activity;
	private Callback callback;
	private String versionContentUrl;

	public VersionManager(Activity activity) {
		this.activity = activity;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void setVersionContentUrl(String url) {
		versionContentUrl = url;
	}

	/**
	 * 结果在主线程通知：-1 检查失败，0 无新版本或可不更新，1 必须更新
	 */
	public void checkVersion() {
		if (queue == null)
			queue = Volley.newRequestQueue(activity.getApplicationContext());
		queue.add(new JsonObjectRequest(versionContentUrl, this, this));
	}

	@Override
	public void onResponse(JSONObject json) {
		// Starts at 0, so an equal or older server versionCode means no update.
		int result = 0;
		try {
			int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
			if (json.getInt("versionCode") > versionCode) {
				// url and force are both read before JptApplication is touched, so if either is
				// missing the result is -1 and no new version is marked.
				String url = json.getString("url");
				boolean force = json.getBoolean("force");
				JptApplication.setHasNewVersion(true);
				JptApplication.setUpdateUrl(url);
				result = force ? 1 : 0;
			}
		} catch (JSONException | PackageManager.NameNotFoundException e) {
			result = -1;
		}
		callback.onChecked(result);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.onChecked(-1);
	}

	/**
	 * 交给系统下载新版本
	 */
	public static void downLoadApk(Context context, String fileName, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public interface Callback {
		void onChecked(int result);
	}
}
