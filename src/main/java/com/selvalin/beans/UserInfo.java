/*
 * Immutable holder of a payment-kit user's id, nickname and phone number, built from a server
 * answer by JsonTask.keepUser or read back by PreferenceUtil.
 */
package com.selvalin.beans;

public class UserInfo {
	private final int userID;
	private final String nickname;
	private final String phoneNumber;

	public UserInfo(int userID, String nickname, String phoneNumber) {
		this.userID = userID;
		this.nickname = nickname;
		this.phoneNumber = phoneNumber;
	}

	public int getUserID() {
		return userID;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}
}
