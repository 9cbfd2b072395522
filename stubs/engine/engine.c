/*
 * Stand-in for the game's native engine (libgame.so), which is not part of this project.
 * One JNI function for each native method that the project's Java code declares. Each one
 * prints "engine: Class.method(args)" to stdout, appends the same line to the file that the
 * environment variable ENGINE_LOG names (when it is set), and returns 0, false or null.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

static void engine_log(const char *format, ...)
{
	char line[1024];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	printf("engine: %s\n", line);
	fflush(stdout);
	const char *path = getenv("ENGINE_LOG");
	if (path != NULL && *path != '\0') {
		FILE *log = fopen(path, "a");
		if (log != NULL) {
			fprintf(log, "engine: %s\n", line);
			fclose(log);
		}
	}
}

/* Logs "Class.method(text)" with a Java string argument (null prints as "null"). */
static void engine_log_string(JNIEnv *env, const char *method, jstring value)
{
	if (value == NULL) {
		engine_log("%s(null)", method);
		return;
	}
	const char *text = (*env)->GetStringUTFChars(env, value, NULL);
	engine_log("%s(%s)", method, text);
	(*env)->ReleaseStringUTFChars(env, value, text);
}

/* Logs "Class.method(a, b, object)" with the object's toString(). */
static void engine_log_object(JNIEnv *env, const char *method, jint a, jint b, jobject value)
{
	if (value == NULL) {
		engine_log("%s(%d, %d, null)", method, a, b);
		return;
	}
	jclass cls = (*env)->GetObjectClass(env, value);
	jmethodID toString = (*env)->GetMethodID(env, cls, "toString", "()Ljava/lang/String;");
	jstring text = (jstring) (*env)->CallObjectMethod(env, value, toString);
	const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
	engine_log("%s(%d, %d, %s)", method, a, b, chars);
	(*env)->ReleaseStringUTFChars(env, text, chars);
}

/* com.solsatra.glot.PortingJNI */

JNIEXPORT void JNICALL Java_com_solsatra_glot_PortingJNI_initMethods(JNIEnv *env, jclass cls)
{
	engine_log("PortingJNI.initMethods()");
}

