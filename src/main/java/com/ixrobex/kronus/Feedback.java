/*
 * Shows a multi-line text dialog through the main-thread executor, sends the confirmed text with
 * PBInstance.userFeedback and reports the outcome as a toast. One lazily created instance is the
 * listener, so results from every submission come back to FeedbackResult.
 */
package com.ixrobex.kronus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.EditText;

import org.cocos2dx.PBFeedbackListener;
import org.cocos2dx.PBInstance;

public class Feedback implements PBFeedbackListener {

	private static Feedback instance;

	public static Feedback getInstance() {
		if (instance == null) {
			instance = new Feedback();
		}
		return instance;
	}

	public void feedback() {
		MainThreadExecutor.execute(new MainThreadExecutor.Callback() {

			@Override
			public void doCallback() {
				doFeedback();
			}

		});
	}

	private void doFeedback() {
		Context context = ContextHolder.getContext();
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle("反馈与意见");
		final EditText input = new EditText(context); 
		input.setSingleLine(false); 
		input.setLines(5); 
		input.setGravity(Gravity.TOP);
		alert.setView(input);
		alert.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String content = input.getText().toString();
				// The text is sent as typed, empty included. Any rejection comes back only through
				// FeedbackResult.
				PBInstance.userFeedback(content, null, Feedback.this);
			}
		});
		alert.setNegativeButton("取消", null);
		alert.show();
	}

	@Override
	public void FeedbackResult(int resultCode, String remind) {
		// Codes -1 through 2 each produce a toast, and any other code shows nothing.
		switch (resultCode) {
			case -1: {
				AndroidUtils.showToast("未知错误");
				break;
			}

			case 0: {
				AndroidUtils.showToast("发送完成，感谢您的反馈！");
				break;
			}

			case 1: {
				AndroidUtils.showToast("反馈过于频繁（每三分钟只能提交一次反馈）");
				break;
			}

			case 2: {
				AndroidUtils.showToast("反馈信息的长度错误（6--250 个字符）");
				break;
			}
		}
	}

}
