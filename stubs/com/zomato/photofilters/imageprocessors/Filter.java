// Stand-in for the photo filter library's Filter (not served): one colour transform, built from a
// brightness, contrast, saturation and tint, that the native NativeImageProcessor library (in
// stubs/native) applies to every pixel of the bitmap.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Holds one fixed matrix built in its constructor, unlike the library's Filter, which starts empty
 * and applies, in order, the sub-filters added through addSubFilter.
 */
public class Filter {

    /** Luminance weights for the saturation step. */
    private static final float[] LUMA = {0.213f, 0.715f, 0.072f};

    /** Rows for red, green, blue and alpha: four channel weights (r, g, b, a) and an offset. */
    private final float[] matrix = new float[20];

    /**
     * brightness is added to each channel, contrast scales it about 128, saturation 0 is grey and 1
     * unchanged, and tintAmount (0 to 1) mixes the result toward the tint colour.
     */
    public Filter(float brightness, float contrast, float saturation, int tint, float tintAmount) {
        int[] tintChannels = {Color.red(tint), Color.green(tint), Color.blue(tint)};
        float keep = 1 - tintAmount;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float weight = (1 - saturation) * LUMA[column] + (row == column ? saturation : 0);
                matrix[row * 5 + column] = keep * contrast * weight;
            }
            matrix[row * 5 + 4] = keep * (128 * (1 - contrast) + brightness) + tintAmount * tintChannels[row];
        }
        matrix[18] = 1;
    }

    /** Changes the pixels of the given mutable bitmap and returns it. */
    public Bitmap processFilter(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        applyColorMatrix(pixels, matrix);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static native void applyColorMatrix(int[] pixels, float[] matrix);
}
