/*
 * Holds one drawable resource id, fixed at construction and only read after.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Models;

/**
 * A suit list entry: the drawable shown as its thumbnail.
 */
public class SuitModel {

    private int thumbId;

    public SuitModel(int thumbId) {
        this.thumbId = thumbId;
    }

    public int getThumbId() {
        return thumbId;
    }
}
