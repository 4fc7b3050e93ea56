/*
 * Dialog that finishes registration for a phone number given at construction by asking only for a
 * gender choice and then running UserRegisterTask. Its layout and views are found by resource name
 * in the context's package, so the selvalin_common_user_register layout must define radio_gril,
 * radio_boy and register_done.
 */
package com.selvalin.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.selvalin.tasks.UserRegisterTask;
import com.selvalin.utils.ui.DialogUtil;

public class CommonUserRegisterDialog extends Dialog implements
		android.view.View.OnClickListener {

	private String mPhone;

	private RadioButton mGrilRadio;
	private RadioButton mBoyRadio;

	private View mRegisterDone;
	
	private Context mContext;

	public CommonUserRegisterDialog(Context context, String phone) {
		super(context);
		mContext = context;
		mPhone = phone;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mContext.getResources().getIdentifier("selvalin_common_user_register",
						"layout", mContext.getPackageName()));

		mGrilRadio = (RadioButton) findViewById(mContext.getResources().getIdentifier(
				"radio_gril", "id", mContext.getPackageName()));
		mBoyRadio = (RadioButton) findViewById(mContext.getResources().getIdentifier(
				"radio_boy", "id", mContext.getPackageName()));

		mRegisterDone = findViewById(mContext.getResources().getIdentifier(
				"register_done", "id", mContext.getPackageName()));
		// Only this view is wired to onClick, so the identity check there matches just the done
		// button.
		mRegisterDone.setOnClickListener(this);

		setTitle("注册");
	}

	@Override
	public void onClick(View v) {
		if (v == mRegisterDone) {
			boolean selGril = mGrilRadio.isChecked();
			boolean selBoy = mBoyRadio.isChecked();
			if (!selGril && !selBoy) {
				DialogUtil.toast(mContext, "请选择您的性别");
			} else {
				// A checked mGrilRadio sends "2", otherwise "1". The task gets this dialog as its
				// first argument.
				String s = selGril ? "2" : "1";
				new UserRegisterTask(this, mPhone, s).execute();
			}
		}
	}

}
