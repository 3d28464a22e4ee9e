/*
 * Stand-in for the native library "aiart" that AIArtApplication loads (System.loadLibrary("aiart"))
 * and whose stringFromJNI() it declares. It holds no secret and decodes nothing: it returns the
 * library's own name, which AuthorizationProvider uses as the Basic user name. The build compiles
 * it with gcc into target/libaiart.so (pom.xml, exec-maven-plugin); tests find it through
 * -Djava.library.path.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_solrilin_aiart_AIArtApplication_stringFromJNI(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return (*env)->NewStringUTF(env, "aiart");
}
