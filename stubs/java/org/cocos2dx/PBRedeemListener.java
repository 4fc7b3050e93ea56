/*
 * Stand-in for the Chukong SDK's redeem listener.
 */
package org.cocos2dx;

public interface PBRedeemListener {
	void RedeemFailed(int code, String message);

	void RedeemSuccess(int resultId);
}
