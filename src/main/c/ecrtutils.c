/* ecrtutils: the request encoding of com.norvarex.app.ecr.Ecr (Base64 of the UTF-8 text, no line breaks). */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static int b64value(char c) {
    const char *p = strchr(B64, c);
    return (c && p) ? (int) (p - B64) : -1;
}

static jstring toJava(JNIEnv *env, const char *bytes, size_t n) {
    jbyteArray arr = (*env)->NewByteArray(env, (jsize) n);
    (*env)->SetByteArrayRegion(env, arr, 0, (jsize) n, (const jbyte *) bytes);
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    return (jstring) (*env)->NewObject(env, cls, ctor, arr, (*env)->NewStringUTF(env, "UTF-8"));
}

static jbyteArray utf8Bytes(JNIEnv *env, jstring s) {
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID get = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    return (jbyteArray) (*env)->CallObjectMethod(env, s, get, (*env)->NewStringUTF(env, "UTF-8"));
}

JNIEXPORT jstring JNICALL Java_com_norvarex_app_ecr_Ecr_getParam2(JNIEnv *env, jclass cls, jstring val) {
    if (val == NULL) return NULL;
    jbyteArray arr = utf8Bytes(env, val);
    jsize n = (*env)->GetArrayLength(env, arr);
    unsigned char *in = (unsigned char *) (*env)->GetByteArrayElements(env, arr, NULL);
    char *out = malloc(4 * ((size_t) n + 2) / 3 + 4);
    size_t o = 0;
    for (jsize i = 0; i < n; i += 3) {
        unsigned v = in[i] << 16 | (i + 1 < n ? in[i + 1] << 8 : 0) | (i + 2 < n ? in[i + 2] : 0);
        out[o++] = B64[v >> 18 & 63];
        out[o++] = B64[v >> 12 & 63];
        out[o++] = i + 1 < n ? B64[v >> 6 & 63] : '=';
        out[o++] = i + 2 < n ? B64[v & 63] : '=';
    }
    (*env)->ReleaseByteArrayElements(env, arr, (jbyte *) in, JNI_ABORT);
    jstring res = toJava(env, out, o);
    free(out);
    return res;
}

JNIEXPORT jstring JNICALL Java_com_norvarex_app_ecr_Ecr_getNoParam2(JNIEnv *env, jclass cls, jstring val) {
    if (val == NULL) return NULL;
    const char *in = (*env)->GetStringUTFChars(env, val, NULL);
    size_t n = strlen(in), o = 0;
    char *out = malloc(n + 1);
    unsigned v = 0;
    int bits = 0;
    for (size_t i = 0; i < n; i++) {
        int d = b64value(in[i]);
        if (d < 0) continue;
        v = (v << 6 | (unsigned) d) & 0xFFFFFF;
        bits += 6;
        if (bits >= 8) {
            bits -= 8;
            out[o++] = (char) (v >> bits & 0xFF);
        }
    }
    (*env)->ReleaseStringUTFChars(env, val, in);
    jstring res = toJava(env, out, o);
    free(out);
    return res;
}
