/*
 * Stand-in for the PunchBox ad SDK's banner request.
 */
package com.punchbox.request;

import android.content.Context;

public class FixedAdRequest {
	public FixedAdRequest(Context context) {
	}
}
