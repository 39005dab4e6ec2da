/*
 * A wait entry queued on an AnimationTarget by SlideShowAnimator; the constructor leaves every
 * reference null except an empty pending list, and sets eventId to -1.
 */
package app.editor.ui;

import java.util.ArrayList;
import java.util.Date;

/** Animation wait command data. */
public final class AnimationWait {
  public final ArrayList pendingEvents;
  public Date deadline;
  public AnimationTarget triggerLayer;
  public AnimationTarget chainedLayer;
  public int eventId;
  public Date createdAt;

  public AnimationWait() {
    pendingEvents = new ArrayList();
    deadline = null;
    triggerLayer = null;
    chainedLayer = null;
    eventId = -1;
    createdAt = null;
  }
}
