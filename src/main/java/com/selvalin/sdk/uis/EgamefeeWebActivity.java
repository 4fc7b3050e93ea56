/*
 * Hosts a WebView showing the payment index page, whose query is built from the stored user id,
 * SelvaLin's game id and the "toolkey" intent extra. Page scripts get a JsCallService under the
 * name "jsCall". The public handler turns message codes into UI work: toggling progress, opening
 * external URLs, finishing and handing off to telRecharge, recording payState, loading pages or
 * running script, setting the title, and toasting a result. Message 3 stores a temp flag that
 * onResume reads after the external app returns. The static payState decides in onDestroy whether
 * a cancel is reported to SelvaLin.smslistener.
 */
package com.selvalin.sdk.uis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import cn.game189.sms.SMS;

import com.selvalin.beans.UserInfo;
import com.selvalin.config.JsCallService;
import com.selvalin.config.Urls;
import com.selvalin.sdk.control.SelvaLin;
import com.selvalin.utils.common.L;
import com.selvalin.utils.common.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EgamefeeWebActivity extends Activity implements View.OnClickListener {
	public final static int INPUT_POPUP_REQUEST_CODE = 0x64; // 100
	public final static int IMAGE_CAPTURE_REQUEST_CODE = 0x65; // 101
	public final static int CATEGORY_OPENABLE_REQUEST_CODE = 0x66; // 102
	public final static int MORE_REQUEST_CODE = 0x67; // 103

	private View mClose;
	private TextView mTitleView;
	public String toolkey;
	public UserInfo user;
	public WebView mWebView;
	private View mBack;
	private View mReloadBtn;
	private View mReload;
	private View mProgress;
	private View mTipImage;

	/**
	 * Origin reference for isAiDouPage: links with the same scheme, host and port stay inside the
	 * WebView.
	 */
	private String mAiDouIndex = Urls.WEB_URL + "aidouindex.html";

	/**
	 * Static, so it is shared across instances of this activity. Only message 5 changes it, and
	 * onDestroy treats "false" as not paid.
	 */
	public static String payState = "false";
	/**
	 * "1" means an external page was opened via message 3, and onResume should ask how it went.
	 */
	private String temp = "0";

	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				hideProgress();
				break;
			case 2:
				showProgress();
				break;
			case 3:
				// temp is stored before the external activity starts, so the onResume that follows
				// its return already sees the new value.
				String url = msg.getData().getString("url");
				temp = msg.getData().getString("temp");
				Log.d("temp==",temp);
				if (url != null) {
					Uri uri = Uri.parse(url);
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}

				break;
	
			case 4:
				finish();
				// finish() only schedules teardown, so telRecharge still runs right after it.
				SelvaLin.telRecharge();
				break;
			case 5:
				// For example, obj "true" makes onDestroy skip the cancel callback.
				payState = msg.obj.toString();
				Log.d("payState", payState+"");
				break;
			case 10:
				showProgress();

				// obj is a path relative to WEB_URL; for example, "a.html" loads WEB_URL +
				// "a.html".
				mWebView.loadUrl(Urls.WEB_URL + msg.obj);
				break;
			case 12:
				// obj is script text that runs in the current page.
				mWebView.loadUrl("javascript:" + msg.obj);
				break;
			case 15:
				setTitle();
				break;
			case 22:
				try {
					final String datastr = msg.obj.toString();
					JSONObject json;

					// Expects {"result":{"resultmsg":...}}. A missing "result" throws and is only
					// logged, while a missing "resultmsg" toasts an empty string.
					json = new JSONObject(datastr);
					final JSONObject result = json.getJSONObject("result");
					String resultmsg=result.optString("resultmsg","");
					Toast.makeText(EgamefeeWebActivity.this, resultmsg , Toast.LENGTH_SHORT).show();
				} catch (JSONException e1) {
					e1.printStackTrace();

				}

				break;

			default:
				break;
			}
		}
	};

	/**
	 * Values are appended as-is, so they must not contain & or =. For example, user 42, game 7 and
	 * tool "t1" give "...aidouindex.html?USERID=42&GAMEID=7&TOOLID=t1".
	 */
	private String getAiDouIndexHtmlUrl(String Userid, String Gameid,
			String Toolid) {
		String url = mAiDouIndex + "?USERID=" + Userid + "&GAMEID=" + Gameid
				+ "&TOOLID=" + Toolid;
		L.d(url);
		return url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier("selvalin_web", "layout",
				getPackageName()));
		mBack = findViewById(getResources().getIdentifier("top_back", "id",
				getPackageName()));
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(this);
		mClose = findViewById(getResources().getIdentifier("top_close", "id",
				getPackageName()));
		mClose.setVisibility(View.VISIBLE);
		mClose.setOnClickListener(this);
		mReload = findViewById(getResources().getIdentifier("reload", "id",
				getPackageName()));
		mReloadBtn = findViewById(getResources().getIdentifier("reload_btn",
				"id", getPackageName()));
		mReloadBtn.setOnClickListener(this);
		mProgress = findViewById(getResources().getIdentifier("progress", "id",
				getPackageName()));
		mTipImage = findViewById(getResources().getIdentifier("tip_bg", "id",
				getPackageName()));
		mTipImage.setOnClickListener(this);
		mTitleView = (TextView) findViewById(getResources().getIdentifier(
				"title_text", "id", getPackageName()));

		// user must be loaded here, because getUserId_2 reads it for the first loadUrl below.
		user = PreferenceUtil.getUserInfo(EgamefeeWebActivity.this);
		// 这里用于标题
		mTitleView.setText("欢迎使用爱豆支付");
		mTitleView.setMovementMethod(LinkMovementMethod.getInstance());
		mTitleView.setOnClickListener(this);
		mTitleView.setVisibility(View.VISIBLE);

		// Progress stays visible until onPageFinished hides it.
		showProgress();

		mWebView = (WebView) findViewById(getResources().getIdentifier(
				"web_view", "id", getPackageName()));
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		JsCallService libJS = new JsCallService(this);
		mWebView.addJavascriptInterface(libJS, "jsCall");

		WebSettings settings = mWebView.getSettings();
		settings.setSavePassword(false);
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		settings.setBuiltInZoomControls(false);
		// Caching is disabled and the existing cache is cleared, so every load fetches fresh
		// pages.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptEnabled(true);
		mWebView.clearCache(true);

		mWebView.setWebViewClient(new WebViewClient() {

			// set by onReceivedError so that onPageFinished shows the reload view
			boolean isError = false;

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				System.out.println("onPageFinished url = " + url);

				// onReceivedError sets the flag before this callback for the same load. The
				// WebView is then swapped for the reload view, and the flag is reset for the next
				// load.
				if (isError) {
					hideProgress();
					mReload.setVisibility(View.VISIBLE);
					mWebView.setVisibility(View.GONE);
					isError = false;
				} else {
					hideProgress();
					/**
					 * 第一次加载
					 */

					boolean first = PreferenceUtil
							.isFristWeb(getApplicationContext());

					// Tip overlay shown while the preference reports a first visit; tapping it
					// hides it.
					if (first) {
						mTipImage.setVisibility(View.VISIBLE);
					}

					// A successful load after an error swaps the reload view back to the WebView.
					if (mReload.getVisibility() == View.VISIBLE) {
						mReload.setVisibility(View.GONE);
						mWebView.setVisibility(View.VISIBLE);
					}
				}

			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				System.out.println("onReceivedError " + errorCode + " url = "
						+ failingUrl);
				System.out.println("onReceivedError " + errorCode + " des = "
						+ description);

				isError = true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println("shouldOverrideUrlLoading url=" + url);

				// Returning true means the WebView never loads the URL on its own. Same-origin
				// URLs are loaded explicitly, and others go to an external app.
				if (isAiDouPage(url)) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				return true;
			}

		});

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				System.out.println("onJsAlert message = " + message);
				return super.onJsAlert(view, url, message, result);
			}

		});
		// A missing extra gives null, which the query then contains as the text "null".
		toolkey = getIntent().getStringExtra("toolkey");
		mWebView.loadUrl(getAiDouIndexHtmlUrl(getUserId_2(), SelvaLin
				.getGameId() + "", toolkey));

	}

	@Override
	protected void onResume() {
		Log.d("onResume","temp:"+temp);
		// Choice 0 resets temp and calls the page's fresh() function; choice 1 resets temp and
		// opens a help URL. Dismissing the dialog without choosing leaves temp at "1", so it shows
		// again on the next resume.
		if(temp.equals("1")){
			String[] resumeaccount=new String[]{"充值成功","遇到问题"};
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(resumeaccount, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					if(item==0){
						temp="0";
						mWebView.loadUrl("javascript: fresh()");
					}else{
						temp="0";
						String url="http://wapgame.example/c/tohelp?pageNum=1&pageSize=4" ;
						Uri uri = Uri.parse(url);
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, uri));
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}

				}
			});
			builder.show();

		}
		super.onResume();
	}

	public String getUserId_2() {
		// The concatenation turns whatever getUserID returns into text for the query.
		String userid = user.getUserID()+"";
		return userid;
	}

	private boolean isAiDouPage(String url) {
		if (url == null) {
			return false;
		}
		// Ports are compared as parsed, so an unspecified port (-1) matches only another
		// unspecified port.
		Uri base = Uri.parse(mAiDouIndex);
		Uri target = Uri.parse(url);
		return base.getScheme().equalsIgnoreCase(target.getScheme())
				&& base.getHost().equalsIgnoreCase(target.getHost())
				&& base.getPort() == target.getPort();
	}

	private void setTitle() {
		mTitleView.setText(user.getNickname()
				+ " ,欢迎来到爱游戏社区");
	}

	/**
	 * Both helpers check visibility first, so repeated calls are harmless.
	 */
	private void showProgress() {
		if (mProgress.getVisibility() == View.GONE) {
			mProgress.setVisibility(View.VISIBLE);
		}
	}

	private void hideProgress() {
		if (mProgress.getVisibility() == View.VISIBLE) {
			Log.d("progress", " 隐藏");
			mProgress.setVisibility(View.GONE);
		}
	}

	/**
	 * Shared by the back key and the top back button: it steps back through WebView history and
	 * finishes only at the first page.
	 */
	public void back() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			finish();
		}
	}

	public void reload() {
		mWebView.reload();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			handled = true;
		} else {
			// Keys other than back keep default handling.
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onDestroy() {
		Log.d("goback11", "goback");
		// Reports a cancel with SMS.STR_CHECK and error code 0 whenever no message 5 has changed
		// payState.
		if(payState.equals("false"))
		SelvaLin.smslistener.smsCancel(SMS.STR_CHECK, 0, toolkey);
		super.onDestroy();
	}
	public void onClick(View v) {
		if (mBack == v) {
			back();
		} else if (mClose == v) {
			finish();
		} else if (mReloadBtn == v) {
			// Shows progress because the reload ends in onPageFinished, which hides it again or
			// shows the reload view.
			showProgress();
			mWebView.reload();
		} else if (mTipImage == v) {

			mTipImage.setVisibility(View.GONE);
		}

	}

}
