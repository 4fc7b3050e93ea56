/*
 * Wraps the com.chukong.usercenter SDK. init starts SDK setup once, and pay launches an Alipay or
 * YeePay purchase only after that setup has reported success. Both post their work through
 * MainThreadExecutor and build a Handler inside the callback, so SDK results arrive as Message
 * codes on that thread's looper. The static isInitialized and isInitializing flags are shared by
 * init, its Handler and pay. Codes neither handler recognizes go to handleGlobalFlags.
 */
package com.ixrobex.kronus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.chukong.usercenter.InitHelper;
import com.chukong.usercenter.PayHelper;
import com.chukong.usercenter.ProductInfo;
import com.ixrobex.kronus.billing.Product;

public class CkUserCenter {

	private static final String TAG = CkUserCenter.class.getName();

	private static boolean isInitialized = false;
	private static boolean isInitializing = false;

	/**
	 * Synchronized so two concurrent callers cannot both start setup. Only the Handler clears the
	 * flags, so a call made while setup is pending returns at once.
	 */
	public static synchronized void init() {
		if (isInitializing || isInitialized) {
			return;
		}

		isInitializing = true;
		MainThreadExecutor.execute(new MainThreadExecutor.Callback() {

			@SuppressLint("HandlerLeak")
			@Override
			public void doCallback() {
				Handler handler = new Handler() {

					@Override
					public void handleMessage(Message msg) {
						switch (msg.what) {
							case 80001: {
								// Code 80001 moves the state to initialized, after which pay
								// proceeds.
								isInitializing = false;
								isInitialized = true;
								Logger.debug(TAG, "Initialize succeed");
								break;
							}

							case 80002: {
								// On 80002 only the pending flag is cleared, so a later init or
								// pay call can start setup again.
								isInitializing = false;
								AndroidUtils.showToast(String.format("初始化失败: %s", msg.obj));
								break;
							}

							default: {
								handleGlobalFlags(msg.what);
							}
						}
					}

				};

				Context context = ContextHolder.getContext();
				String appKey = context.getResources().getString(R.string.chukong_punchboxid);
				String secretKey = context.getResources().getString(R.string.chukong_secretkey);
				InitHelper helper = new InitHelper(context);
				helper.initSDK(appKey, secretKey, handler);
			}

		});
	}

	public enum PayType {
		ALIPAY,
		YEEPAY_MOBILE,
		YEEPAY_BANK,
		YEEPAY_GAME,
		YEEPAY_ALL
	}

	public interface PayCallback {

		void paySuccess(Product product);

	}

	public static void pay(PayType type, final Product product, final PayCallback callback) {
		// Before success the purchase is not started at all: the user sees a toast, setup is
		// retried, and the caller must call pay again.
		if (!isInitialized) {
			AndroidUtils.showToast("初始化未完成，无法进行支付，请稍后再试");
			init();
		} else {
			MainThreadExecutor.execute(new MainThreadExecutor.Callback() {

				@SuppressLint("HandlerLeak")
				@Override
				public void doCallback() {
					Handler handler = new Handler() {

						@Override
						public void handleMessage(Message msg) {
							switch (msg.what) {
								case 90000: {
									Logger.debug(TAG, "Pay succeed with JSON: %s", msg.obj);
									// Only code 90000 invokes the callback. Failure codes are
									// shown as toasts and never reach the callback.
									callback.paySuccess(product);
									break;
								}

								case 90001:
								case 90003: {
									AndroidUtils.showToast(String.format("支付失败: %s - %s", msg.what, msg.obj));
									break;
								}

								default: {
									handleGlobalFlags(msg.what);
								}
							}
						}
					};

					ProductInfo info = new ProductInfo(product.content, product.price, product.name);
					PayHelper helper = new PayHelper(ContextHolder.getContext());
					// Each YeePay variant is passed to the SDK as the integer 1 to 4 written here,
					// so edits must keep each constant paired with its integer.
					switch (type) {
						case ALIPAY: {
							helper.startAliPay(info, handler);
							break;
						}

						case YEEPAY_ALL: {
							helper.startYeePay(info, 1, handler);
							break;
						}

						case YEEPAY_BANK: {
							helper.startYeePay(info, 2, handler);
							break;
						}

						case YEEPAY_GAME: {
							helper.startYeePay(info, 3, handler);
							break;
						}

						case YEEPAY_MOBILE: {
							helper.startYeePay(info, 4, handler);
							break;
						}

						default:
							break;
					}
				}
			});
		}
	}

	/**
	 * Codes other than the five listed are ignored silently.
	 */
	private static void handleGlobalFlags(int result) {
		switch (result) {
			case 20000: {
				AndroidUtils.showToast("总开关关闭");
				break;
			}

			case 20001: {
				AndroidUtils.showToast("心跳开关关闭");
				break;
			}

			case 20002: {
				AndroidUtils.showToast("数据开关关闭");
				break;
			}

			case 80000: {
				AndroidUtils.showToast("无网络连接");
				break;
			}

			case 90004: {
				AndroidUtils.showToast("未安装支付宝");
				break;
			}
		}
	}

}
