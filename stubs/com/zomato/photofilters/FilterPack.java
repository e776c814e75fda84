// Stand-in for the photo filter library's FilterPack (not served): each named filter is a colour
// transform of its own (brightness, contrast, saturation, tint colour and tint amount).
package com.zomato.photofilters;

import android.content.Context;
import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.Filter;

public final class FilterPack {

    private FilterPack() {
    }

    public static Filter getBlueMessFilter(Context context) {
        // context is ignored here. The library's filters stack sub-filters such as tone curves,
        // whereas each filter here is one fixed colour matrix.
        return new Filter(10, 1.1f, 0.8f, Color.rgb(40, 80, 200), 0.25f);
    }

    public static Filter getAweStruckVibeFilter(Context context) {
        return new Filter(20, 1.2f, 1.3f, Color.rgb(255, 120, 180), 0.15f);
    }

    public static Filter getLimeStutterFilter(Context context) {
        return new Filter(0, 1.0f, 1.1f, Color.rgb(150, 230, 40), 0.25f);
    }

    public static Filter getNightWhisperFilter(Context context) {
        return new Filter(-30, 1.1f, 0.6f, Color.rgb(30, 20, 90), 0.3f);
    }

    public static Filter getAmazonFilter(Context context) {
        return new Filter(0, 1.15f, 1.2f, Color.rgb(20, 140, 70), 0.2f);
    }

    public static Filter getAdeleFilter(Context context) {
        return new Filter(10, 0.9f, 0.0f, Color.BLACK, 0f);
    }

    public static Filter getCruzFilter(Context context) {
        return new Filter(-10, 1.3f, 0.3f, Color.rgb(90, 70, 50), 0.1f);
    }

    public static Filter getMetropolis(Context context) {
        return new Filter(-20, 1.4f, 0.5f, Color.rgb(100, 110, 130), 0.2f);
    }

    public static Filter getAudreyFilter(Context context) {
        return new Filter(15, 0.85f, 0.7f, Color.rgb(255, 220, 200), 0.2f);
    }

    public static Filter getRiseFilter(Context context) {
        return new Filter(25, 1.05f, 1.1f, Color.rgb(255, 190, 90), 0.2f);
    }

    public static Filter getMarsFilter(Context context) {
        return new Filter(0, 1.2f, 1.0f, Color.rgb(220, 60, 20), 0.3f);
    }

    public static Filter getAprilFilter(Context context) {
        return new Filter(30, 0.9f, 1.2f, Color.rgb(255, 170, 200), 0.15f);
    }

    public static Filter getHaanFilter(Context context) {
        return new Filter(5, 1.25f, 0.9f, Color.rgb(60, 160, 160), 0.15f);
    }

    public static Filter getOldManFilter(Context context) {
        return new Filter(-5, 0.95f, 0.1f, Color.rgb(160, 120, 60), 0.35f);
    }

    public static Filter getClarendon(Context context) {
        return new Filter(5, 1.35f, 1.35f, Color.rgb(120, 180, 255), 0.1f);
    }

    public static Filter getStarLitFilter(Context context) {
        return new Filter(40, 1.1f, 0.9f, Color.rgb(255, 250, 210), 0.2f);
    }
}
