/*
 * Relays an animator's end to the slide view of a SlideFadeInListener, which is passed to
 * SlideShowView.g. Every instance casts owner this way, whatever its kind.
 */
package animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.editor.ui.SlideFadeInListener;

import com.artifex.sonui.editor.SlideShowView;

/** The end of an animator, told to its owner: kind 8 ends a slide show's fade through black (SlideFadeInListener). */
public final class ActionAnimatorListener extends AnimatorListenerAdapter {
    public final Object owner;
    public final int kind;

    public ActionAnimatorListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SlideShowView.g(((SlideFadeInListener) owner).slideView);
    }
}
