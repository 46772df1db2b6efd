/*
 * Stand-in for the native library "encrypt" (libencrypt.so) that
 * com.veldania.souyue.utils.ZSSecret loads; no registry serves the original.
 *
 * ZSSecret.encrypt(String): its own simple reversible encoding, not the original's.
 *   The string's (modified) UTF-8 bytes are XORed with the repeating key
 *   "zmall-stand-in" and written as lowercase hex. A null argument gives null.
 *   To decode: hex-decode, XOR with the same key, read as UTF-8.
 * Md5KeyUtils.md5(String): the real MD5 of the string's UTF-8 bytes, as 32
 *   lowercase hex digits. Md5KeyUtils does not load the library itself:
 *   ZSSecret's class initialization must have run first.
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

/* ---- MD5 (RFC 1321) ---- */

static const uint32_t MD5_K[64] = {
    0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
    0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
    0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
    0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
    0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
    0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
    0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
    0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391
};

static const uint8_t MD5_S[64] = {
    7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22,
    5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20,
    4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23,
    6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21
};

static void md5_block(uint32_t h[4], const uint8_t *p)
{
    uint32_t m[16], a = h[0], b = h[1], c = h[2], d = h[3], f, t;
    int i, g;

    for (i = 0; i < 16; i++)
        m[i] = (uint32_t)p[i * 4] | (uint32_t)p[i * 4 + 1] << 8
             | (uint32_t)p[i * 4 + 2] << 16 | (uint32_t)p[i * 4 + 3] << 24;
    for (i = 0; i < 64; i++) {
        if (i < 16) {
            f = (b & c) | (~b & d);
            g = i;
        } else if (i < 32) {
            f = (d & b) | (~d & c);
            g = (5 * i + 1) & 15;
        } else if (i < 48) {
            f = b ^ c ^ d;
            g = (3 * i + 5) & 15;
        } else {
            f = c ^ (b | ~d);
            g = (7 * i) & 15;
        }
        t = a + f + MD5_K[i] + m[g];
        a = d;
        d = c;
        c = b;
        b = b + ((t << MD5_S[i]) | (t >> (32 - MD5_S[i])));
    }
    h[0] += a;
    h[1] += b;
    h[2] += c;
    h[3] += d;
}

/* Writes the MD5 of data[0..len) as 32 lowercase hex digits and a NUL into out. */
static void md5_hex(const uint8_t *data, size_t len, char out[33])
{
    uint32_t h[4] = { 0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476 };
    uint8_t tail[128];
    uint64_t bits = (uint64_t)len * 8;
    size_t done = len - len % 64, rest = len % 64, tail_len, i;

    for (i = 0; i < done; i += 64)
        md5_block(h, data + i);
    memset(tail, 0, sizeof(tail));
    memcpy(tail, data + done, rest);
    tail[rest] = 0x80;
    tail_len = rest < 56 ? 64 : 128;
    for (i = 0; i < 8; i++)
        tail[tail_len - 8 + i] = (uint8_t)(bits >> (8 * i));
    for (i = 0; i < tail_len; i += 64)
        md5_block(h, tail + i);
    for (i = 0; i < 16; i++) {
        uint8_t v = (uint8_t)(h[i / 4] >> (8 * (i % 4)));
        out[i * 2] = HEX[v >> 4];
        out[i * 2 + 1] = HEX[v & 15];
    }
    out[32] = '\0';
}

/* ---- JNI ---- */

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

JNIEXPORT jstring JNICALL
Java_com_veldania_souyue_utils_Md5KeyUtils_md5(JNIEnv *env, jclass clazz, jstring cur_time)
{
    const char *in = (*env)->GetStringUTFChars(env, cur_time, NULL);
    char out[33];

    md5_hex((const uint8_t *)in, strlen(in), out);
    (*env)->ReleaseStringUTFChars(env, cur_time, in);
    return (*env)->NewStringUTF(env, out);
}
