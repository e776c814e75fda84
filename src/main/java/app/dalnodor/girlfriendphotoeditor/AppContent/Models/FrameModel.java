/*
 * Holds one drawable resource id, set in the constructor and read back unchanged.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Models;

/**
 * An effect list entry: the drawable that its filter is previewed on.
 */
public class FrameModel {

    private int effect_thumb;

    public FrameModel(int effect_thumb) {
        this.effect_thumb = effect_thumb;
    }

    public int getEffect_thumb() {
        return effect_thumb;
    }
}
