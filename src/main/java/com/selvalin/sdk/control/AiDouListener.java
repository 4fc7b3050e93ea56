package com.selvalin.sdk.control;

/**
 * Hears the result of an aidou payment: status 0 is paid.
 */
public interface AiDouListener {
	void onResult(int status, String msg, String toolKey);
}
