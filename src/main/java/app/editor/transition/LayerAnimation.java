/*
 * Adds a fixed integer transition kind to the fade tween, passing timing, repetition and the layer
 * view straight to it.
 */
package app.editor.transition;

import com.artifex.sonui.editor.AnimationLayerView;

/** A layer transition of a kind (wipe, blinds, strips ...), drawn here as the tween's fade. */
public final class LayerAnimation extends TweenAnimation {
    public final int kind;

    public LayerAnimation(int repeatCount, boolean autoReverse, int durationMs, AnimationLayerView layerView, int kind) {
        super(repeatCount, autoReverse, durationMs, layerView);
        this.kind = kind;
    }
}
