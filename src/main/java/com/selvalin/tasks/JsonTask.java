package com.selvalin.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.selvalin.beans.UserInfo;
import com.selvalin.utils.common.L;
import com.selvalin.utils.common.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one address of the kit's server and hands on its answer: the "result" object's
 * resultcode (0 is success) and resultmsg, with the whole JSON (null when the server could not be
 * reached or did not answer JSON).
 */
public abstract class JsonTask extends AsyncTask<Void, Void, JSONObject> {
	private static final String TAG = "JsonTask";

	protected final Context context;
	private final String url;

	protected JsonTask(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				return new JSONObject(out.toString("UTF-8"));
			} finally {
				connection.disconnect();
			}
		} catch (IOException | JSONException e) {
			L.d(TAG, "request failed: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		JSONObject result = json == null ? null : json.optJSONObject("result");
		if (result == null) {
			onResult(-1, "网络连接失败，请稍后再试", null);
		} else {
			onResult(result.optInt("resultcode", -1), result.optString("resultmsg"), json);
		}
	}

	protected abstract void onResult(int code, String msg, JSONObject json);

	/**
	 * Keeps the "user" object of a successful answer as the logged-in user.
	 */
	protected void keepUser(JSONObject json) {
		JSONObject user = json.optJSONObject("user");
		PreferenceUtil.saveUserInfo(context,
				new UserInfo(user.optInt("userId"), user.optString("nickname"), user.optString("phone")));
	}
}
