/*
 * Stand-in for the China Telecom SMS billing SDK's listener.
 */
package cn.game189.sms;

public interface SMSListener {
	void smsOK(String feeName, String toolKey);

	void smsFail(String feeName, int status, String toolKey);

	void smsCancel(String feeName, int status, String toolKey);
}
