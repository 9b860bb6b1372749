/* A plain stand-in for the game's native side, the library evriria-sdk-unity (in a real game, Unity's,
 * which is not rebuilt here): it writes each event to android.util.Log, tag evriria-sdk-unity, as
 * "<eventId>|<data>". */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT void JNICALL Java_com_evriria_sdk_plugins_unity_EvriRiaNativeEventListener_onEvriRiaEvent(
		JNIEnv *env, jobject self, jint eventId, jstring data) {
	const char *chars = (*env)->GetStringUTFChars(env, data, NULL);
	char *message = malloc(strlen(chars) + 16);
	sprintf(message, "%d|%s", (int) eventId, chars);
	(*env)->ReleaseStringUTFChars(env, data, chars);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "evriria-sdk-unity"),
			(*env)->NewStringUTF(env, message));
	free(message);
}
