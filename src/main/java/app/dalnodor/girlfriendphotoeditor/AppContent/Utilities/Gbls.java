/*
 * One static, mutable Bitmap reference; each reader sees whatever was assigned last.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Utilities;

import android.graphics.Bitmap;

/**
 * The photo handed from screen to screen: picked on the start screen, flattened by the edit screen.
 */
public class Gbls {

    public static Bitmap selectedBitmap;
}
