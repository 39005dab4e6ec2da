/*
 * Plays a slide's animation command stream. runCommands walks the commands from commandIndex and
 * resolves each one to a per-layer AnimationTarget, found or created by layer number. Render and
 * dispose commands swap AnimationLayerViews on the page layout. Wait commands append AnimationWait
 * entries to the layer's queue, and every other handled command becomes a timed animation added to
 * the layer. startTimer drives playback with a fixed-rate timer task, but only while
 * allWaitsFinished reports remaining work. Both layers and commands must be assigned before these
 * methods run.
 */
package app.editor.ui;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.artifex.solib.SODoc;
import com.artifex.solib.SOPage;
import com.artifex.solib.animation.SOAnimationColourEffectCommand;
import com.artifex.solib.animation.SOAnimationCommand;
import com.artifex.solib.animation.SOAnimationDisposeCommand;
import com.artifex.solib.animation.SOAnimationFadeCommand;
import com.artifex.solib.animation.SOAnimationMoveCommand;
import com.artifex.solib.animation.SOAnimationPlotCommand;
import com.artifex.solib.animation.SOAnimationRenderCommand;
import com.artifex.solib.animation.SOAnimationRotateCommand;
import com.artifex.solib.animation.SOAnimationScaleCommand;
import com.artifex.solib.animation.SOAnimationSetOpacityCommand;
import com.artifex.solib.animation.SOAnimationSetPositionCommand;
import com.artifex.solib.animation.SOAnimationSetTransformCommand;
import com.artifex.solib.animation.SOAnimationSetVisibilityCommand;
import com.artifex.solib.animation.SOAnimationWaitForEventCommand;
import com.artifex.solib.animation.SOAnimationWaitForLayerCommand;
import com.artifex.solib.animation.SOAnimationWaitForTimeCommand;
import com.artifex.sonui.editor.AnimationLayerView;
import com.artifex.sonui.editor.SlideShowPageLayout;

import app.explorer.DocCallbackAdapter;
import app.editor.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;

/**
 * Slide show animator.
 *
 * <p>This is called to animate a given animation command stream.
 */
public final class SlideShowAnimator {
  public final SlideShowPageLayout pageLayout;
  public boolean running;
  public boolean started;
  /**
   * Position of the next command runCommands will take.
   */
  public int commandIndex;
  /**
   * One AnimationTarget per layer number, in order of first use; the constructor leaves it null,
   * so it must be assigned before runCommands or allWaitsFinished.
   */
  public ArrayList layers;
  /**
   * Null until startTimer creates it; while non-null, startTimer schedules nothing further.
   */
  public Timer timer;
  public final SODoc doc;
  public final SOPage page;
  /**
   * Command stream to play; runCommands reads its length on every step, so it must be set first.
   */
  public SOAnimationCommand[] commands;

  public SlideShowAnimator(SODoc doc, SOPage page, SlideShowPageLayout pageLayout) {
    this.doc = doc;
    this.page = page;
    running = false;
    started = true;
    this.pageLayout = pageLayout;
  }

  /**
   * Starts ticking only when no timer exists yet and some layer still has work. AnimatorTimerTask
   * mode 0 then runs at once and every 33 ms after that, about 30 times a second.
   */
  public static void startTimer(SlideShowAnimator animator) {
    if (animator.timer == null && !animator.allWaitsFinished()) {
      SlideShowPageLayout pageLayout = animator.pageLayout;
      if (pageLayout.animator != null) {
        pageLayout.getPageNumber();
      }
      animator.timer = new Timer();
      AnimatorTimerTask animatorTimerTask = new AnimatorTimerTask(animator, 0);
      animator.timer.scheduleAtFixedRate(animatorTimerTask, 0L, 33L);
    }
  }

  /**
   * Returns true when every layer has no pending animations and a queue that is empty or headed by
   * an event wait (eventId other than -1). Example: queues [] and [wait with eventId 3] give true,
   * while a head wait with eventId -1, such as a time or layer wait, gives false. An empty layer
   * list also gives true.
   */
  public final boolean allWaitsFinished() {
    Iterator iterator = layers.iterator();
    AnimationTarget animationTarget;
    do {
      if (!iterator.hasNext()) {
        return true;
      }
      animationTarget = (AnimationTarget) iterator.next();
      if (animationTarget.pending.size() > 0) {
        return false;
      }
    } while (animationTarget.queue.size() <= 0
        || !animationTarget.queue.isEmpty()
            && ((AnimationWait) animationTarget.queue.get(0)).eventId != -1);
    return false;
  }

