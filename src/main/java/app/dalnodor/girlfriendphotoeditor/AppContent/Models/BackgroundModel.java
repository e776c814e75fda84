/*
 * Holds two drawable resource ids set once in the constructor; with no setters, an entry never
 * changes.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Models;

/**
 * A list entry: the drawable shown as its thumbnail and the drawable laid on the photo when chosen.
 */
public class BackgroundModel {

    private int thum;
    private int frame;

    public BackgroundModel(int thum, int frame) {
        this.thum = thum;
        this.frame = frame;
    }

    public int getThum() {
        return thum;
    }

    public int getFrame() {
        return frame;
    }
}
