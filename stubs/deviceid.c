// Stand-in for the phone's device-ID service behind DeviceIdSupplier's natives; none is here.
#include <jni.h>

#define NATIVE(type, name) JNIEXPORT type JNICALL Java_com_bun_miitmdid_supplier_b_DeviceIdSupplier_##name
#define GETTER(name, field) NATIVE(jstring, name)(JNIEnv *env, jobject self) { \
    jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), field, "Ljava/lang/String;"); \
    return (jstring) (*env)->GetObjectField(env, self, id); }

GETTER(getAAID, "aaid")
GETTER(getOAID, "oaid")
GETTER(getUDID, "udid")
GETTER(getVAID, "vaid")

NATIVE(jboolean, isSupported)(JNIEnv *env, jobject self) { return JNI_FALSE; }
NATIVE(jboolean, b)(JNIEnv *env, jobject self) { return JNI_FALSE; }
NATIVE(void, a)(JNIEnv *env, jobject self, jobject listener) {}
NATIVE(void, shutDown)(JNIEnv *env, jobject self) {}
