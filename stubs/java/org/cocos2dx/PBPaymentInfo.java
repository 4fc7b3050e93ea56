/*
 * Stand-in for the Chukong analytics SDK's payment description.
 */
package org.cocos2dx;

public class PBPaymentInfo {
	private final String text;

	public PBPaymentInfo(String payMode, String item, float price, int count) {
		text = payMode + " " + item + " " + price + " x" + count;
	}

	@Override
	public String toString() {
		return text;
	}
}
