/*
 * Stand-in for the Chukong SDK's feedback listener.
 */
package org.cocos2dx;

public interface PBFeedbackListener {
	void FeedbackResult(int resultCode, String remind);
}
