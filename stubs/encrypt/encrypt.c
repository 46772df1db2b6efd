/*
 * Stand-in for the native library "encrypt" (libencrypt.so) that
 * com.veldania.souyue.utils.ZSSecret loads; no registry serves the original.
 *
 * ZSSecret.encrypt(String): its own simple reversible encoding, not the original's.
 *   The string's (modified) UTF-8 bytes are XORed with the repeating key
 *   "zmall-stand-in" and written as lowercase hex. A null argument gives null.
 *   To decode: hex-decode, XOR with the same key, read as UTF-8.
 *
 * Build:
 *   gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *       -o <out>/libencrypt.so stubs/encrypt/encrypt.c
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

static const char XOR_KEY[] = "zmall-stand-in";
static const char HEX[] = "0123456789abcdef";

JNIEXPORT jstring JNICALL
Java_com_veldania_souyue_utils_ZSSecret_encrypt(JNIEnv *env, jclass clazz, jstring userAgent)
{
    const char *in;
    size_t len, key_len = sizeof(XOR_KEY) - 1, i;
    char *out;
    jstring result;

    if (userAgent == NULL)
        return NULL;
    in = (*env)->GetStringUTFChars(env, userAgent, NULL);
    len = strlen(in);
    out = malloc(len * 2 + 1);
    for (i = 0; i < len; i++) {
        uint8_t v = (uint8_t)in[i] ^ (uint8_t)XOR_KEY[i % key_len];
        out[i * 2] = HEX[v >> 4];
        out[i * 2 + 1] = HEX[v & 15];
    }
    out[len * 2] = '\0';
    (*env)->ReleaseStringUTFChars(env, userAgent, in);
    result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}
