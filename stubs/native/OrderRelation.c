/*
 * Stand-in for the payment vendor's native library OrderRelation (libOrderRelation.so), for
 * com.bralenix.payment.monthly.OrderRelation. Only the natives the Java code calls:
 * getWsdlUrl answers the SOAP address under the app's portal_base_url string resource, read through
 * the running Application; getData copies the request fields into the SoapObject. It decodes nothing.
 * Built by the pom with gcc against the JDK's JNI headers into target/native.
 */
#include <jni.h>
#include <stdio.h>

#define SOAP_PATH "orderrelation"

static jobject call_obj(JNIEnv *env, jobject obj, const char *name, const char *sig) {
	jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), name, sig);
	return m ? (*env)->CallObjectMethod(env, obj, m) : NULL;
}

JNIEXPORT jstring JNICALL Java_com_bralenix_payment_monthly_OrderRelation_getWsdlUrl(JNIEnv *env, jclass cls) {
	jclass at = (*env)->FindClass(env, "android/app/ActivityThread");
	if (!at) return NULL;
	jmethodID cur = (*env)->GetStaticMethodID(env, at, "currentApplication", "()Landroid/app/Application;");
	jobject app = cur ? (*env)->CallStaticObjectMethod(env, at, cur) : NULL;
	if (!app) return NULL;
	jobject res = call_obj(env, app, "getResources", "()Landroid/content/res/Resources;");
	jobject pkg = call_obj(env, app, "getPackageName", "()Ljava/lang/String;");
	if (!res || !pkg) return NULL;
	jmethodID ident = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, res), "getIdentifier",
			"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I");
	jint id = (*env)->CallIntMethod(env, res, ident, (*env)->NewStringUTF(env, "portal_base_url"),
			(*env)->NewStringUTF(env, "string"), pkg);
	if ((*env)->ExceptionCheck(env) || id == 0) return NULL;
	jmethodID gs = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, app), "getString", "(I)Ljava/lang/String;");
	jstring base = (jstring) (*env)->CallObjectMethod(env, app, gs, id);
	if (!base) return NULL;
	const char *b = (*env)->GetStringUTFChars(env, base, NULL);
	char url[1024];
	snprintf(url, sizeof url, "%s%s", b, SOAP_PATH);
	(*env)->ReleaseStringUTFChars(env, base, b);
	return (*env)->NewStringUTF(env, url);
}

JNIEXPORT void JNICALL Java_com_bralenix_payment_monthly_OrderRelation_getData(JNIEnv *env, jclass cls,
		jobject soap, jobject input) {
	static const char *fields[][2] = {
		{ "transId", "getTransId" }, { "userId", "getUserId" }, { "imsi", "getImsi" }, { "appId", "getAppId" },
		{ "timeStamp", "getTimeStamp" }, { "clientType", "getClientType" }, { "sig", "getSig" },
	};
	jmethodID add = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, soap), "addProperty",
			"(Ljava/lang/String;Ljava/lang/Object;)Lorg/ksoap2/serialization/SoapObject;");
	if (!add) return;
	for (size_t i = 0; i < sizeof fields / sizeof fields[0]; i++) {
		jobject v = call_obj(env, input, fields[i][1], "()Ljava/lang/String;");
		if ((*env)->ExceptionCheck(env)) return;
		(*env)->CallObjectMethod(env, soap, add, (*env)->NewStringUTF(env, fields[i][0]), v);
		if ((*env)->ExceptionCheck(env)) return;
	}
}
