/*
 * Extends the fade tween with a cell-transition kind, a random source and an order array.
 */
package app.editor.transition;

import com.artifex.sonui.editor.AnimationLayerView;

import java.util.Random;

/**
 * A layer transition in cells (kind 0 dissolves in a random order, kind 1 a checkerboard), drawn
 * here as the tween's fade.
 */
public final class EffectAnimation extends TweenAnimation {
    public final int kind;
    public Random random;
    /**
     * Null until assigned from outside, like random; the constructor sets neither.
     */
    public int[] order;

    public EffectAnimation(int repeatCount, boolean autoReverse, int durationMs, AnimationLayerView layerView, int kind) {
        super(repeatCount, autoReverse, durationMs, layerView);
        this.kind = kind;
    }
}
