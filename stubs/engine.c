/*
 * Stand-in for the game's native engine (the library that ShareActivity loads).
 * It draws and plays nothing: each native method only reports its call and its
 * arguments through android.util.Log under the tag "engine", so that a run shows,
 * and a test reads, what the engine received. ProxyServer's z and b return 0.
 * Built by the Maven build as lib.so, the file System.loadLibrary("") looks for.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *format, ...) {
    char message[1024];
    va_list args;
    va_start(args, format);
    vsnprintf(message, sizeof message, format, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "engine"), (*env)->NewStringUTF(env, message));
}

/* Copies a Java string into buffer, or "null". */
static const char *text(JNIEnv *env, jstring string, char *buffer, size_t size) {
    if (string == NULL) {
        return "null";
    }
    const char *chars = (*env)->GetStringUTFChars(env, string, NULL);
    snprintf(buffer, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, string, chars);
    return buffer;
}

#define TEXT(name, string) char name##_buffer[256]; const char *name = text(env, string, name##_buffer, sizeof name##_buffer)

/* GameView */
JNIEXPORT void JNICALL Java_app_game_GameView_b(JNIEnv *env, jclass c) { report(env, "b()"); }

JNIEXPORT void JNICALL Java_app_game_GameView_f(JNIEnv *env, jclass c, jstring s) {
    TEXT(value, s);
    report(env, "f(%s)", value);
}

JNIEXPORT void JNICALL Java_app_game_GameView_h(JNIEnv *env, jclass c, jboolean focused) {
    report(env, "h(%s)", focused ? "true" : "false");
}

JNIEXPORT void JNICALL Java_app_game_GameView_n(JNIEnv *env, jclass c, jint event) { report(env, "n(%d)", event); }

JNIEXPORT void JNICALL Java_app_game_GameView_refreshLayout(JNIEnv *env, jclass c) { report(env, "refreshLayout()"); }

JNIEXPORT void JNICALL Java_app_game_GameView_p(JNIEnv *env, jclass c, jobject frame) {
    jclass bitmap = (*env)->GetObjectClass(env, frame);
    jint width = (*env)->CallIntMethod(env, frame, (*env)->GetMethodID(env, bitmap, "getWidth", "()I"));
    jint height = (*env)->CallIntMethod(env, frame, (*env)->GetMethodID(env, bitmap, "getHeight", "()I"));
    report(env, "p(%dx%d)", width, height);
}

JNIEXPORT void JNICALL Java_app_game_GameView_t(JNIEnv *env, jclass c, jint action, jint x, jint y) {
    report(env, "t(%d, %d, %d)", action, x, y);
}

JNIEXPORT void JNICALL Java_app_game_GameView_setActive(JNIEnv *env, jclass c, jboolean active) {
    report(env, "setActive(%s)", active ? "true" : "false");
}

JNIEXPORT void JNICALL Java_app_game_GameView_v(JNIEnv *env, jclass c, jobject context, jobject assets,
        jint width, jint height, jdouble scaleX, jdouble scaleY, jdouble xdpi, jdouble ydpi, jint language,
        jstring sourceDir, jstring filesDir, jstring cacheDir) {
    TEXT(source, sourceDir);
    TEXT(files, filesDir);
    TEXT(cache, cacheDir);
    report(env, "v(%d, %d, %g, %g, %g, %g, %d, %s, %s, %s)", width, height, scaleX, scaleY, xdpi, ydpi, language,
           source, files, cache);
}

JNIEXPORT void JNICALL Java_app_game_GameView_release(JNIEnv *env, jclass c) { report(env, "release()"); }

/* ShareActivity */
JNIEXPORT void JNICALL Java_app_game_ShareActivity_d(JNIEnv *env, jclass c, jstring platform, jstring json) {
    TEXT(name, platform);
    TEXT(data, json);
    report(env, "d(%s, %s)", name, data);
}

JNIEXPORT void JNICALL Java_app_game_ShareActivity_s(JNIEnv *env, jclass c, jstring platform, jstring json) {
    TEXT(name, platform);
    TEXT(data, json);
    report(env, "s(%s, %s)", name, data);
}

/* SpeechHelper */
JNIEXPORT void JNICALL Java_app_game_SpeechHelper_s(JNIEnv *env, jclass c, jint language) {
    report(env, "s(%d)", language);
}

/* ProxyServer */
JNIEXPORT jint JNICALL Java_app_game_ProxyServer_z(JNIEnv *env, jclass c, jstring url) {
    TEXT(value, url);
    report(env, "z(%s)", value);
    return 0;
}

JNIEXPORT jint JNICALL Java_app_game_ProxyServer_b(JNIEnv *env, jclass c, jstring url, jbyteArray buffer,
        jint offset, jint length) {
    TEXT(value, url);
    report(env, "b(%s, %d, %d)", value, offset, length);
    return 0;
}

/* BluetoothManager */
JNIEXPORT void JNICALL Java_app_bluetooth_BluetoothManager_q(JNIEnv *env, jclass c) { report(env, "q()"); }

JNIEXPORT void JNICALL Java_app_bluetooth_BluetoothManager_h(JNIEnv *env, jclass c) { report(env, "h()"); }

JNIEXPORT void JNICALL Java_app_bluetooth_BluetoothManager_s(JNIEnv *env, jclass c, jstring name, jstring address,
        jboolean hasService) {
    TEXT(device, name);
    TEXT(where, address);
    report(env, "s(%s, %s, %s)", device, where, hasService ? "true" : "false");
}

JNIEXPORT void JNICALL Java_app_bluetooth_BluetoothManager_o(JNIEnv *env, jclass c, jstring name, jstring address,
        jboolean hasService) {
    TEXT(device, name);
    TEXT(where, address);
    report(env, "o(%s, %s, %s)", device, where, hasService ? "true" : "false");
}
