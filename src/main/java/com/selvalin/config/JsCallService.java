package com.selvalin.config;

import android.os.Bundle;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.selvalin.sdk.control.SelvaLin;
import com.selvalin.sdk.uis.EgamefeeWebActivity;
import com.selvalin.tasks.JsonTask;

import org.json.JSONObject;

/**
 * The payment page's bridge ("jsCall"): each call becomes a message to the activity's handler.
 */
public class JsCallService {
	private final EgamefeeWebActivity activity;

	public JsCallService(EgamefeeWebActivity activity) {
		this.activity = activity;
	}

	private void send(int what, Object obj) {
		activity.handler.obtainMessage(what, obj).sendToTarget();
	}

	@JavascriptInterface
	public void hideProgress() {
		send(1, null);
	}

	@JavascriptInterface
	public void showProgress() {
		send(2, null);
	}

	/**
	 * Opens the address outside the page; temp "1" asks on return whether the recharge succeeded.
	 */
	@JavascriptInterface
	public void openUrl(String url, String temp) {
		Message msg = activity.handler.obtainMessage(3);
		Bundle data = new Bundle();
		data.putString("url", url);
		data.putString("temp", temp);
		msg.setData(data);
		msg.sendToTarget();
	}

	@JavascriptInterface
	public void telRecharge() {
		send(4, null);
	}

	@JavascriptInterface
	public void setPayState(String state) {
		send(5, state);
	}

	@JavascriptInterface
	public void loadPage(String page) {
		send(10, page);
	}

	@JavascriptInterface
	public void runScript(String script) {
		send(12, script);
	}

	@JavascriptInterface
	public void setTitle() {
		send(15, null);
	}

	@JavascriptInterface
	public void showResult(String json) {
		send(22, json);
	}

	/**
	 * Pays the activity's tool key with aidou for the kept user; the server's answer reaches the
	 * AiDouListener, then the pay state and the result message.
	 */
	@JavascriptInterface
	public void aidouPay(int aiDouNum, String serialno) {
		final String toolKey = activity.toolkey;
		String url = Urls.getstandalonePay(toInt(SelvaLin.getGameId()), toInt(toolKey), activity.user.getUserID(),
				aiDouNum, serialno, SelvaLin.getGameId());
		new JsonTask(activity, url) {
			@Override
			protected void onResult(int code, String msg, JSONObject json) {
				SelvaLin.getAidouListener().onResult(code, msg, toolKey);
				send(5, code == 0 ? "true" : "false");
				if (json != null) {
					send(22, json.toString());
				}
			}
		}.execute();
	}

	/**
	 * Game ids and tool keys are numbers for the server; any other text counts as 0.
	 */
	private static int toInt(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