  /**
   * Linear search on index in which the first match wins. A missing layer is created with this
   * animator and appended, so repeated layer numbers reuse one target.
   */
  public final AnimationTarget getOrCreateLayer(int layer) {
    AnimationTarget target = null;
    for (Object oCur : layers) {
      AnimationTarget cur = (AnimationTarget) oCur;
      if (cur.index == layer) {
        target = cur;
        break;
      }
    }
    if (target == null) {
      AnimationTarget target2 = new AnimationTarget(this, layer);
      layers.add(target2);
      return target2;
    } else {
      return target;
    }
  }

  /**
   * Runs commands in order until the list ends or a wait-for-event command is queued. Every
   * command first resolves its target through com.b, creating it if needed, so even a dispose for
   * an unknown layer adds an empty target.
   */
  public final void runCommands() {
    while (true) {
      int iCom = commandIndex;
      if (iCom >= commands.length) {
        break;
      }
      // The index moves on before the command runs, so a return from inside the loop resumes at
      // the following command.
      commandIndex = iCom + 1;
      SOAnimationCommand com = commands[iCom];
      AnimationTarget layer = getOrCreateLayer(com.b);
      if (com instanceof SOAnimationRenderCommand) {
        SOAnimationRenderCommand com2 = (SOAnimationRenderCommand) com;
        AnimationLayerView prevView = layer.layerView;
        // An existing view is released, detached and the layout invalidated before its replacement
        // is built, so one layer never holds two views.
        if (prevView != null) {
          prevView.c(true);
          pageLayout.removeView(layer.layerView);
          pageLayout.invalidate();
        }
        AnimationLayerView newView =
            new AnimationLayerView(
                pageLayout.getContext(),
                doc,
                page,
                com2.a,
                new PointF(com2.d.x, com2.d.y),
                new RectF(com2.e, com2.f, com2.g, com2.h),
                pageLayout.pool);
        int width = pageLayout.frame.getWidth();
        int height = pageLayout.frame.getHeight();
        SOPage layerPage = newView.page;
        // The scale is the smaller of the two fit factors so the whole page fits the frame. For
        // example, factors (0.5, 0.8) give 0.5. A view without a page is not scaled here.
        if (layerPage != null) {
          PointF sc = layerPage.zoomToFitRect(width, height);
          newView.a(Math.min(sc.x, sc.y));
        }
        pageLayout.layers.add(newView);
        layer.layerView = newView;
        newView.e(new DocCallbackAdapter(newView, 1));
      } else if (com instanceof SOAnimationDisposeCommand) {
        SOAnimationDisposeCommand com3 = (SOAnimationDisposeCommand) com;
        AnimationLayerView prevView2 = layer.layerView;
        if (prevView2 != null) {
          prevView2.c(true);
          pageLayout.removeView(layer.layerView);
          pageLayout.invalidate();
        }
      } else if (com instanceof SOAnimationWaitForTimeCommand) {
        SOAnimationWaitForTimeCommand com4 = (SOAnimationWaitForTimeCommand) com;
        AnimationWait wait = new AnimationWait();
        wait.createdAt = new Date();
        // Deadline is now plus the command's seconds converted to milliseconds and truncated. For
        // example, 1.5 gives now + 1500 ms.
        wait.deadline =
            new Date(
                new Date().getTime()
                    + (long) ((1000.0f * com4.a)));
        layer.queue.add(wait);
      } else if (com instanceof SOAnimationWaitForLayerCommand) {
        SOAnimationWaitForLayerCommand com5 = (SOAnimationWaitForLayerCommand) com;
        int mode = com5.c;
        AnimationTarget trigger = getOrCreateLayer(com5.a);
        // Mode 1 waits until the trigger's latest animation ends and records the trigger as
        // triggerLayer. Any other mode puts a completion at time 0 on the trigger and records it
        // as chainedLayer.
        if (mode == 1) {
          BaseAnimation completion = new CompletionAnimation(trigger.host, layer, 0);
          float mostLater = 0.0f;
          ArrayList pendingAnims;
          // When the trigger already has queued waits, the animations gathered in the wait that
          // ArrayUtil.fromEnd selects are measured instead of trigger.pending.
          if (!trigger.queue.isEmpty()) {
            AnimationWait asyncAnims = (AnimationWait) ArrayUtil.fromEnd(1, trigger.queue);
            pendingAnims = asyncAnims.pendingEvents;
          } else {
            pendingAnims = trigger.pending;
          }
          Iterator iterator = pendingAnims.iterator();
          while (iterator.hasNext()) {
            BaseAnimation anim = (BaseAnimation) iterator.next();
            // End of the last cycle: start fromValue plus repeatCount cycles of toValue. For
            // example, 0.5 + 3 × 2.0 = 6.5, and the largest such end becomes the completion's
            // start.
            float engTime = (anim.repeatCount * anim.toValue) + anim.fromValue;
            if (engTime > mostLater) {
              mostLater = engTime;
            }
          }
          completion.fromValue = mostLater;
          completion.toValue = 0.001f;
          trigger.addAnimation(completion);
          AnimationWait wait2 = new AnimationWait();
          wait2.createdAt = new Date();
          wait2.triggerLayer = trigger;
          layer.queue.add(wait2);
        } else {
          BaseAnimation completion2 = new CompletionAnimation(trigger.host, layer, 1);
          completion2.fromValue = 0.0f;
          completion2.toValue = 0.001f;
          trigger.addAnimation(completion2);
          AnimationWait wait3 = new AnimationWait();
          wait3.createdAt = new Date();
          wait3.chainedLayer = trigger;
          layer.queue.add(wait3);
        }
      } else if (com instanceof SOAnimationWaitForEventCommand) {
        int eventId = ((SOAnimationWaitForEventCommand) com).a;
        AnimationWait wait4 = new AnimationWait();
        wait4.createdAt = new Date();
        wait4.eventId = eventId;
        layer.queue.add(wait4);
        // Returns without checking for the end of the list. Because commandIndex already points
        // past this wait, the next call continues with the following command.
        return;
      } else if (com instanceof SOAnimationPlotCommand) {
        SOAnimationPlotCommand cmdPage = (SOAnimationPlotCommand) com;
        PageShowAnimation anim2 = new PageShowAnimation(this);
        anim2.fromValue = cmdPage.a;
        // Instant commands get a 0.001 duration, so they take place at fromValue and finish almost
        // at once.
        anim2.toValue = 0.001f;
        anim2.offset = cmdPage.c;
        anim2.page = cmdPage.d;
        layer.addAnimation(anim2);
      } else if (com instanceof SOAnimationSetVisibilityCommand) {
        SOAnimationSetVisibilityCommand cmdVisible = (SOAnimationSetVisibilityCommand) com;
        VisibilityAnimation anim3 = new VisibilityAnimation(this);
        anim3.fromValue = cmdVisible.a;
        anim3.toValue = 0.001f;
        anim3.visible = cmdVisible.c;
        layer.addAnimation(anim3);
      } else if (com instanceof SOAnimationSetPositionCommand) {
        SOAnimationSetPositionCommand cmdZpos = (SOAnimationSetPositionCommand) com;
        ColourEffectAnimation anim4 = new ColourEffectAnimation(this, 1);
        anim4.fromValue = cmdZpos.a;
        anim4.toValue = 0.001f;
        anim4.effect = cmdZpos.c;
        layer.addAnimation(anim4);
      } else if (com instanceof SOAnimationSetOpacityCommand) {
        SOAnimationSetOpacityCommand cmdOpacity = (SOAnimationSetOpacityCommand) com;
        ValueAnimation anim5 = new ValueAnimation(this);
        anim5.fromValue = cmdOpacity.a;
        anim5.toValue = 0.001f;
        anim5.value = cmdOpacity.c;
        layer.addAnimation(anim5);
      } else if (com instanceof SOAnimationSetTransformCommand) {
        SOAnimationSetTransformCommand cmdTransform = (SOAnimationSetTransformCommand) com;
        ColourEffectAnimation anim6 = new ColourEffectAnimation(this, 2);
        anim6.fromValue = cmdTransform.a;
        anim6.toValue = 0.001f;
        // The six matrix values are written into the SOTransform already held in effect; the cast
        // throws ClassCastException if effect holds any other type.
        com.artifex.solib.SOTransform matrix = (com.artifex.solib.SOTransform) anim6.effect;
        matrix.a =
            cmdTransform.c;
        matrix.b = cmdTransform.d;
        matrix.c = cmdTransform.e;
        matrix.d = cmdTransform.f;
        matrix.e = cmdTransform.g;
        matrix.f =
            cmdTransform.h;
        layer.addAnimation(anim6);
      } else if (com instanceof SOAnimationMoveCommand) {
        SOAnimationMoveCommand cmdMove = (SOAnimationMoveCommand) com;
        PanAnimation anim7 = new PanAnimation(this);
        // Animated commands copy the shared timing fields (yoyo, reversed, repeatCount, start and
        // per-cycle length) and then their own endpoints and time.
        anim7.yoyo = cmdMove.i;
        anim7.reversed = cmdMove.h;
        anim7.repeatCount = cmdMove.g;
        anim7.fromValue = cmdMove.j;
        anim7.toValue = cmdMove.k;
        anim7.from = cmdMove.a;
        anim7.to = cmdMove.c;
        anim7.time = cmdMove.d;
        layer.addAnimation(anim7);
      } else if (com instanceof SOAnimationFadeCommand) {
        SOAnimationFadeCommand cmdFade = (SOAnimationFadeCommand) com;
        // The fade receives the layer's view as it is when the command is queued; this is null if
        // no render command has run for the layer yet.
        AnimationLayerView target = layer.layerView;
        FadeCommandAnimation anim8 = new FadeCommandAnimation(this, cmdFade, target);
        anim8.yoyo = cmdFade.i;
        anim8.reversed = cmdFade.h;
        anim8.repeatCount = cmdFade.g;
        anim8.fromValue = cmdFade.j;
        anim8.toValue = cmdFade.k;
        anim8.startValue = cmdFade.d;
        anim8.endValue = cmdFade.e;
        anim8.time = cmdFade.f;
        layer.addAnimation(anim8);
      } else if (com instanceof SOAnimationScaleCommand) {
        SOAnimationScaleCommand cmdScale = (SOAnimationScaleCommand) com;
        PositionAnimation anim9 = new PositionAnimation(this);
        anim9.yoyo = cmdScale.i;
        anim9.reversed = cmdScale.h;
        anim9.repeatCount = cmdScale.g;
        anim9.fromValue = cmdScale.j;
        anim9.toValue = cmdScale.k;
        anim9.fromXscale = cmdScale.a;
        anim9.fromYscale = cmdScale.c;
        anim9.toXscale = cmdScale.d;
        anim9.toYscale = cmdScale.e;
        anim9.time = cmdScale.l;
        layer.addAnimation(anim9);
      } else if (com instanceof SOAnimationRotateCommand) {
        SOAnimationRotateCommand cmdRotate = (SOAnimationRotateCommand) com;
        ScaleAnimation anim10 = new ScaleAnimation(this);
        anim10.yoyo = cmdRotate.i;
        anim10.reversed = cmdRotate.h;
        anim10.repeatCount = cmdRotate.g;
        anim10.fromValue = cmdRotate.j;
        anim10.toValue = cmdRotate.k;
        anim10.from = cmdRotate.c;
        anim10.to = cmdRotate.d;
        anim10.time = cmdRotate.e;
        layer.addAnimation(anim10);
      } else if (com instanceof SOAnimationColourEffectCommand) {
        SOAnimationColourEffectCommand cmdEffect = (SOAnimationColourEffectCommand) com;
        AnimationLayerView target2 = layer.layerView;
        // Uses the same capture of the current view as the fade branch. Commands of any other type
        // fall through and only create their target.
        BaseAnimation anim11 = new ColourEffectAnimation(this, cmdEffect, target2);
        anim11.yoyo = cmdEffect.i;
        anim11.reversed = cmdEffect.h;
        anim11.repeatCount = cmdEffect.g;
        anim11.fromValue = cmdEffect.j;
        anim11.toValue = cmdEffect.k;
        layer.addAnimation(anim11);
      }
      // Ends the walk after the last command; a later call returns at once because the loop start
      // checks the index too.
      if (commandIndex == commands.length) {
        return;
      }
    }
  }
}
