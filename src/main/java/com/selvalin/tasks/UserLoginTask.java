/*
 * Logs in with an account and password, both URL-encoded as UTF-8 before they are put into the
 * address, plus the IMSI as given. The server's message is toasted on every outcome. On code 0 the
 * returned user is kept in preferences and the dialog dismissed, so SelvaLin.pay no longer opens
 * the login dialog.
 */
package com.selvalin.tasks;

import com.selvalin.config.Urls;
import com.selvalin.utils.ui.DialogUtil;
import com.selvalin.utils.ui.StringUtil;
import com.selvalin.widgets.LoginDialog;

import org.json.JSONObject;

public class UserLoginTask extends JsonTask {
	private final LoginDialog dialog;

	public UserLoginTask(LoginDialog dialog, String account, String password, String imsi) {
		super(dialog.getContext(), Urls.getLoginUrl(dialog.getContext(), StringUtil.encode(account),
				StringUtil.encode(password), imsi));
		this.dialog = dialog;
	}

	@Override
	protected void onResult(int code, String msg, JSONObject json) {
		DialogUtil.toast(context, msg);
		if (code == 0) {
			keepUser(json);
			dialog.dismiss();
		}
	}
}
