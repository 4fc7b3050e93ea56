/*
 * Dialog with three panels, for login, password recovery and registration, inflated from one
 * layout inside a ScrollView. showLogin, showForgetPwd and showRegister each make exactly one
 * panel visible and set the title. onClick validates each button's input and, when it passes,
 * hands it to a UserLoginTask, GetPasswordTask, GetValidateCodeTask or UserRegisterTask that
 * receives this dialog. Registration takes two steps: requesting a code stores the phone in
 * mPhone, showRegisterCodeEdit must then be called with the expected code, and the done button
 * compares the typed code against it before registering.
 */
package com.selvalin.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.selvalin.config.RegexChk;
import com.selvalin.tasks.GetPasswordTask;
import com.selvalin.tasks.GetValidateCodeTask;
import com.selvalin.tasks.UserLoginTask;
import com.selvalin.tasks.UserRegisterTask;
import com.selvalin.utils.ui.DialogUtil;
import com.selvalin.utils.ui.Utils;

public class LoginDialog extends Dialog implements
		android.view.View.OnClickListener {

	private View mLoginLayout;
	private View mLogin;
	private View mRegister;
	private EditText mAccountText;
	private EditText mPasswordText;

	private View mForgetPassword;

	private View mForgetPwdLayout;
	private EditText mForgetAccount;
	private View mGetPwd;

	private View mGetCancel;

	private View mRegisterLayout;
	private RadioButton mGrilRadio;
	private RadioButton mBoyRadio;
	private EditText mRegisterPhone;
	private EditText mRegisterCode;

	private View mGetCheckCode;
	private View mRegisterDone;
	
	private Context mContext;

	private ScrollView mMainScroll;
	/**
	 * The phone the code was requested for. Registration uses this value, not whatever the field
	 * holds later.
	 */
	private String mPhone;
	/**
	 * The expected verification code, supplied through showRegisterCodeEdit; it stays null until
	 * that call.
	 */
	private String mCode;

	public LoginDialog(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated by hand so the ScrollView reference can be kept and scrolled after a code
		// request.
		mMainScroll = (ScrollView) LayoutInflater.from(mContext).inflate(
				mContext.getResources().getIdentifier("selvalin_login", "layout",
						mContext.getPackageName()), null);

		setContentView(mMainScroll);

		// Every view is found by resource name in the context's package, so the selvalin_login
		// layout must define each id used here. Otherwise findViewById returns null and the
		// setOnClickListener calls below throw a NullPointerException.
		mLoginLayout = findViewById(mContext.getResources().getIdentifier("login_layout",
				"id", mContext.getPackageName()));

		mLogin = findViewById(mContext.getResources().getIdentifier("login", "id",
				mContext.getPackageName()));
		mLogin.setOnClickListener(this);
		mRegister = findViewById(mContext.getResources().getIdentifier("register", "id",
				mContext.getPackageName()));
		mRegister.setOnClickListener(this);

		mForgetPassword = findViewById(mContext.getResources().getIdentifier(
				"forget_password", "id", mContext.getPackageName()));
		mForgetPassword.setOnClickListener(this);

		mAccountText = (EditText) findViewById(mContext.getResources().getIdentifier(
				"account", "id", mContext.getPackageName()));
		mPasswordText = (EditText) findViewById(mContext.getResources().getIdentifier(
				"password", "id", mContext.getPackageName()));

		mForgetPwdLayout = findViewById(mContext.getResources().getIdentifier(
				"forget_pwd_layout", "id", mContext.getPackageName()));

		mForgetAccount = (EditText) findViewById(mContext.getResources().getIdentifier(
				"forget_account", "id", mContext.getPackageName()));

		mGetPwd = findViewById(mContext.getResources().getIdentifier("get_pwd", "id",
				mContext.getPackageName()));
		mGetPwd.setOnClickListener(this);

		mGetCancel = findViewById(mContext.getResources().getIdentifier("get_cancel",
				"id", mContext.getPackageName()));
		mGetCancel.setOnClickListener(this);

		mRegisterLayout = findViewById(mContext.getResources().getIdentifier(
				"register_layout", "id", mContext.getPackageName()));

		mGrilRadio = (RadioButton) findViewById(mContext.getResources().getIdentifier(
				"radio_gril", "id", mContext.getPackageName()));
		mBoyRadio = (RadioButton) findViewById(mContext.getResources().getIdentifier(
				"radio_boy", "id", mContext.getPackageName()));
		mRegisterPhone = (EditText) findViewById(mContext.getResources().getIdentifier(
				"register_phone", "id", mContext.getPackageName()));
		mRegisterCode = (EditText) findViewById(mContext.getResources().getIdentifier(
				"register_code", "id", mContext.getPackageName()));
		mGetCheckCode = findViewById(mContext.getResources().getIdentifier(
				"get_check_code", "id", mContext.getPackageName()));
		mGetCheckCode.setOnClickListener(this);
		mRegisterDone = findViewById(mContext.getResources().getIdentifier(
				"register_done", "id", mContext.getPackageName()));
		mRegisterDone.setOnClickListener(this);
		
		// Starts on the login panel, and the other two stay hidden until a button switches to
		// them.
		showLogin();

	}

	public void showLogin() {
		setTitle("登录");
		mLoginLayout.setVisibility(View.VISIBLE);
		mForgetPwdLayout.setVisibility(View.GONE);
		mRegisterLayout.setVisibility(View.GONE);
	}

	private void showForgetPwd() {
		setTitle("找回密码");
		mLoginLayout.setVisibility(View.GONE);
		mForgetPwdLayout.setVisibility(View.VISIBLE);
		mRegisterLayout.setVisibility(View.GONE);
	}

	/**
	 * Resets the registration panel to its first step: editable phone, code request enabled, and
	 * the code field and done button hidden. This keeps an earlier attempt's state from carrying
	 * over.
	 */
	public void showRegister() {
		setTitle("注册");
		mLoginLayout.setVisibility(View.GONE);
		mForgetPwdLayout.setVisibility(View.GONE);
		mRegisterLayout.setVisibility(View.VISIBLE);

		mRegisterPhone.setText("");
		mRegisterPhone.setEnabled(true);
		mGetCheckCode.setEnabled(true);
		mRegisterCode.setText("");
		mRegisterCode.setVisibility(View.INVISIBLE);
		mRegisterDone.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Second registration step. It locks the phone field and the request button so mPhone matches
	 * the number the code was sent to, and reveals the code field and done button.
	 */
	public void showRegisterCodeEdit(String code) {
		mCode = code;
		mRegisterPhone.setEnabled(false);
		mGetCheckCode.setEnabled(false);
		mRegisterCode.setVisibility(View.VISIBLE);
		mRegisterDone.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v == mLogin) {
			String account = mAccountText.getText().toString().trim();
			String password = mPasswordText.getText().toString().trim();
			if (TextUtils.isEmpty(account)) {
				DialogUtil.toast(mContext, "帐号不能为空");
			} else if (TextUtils.isEmpty(password)) {
				DialogUtil.toast(mContext, "密码不能为空");
			} else {
				// Both fields are trimmed before the empty checks, so whitespace-only input is
				// rejected. The device IMSI from Utils is sent along.
				new UserLoginTask(this, account, password, Utils.getIMSI(mContext)).execute();
			}
		} else if (v == mRegister) {
			showRegister();
		} else if (v == mForgetPassword) {
			showForgetPwd();
		} else if (v == mGetPwd) {
			String forgetAccount = mForgetAccount.getText().toString().trim();
			// Only an entry of exactly 11 trimmed characters reaches GetPasswordTask, and no phone
			// pattern check is applied here.
			if (forgetAccount.length() > 11 || forgetAccount.length() < 11){
				DialogUtil.toast(mContext, "请输入11位手机号码");
			} else if (TextUtils.isEmpty(forgetAccount)) {
				DialogUtil.toast(mContext, "帐号不能为空");}else{
				new GetPasswordTask(this, forgetAccount).execute();
			}
		} else if (v == mGetCancel) {
			showLogin();
		} else if (v == mGetCheckCode) {
			// This length check uses the untrimmed field text, while the empty and cell-phone
			// pattern checks below use the trimmed value.
			if (mRegisterPhone.length() > 11 || mRegisterPhone.length() < 11){
				DialogUtil.toast(mContext, "请输入11位手机号码");
			}else{
				String phone = mRegisterPhone.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					DialogUtil.toast(mContext, "手机号不能为空");
				} else {
					if (RegexChk.checkCellPhone(phone)) {
						mPhone = phone;
						new GetValidateCodeTask(this, phone).execute();
						mMainScroll.scrollBy(0, 200);
					} else {
						DialogUtil.toast(mContext, "请输入有效的手机号码");
					}
				}
			}
		} else if (v == mRegisterDone) {
			String code = mRegisterCode.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				DialogUtil.toast(mContext, "验证码不能为空");
			} else {
				boolean selGril = mGrilRadio.isChecked();
				boolean selBoy = mBoyRadio.isChecked();
				if (!selGril && !selBoy) {
					DialogUtil.toast(mContext, "请选择您的性别");
				} else if (mCode.equals(code)){
					String s = selGril ? "2" : "1";
					new UserRegisterTask(this, mPhone, s).execute();
				} else {
					DialogUtil.toast(mContext, "验证码错误");
				}
			}
		}
	}
}
