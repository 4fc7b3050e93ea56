/*
 * Stand-in for the C++ game's native library "game" (loaded by Kronus). It implements the two
 * native methods that the Java side calls and reports each call through android.util.Log under
 * the tag "game", so that the start example and the tests can see what reached the game.
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *text) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_ixrobex_kronus_billing_Billing_paySuccess(JNIEnv *env, jobject self, jstring productId) {
	char text[256];
	const char *id = (*env)->GetStringUTFChars(env, productId, NULL);
	snprintf(text, sizeof text, "paySuccess %s", id);
	(*env)->ReleaseStringUTFChars(env, productId, id);
	report(env, text);
}

JNIEXPORT void JNICALL Java_com_ixrobex_kronus_AndroidUtils_onExitConfirmed(JNIEnv *env, jclass cls) {
	report(env, "onExitConfirmed");
}
