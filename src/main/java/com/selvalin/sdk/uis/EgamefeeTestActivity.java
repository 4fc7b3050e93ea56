/*
 * Demo screen for the SelvaLin payment flow. It loads its layout and views by resource name,
 * initializes SelvaLin with a game id and registers two listeners. The payment-result listener
 * toasts the sub code, and the SMS listener toasts success and logs failures and cancels. The
 * button is wired last, so a pay call can only start after init and both listeners are set.
 */
package com.selvalin.sdk.uis;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.game189.sms.SMSListener;

import com.selvalin.sdk.control.AiDouListener;
import com.selvalin.sdk.control.SelvaLin;

public class EgamefeeTestActivity extends Activity implements View.OnClickListener {
	private Button mBtn1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view ids are found by name with getIdentifier instead of R constants; a
		// missing name yields id 0.
		setContentView(getResources().getIdentifier("selvalin_test", "layout", getPackageName()));
		SelvaLin.init(this, "YOUR_GAME_ID");
		SelvaLin.setAidouListener(new AiDouListener() {

			public void onResult(int state, String paySubCode, String toolkey) {
				Toast.makeText(EgamefeeTestActivity.this, paySubCode, Toast.LENGTH_SHORT).show();

			}
		});

		SelvaLin.setSmsListener(new SMSListener() {

			public void smsOK(String feeName, String toolkey) {
				Toast.makeText(EgamefeeTestActivity.this, toolkey + "计费成功！", Toast.LENGTH_SHORT).show();
			}

			public void smsFail(String feeName, int errorCode, String toolkey) {
					Log.e("SMSListener", "计费失败!计费点:" + feeName + " 错误码:" + errorCode);
			}

			public void smsCancel(String feeName, int errorCode, String toolkey) {
				Log.e("SMSListener", "用户点击取消!计费点:" + feeName + " 错误码:" + errorCode);
			}
		});

		mBtn1 = (Button) findViewById(getResources().getIdentifier("btn1", "id", getPackageName()));
		mBtn1.setOnClickListener(this);

	}

	public void onClick(View v) {
		// Identity comparison, since this activity registers itself as the click listener for
		// mBtn1 only.
		if (v == mBtn1) {
			SelvaLin.pay("10014");
		}
	}

}
