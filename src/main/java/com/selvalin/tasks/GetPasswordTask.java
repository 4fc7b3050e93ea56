/*
 * Requests the find-password address for a phone number and toasts the server's message whatever
 * the outcome. Only on result code 0 does it call showLogin on the dialog.
 */
package com.selvalin.tasks;

import com.selvalin.config.Urls;
import com.selvalin.utils.ui.DialogUtil;
import com.selvalin.widgets.LoginDialog;

import org.json.JSONObject;

public class GetPasswordTask extends JsonTask {
	private final LoginDialog dialog;

	public GetPasswordTask(LoginDialog dialog, String phone) {
		super(dialog.getContext(), Urls.getFindPasswordUrl(dialog.getContext(), phone));
		this.dialog = dialog;
	}

	@Override
	protected void onResult(int code, String msg, JSONObject json) {
		DialogUtil.toast(context, msg);
		if (code == 0) {
			dialog.showLogin();
		}
	}
}
