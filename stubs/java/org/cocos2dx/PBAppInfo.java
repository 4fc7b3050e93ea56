/*
 * Stand-in for the Chukong analytics SDK's application description.
 */
package org.cocos2dx;

import android.app.Activity;

public class PBAppInfo {
	final String appId;
	final String channelId;

	public PBAppInfo(Activity activity, String appId, String channelId) {
		this.appId = appId;
		this.channelId = channelId;
	}
}
