/*
 * Registers a phone number with a gender. As with login, the message is toasted on every outcome,
 * and on code 0 the returned user is kept and the dialog dismissed; the dialog can be any Dialog
 * here.
 */
package com.selvalin.tasks;

import android.app.Dialog;

import com.selvalin.config.Urls;
import com.selvalin.utils.ui.DialogUtil;

import org.json.JSONObject;

public class UserRegisterTask extends JsonTask {
	private final Dialog dialog;

	public UserRegisterTask(Dialog dialog, String phone, String gender) {
		super(dialog.getContext(), Urls.getUserRegisterUrl(phone, gender, dialog.getContext()));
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
