/*
 * The native library "cdsdocserver": NativeServer.callStartMenus() starts the Library window in
 * the calling process, as DynamicMenusDriver.main does with no arguments.
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_COM_pribefen_cdsdoc_NativeServer_callStartMenus(JNIEnv *env, jclass cls)
{
    jclass driver = (*env)->FindClass(env, "COM/pribefen/cdsdoc/DynamicMenusDriver");
    if (driver == NULL) {
        return;
    }
    jmethodID mainMethod = (*env)->GetStaticMethodID(env, driver, "main", "([Ljava/lang/String;)V");
    if (mainMethod == NULL) {
        return;
    }
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    if (stringClass == NULL) {
        return;
    }
    jobjectArray args = (*env)->NewObjectArray(env, 0, stringClass, NULL);
    if (args == NULL) {
        return;
    }
    (*env)->CallStaticVoidMethod(env, driver, mainMethod, args);
}
