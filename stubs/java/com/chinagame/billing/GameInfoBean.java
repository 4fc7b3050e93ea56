/*
 * Stand-in for the TouchPay SDK's game description.
 */
package com.chinagame.billing;

public class GameInfoBean {
	final String gameName;

	public GameInfoBean(String channelCode, String billingIndex, String gameName, String company, String phone) {
		this.gameName = gameName;
	}
}
