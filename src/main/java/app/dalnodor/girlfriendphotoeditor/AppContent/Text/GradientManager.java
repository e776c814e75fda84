/*
 * Each call builds a fresh diagonal gradient from (0, 0) to the stored size with two random opaque
 * colours. CLAMP repeats the end colours beyond that line.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;

import java.util.Random;

/**
 * Makes linear gradients across a given size, from one corner to the other.
 */
public class GradientManager {

    private Point size;
    private Random random = new Random();

    public GradientManager(Context context, Point size) {
        // The Point is kept by reference, so later changes to it reach later gradients.
        this.size = size;
    }

    /** A new gradient between two colours picked at random on every call. */
    public LinearGradient getRandomLinearGradient() {
        return new LinearGradient(0, 0, size.x, size.y, randomColor(), randomColor(), Shader.TileMode.CLAMP);
    }

    private int randomColor() {
        // Each channel is from 0 to 255, and Color.rgb makes the colour fully opaque.
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }
}
