/*
 * Declares a single callback, removeBorder, that takes and returns nothing.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.StickerView;

public interface OnTouch {

    void removeBorder();
}
