/* Stand-in for the photo filter library's native NativeImageProcessor: applies a Filter's colour
 * matrix (rows for red, green, blue and alpha, each four weights and an offset) to ARGB pixels. */
#include <jni.h>

static unsigned int channel(const jfloat *row, float r, float g, float b, float a)
{
    float value = row[0] * r + row[1] * g + row[2] * b + row[3] * a + row[4];
    return value < 0 ? 0 : value > 255 ? 255 : (unsigned int) (value + 0.5f);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_Filter_applyColorMatrix(
        JNIEnv *env, jclass cls, jintArray pixelArray, jfloatArray matrixArray)
{
    jsize count = (*env)->GetArrayLength(env, pixelArray);
    jint *pixels = (*env)->GetIntArrayElements(env, pixelArray, NULL);
    jfloat *m = (*env)->GetFloatArrayElements(env, matrixArray, NULL);
    for (jsize i = 0; i < count; i++) {
        unsigned int p = (unsigned int) pixels[i];
        float a = p >> 24, r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
        pixels[i] = (jint) (channel(m + 15, r, g, b, a) << 24 | channel(m, r, g, b, a) << 16
                | channel(m + 5, r, g, b, a) << 8 | channel(m + 10, r, g, b, a));
    }
    (*env)->ReleaseFloatArrayElements(env, matrixArray, m, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, pixelArray, pixels, 0);
}