/* com.solsatra.android.GAND.GloftEPHP.Game */

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftEPHP_Game_nativeOnResponseDialog(JNIEnv *env, jclass cls, jint response)
{
	engine_log("Game.nativeOnResponseDialog(%d)", response);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftEPHP_Game_nativeRedeemCode(JNIEnv *env, jclass cls, jstring code)
{
	engine_log_string(env, "Game.nativeRedeemCode", code);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftEPHP_Game_nativeSuspendSound(JNIEnv *env, jclass cls)
{
	engine_log("Game.nativeSuspendSound()");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftEPHP_Game_nativeIGPClose(JNIEnv *env, jclass cls)
{
	engine_log("Game.nativeIGPClose()");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftEPHP_Game_splashScreenFunc(JNIEnv *env, jclass cls, jstring target)
{
	engine_log_string(env, "Game.splashScreenFunc", target);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftEPHP_Game_nativeOnRewardItem(JNIEnv *env, jclass cls, jint id, jstring type, jint amount, jint isInstall, jstring destGameCode, jstring creation)
{
	const char *typeText = type ? (*env)->GetStringUTFChars(env, type, NULL) : NULL;
	const char *gameText = destGameCode ? (*env)->GetStringUTFChars(env, destGameCode, NULL) : NULL;
	const char *creationText = creation ? (*env)->GetStringUTFChars(env, creation, NULL) : NULL;
	engine_log("Game.nativeOnRewardItem(%d, %s, %d, %d, %s, %s)", id, typeText ? typeText : "null", amount, isInstall,
			gameText ? gameText : "null", creationText ? creationText : "null");
	if (typeText) (*env)->ReleaseStringUTFChars(env, type, typeText);
	if (gameText) (*env)->ReleaseStringUTFChars(env, destGameCode, gameText);
	if (creationText) (*env)->ReleaseStringUTFChars(env, creation, creationText);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftEPHP_Game_nativeOnRewardMessage(JNIEnv *env, jclass cls, jstring title, jstring content)
{
	const char *titleText = title ? (*env)->GetStringUTFChars(env, title, NULL) : NULL;
	const char *contentText = content ? (*env)->GetStringUTFChars(env, content, NULL) : NULL;
	engine_log("Game.nativeOnRewardMessage(%s, %s)", titleText ? titleText : "null", contentText ? contentText : "null");
	if (titleText) (*env)->ReleaseStringUTFChars(env, title, titleText);
	if (contentText) (*env)->ReleaseStringUTFChars(env, content, contentText);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftEPHP_Game_nativeOnRewardsDismissed(JNIEnv *env, jclass cls)
{
	engine_log("Game.nativeOnRewardsDismissed()");
}

/* com.solsatra.android.GAND.GloftEPHP.IGPFreemiumActivity */

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftEPHP_IGPFreemiumActivity_nativeInit(JNIEnv *env, jclass cls)
{
	engine_log("IGPFreemiumActivity.nativeInit()");
}

/* com.solsatra.android.GAND.GloftEPHP.iab.InAppBilling */

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftEPHP_iab_InAppBilling_nativeOnPurchaseResult(JNIEnv *env, jclass cls, jobject result)
{
	if (result == NULL) {
		engine_log("InAppBilling.nativeOnPurchaseResult(null)");
		return;
	}
	jclass type = (*env)->GetObjectClass(env, result);
	jmethodID toString = (*env)->GetMethodID(env, type, "toString", "()Ljava/lang/String;");
	jstring text = (jstring) (*env)->CallObjectMethod(env, result, toString);
	engine_log_string(env, "InAppBilling.nativeOnPurchaseResult", text);
}

/* com.solsatra.android.GAND.GloftEPHP.PushNotification.C2DMAndroidUtils */

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftEPHP_PushNotification_C2DMAndroidUtils_nativeInit(JNIEnv *env, jclass cls)
{
	engine_log("C2DMAndroidUtils.nativeInit()");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftEPHP_PushNotification_C2DMAndroidUtils_nativeCallBack(JNIEnv *env, jclass cls, jint requestCode, jint resultCode, jobject options)
{
	engine_log_object(env, "C2DMAndroidUtils.nativeCallBack", requestCode, resultCode, options);
}

/* com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib */

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_facebook_FacebookAndroidGLSocialLib_nativeOnFBDataLoad(JNIEnv *env, jclass cls, jstring data)
{
	engine_log_string(env, "FacebookAndroidGLSocialLib.nativeOnFBDataLoad", data);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_facebook_FacebookAndroidGLSocialLib_nativeOnFBFailWithError(JNIEnv *env, jclass cls, jstring error)
{
	engine_log_string(env, "FacebookAndroidGLSocialLib.nativeOnFBFailWithError", error);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_facebook_FacebookAndroidGLSocialLib_nativeOnFBDialogDidComplete(JNIEnv *env, jclass cls)
{
	engine_log("FacebookAndroidGLSocialLib.nativeOnFBDialogDidComplete()");
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_facebook_FacebookAndroidGLSocialLib_nativeOnFBDialogDidNotComplete(JNIEnv *env, jclass cls)
{
	engine_log("FacebookAndroidGLSocialLib.nativeOnFBDialogDidNotComplete()");
}

/* com.solsatra.GLSocialLib.weiyouxi.SinaWeiboAndroidGLSocialLib */

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_weiyouxi_SinaWeiboAndroidGLSocialLib_nativeInit(JNIEnv *env, jclass cls)
{
	engine_log("SinaWeiboAndroidGLSocialLib.nativeInit()");
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_weiyouxi_SinaWeiboAndroidGLSocialLib_nativeOnSWFailWithError(JNIEnv *env, jclass cls)
{
	engine_log("SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError()");
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_weiyouxi_SinaWeiboAndroidGLSocialLib_nativeOnSWDataLoad(JNIEnv *env, jclass cls, jstring param)
{
	engine_log_string(env, "SinaWeiboAndroidGLSocialLib.nativeOnSWDataLoad", param);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_weiyouxi_SinaWeiboAndroidGLSocialLib_nativeOnSWDialogDidComplete(JNIEnv *env, jclass cls)
{
	engine_log("SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidComplete()");
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_weiyouxi_SinaWeiboAndroidGLSocialLib_nativeOnSWDialogDidNotComplete(JNIEnv *env, jclass cls)
{
	engine_log("SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidNotComplete()");
}

/* com.solsatra.GLSocialLib.renren.RenrenAndroidGLSocialLib */

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_renren_RenrenAndroidGLSocialLib_nativeInit(JNIEnv *env, jclass cls)
{
	engine_log("RenrenAndroidGLSocialLib.nativeInit()");
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_renren_RenrenAndroidGLSocialLib_nativeOnRRDataLoad(JNIEnv *env, jclass cls, jstring data)
{
	engine_log_string(env, "RenrenAndroidGLSocialLib.nativeOnRRDataLoad", data);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_renren_RenrenAndroidGLSocialLib_nativeOnRRFailWithError(JNIEnv *env, jclass cls, jstring error)
{
	engine_log_string(env, "RenrenAndroidGLSocialLib.nativeOnRRFailWithError", error);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_renren_RenrenAndroidGLSocialLib_nativeOnRRDialogDidComplete(JNIEnv *env, jclass cls)
{
	engine_log("RenrenAndroidGLSocialLib.nativeOnRRDialogDidComplete()");
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_renren_RenrenAndroidGLSocialLib_nativeOnRRDialogDidNotComplete(JNIEnv *env, jclass cls)
{
	engine_log("RenrenAndroidGLSocialLib.nativeOnRRDialogDidNotComplete()");
}
