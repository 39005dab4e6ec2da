// Stand-in for CameraX's ZslControlImpl under a shrinker name (n0.Q0_2): keeps the latest images in a ring buffer.
package n0;

import java.util.ArrayDeque;

import u0.p0_2;

public class Q0_2 {
  public final ImageRingBuffer b = new ImageRingBuffer(3);

  /** CameraX's ZslRingBuffer: holds at most capacity images and closes the oldest when full. */
  public static final class ImageRingBuffer {
    private final int capacity;
    private final ArrayDeque<p0_2> images = new ArrayDeque<>();

    public ImageRingBuffer(int capacity) {
      this.capacity = capacity;
    }

    /** Adds image (enqueue). */
    public void B(p0_2 image) {
      p0_2 dropped = null;
      synchronized (images) {
        if (images.size() >= capacity) {
          dropped = images.removeFirst();
        }
        images.addLast(image);
      }
      if (dropped != null) {
        dropped.close();
      }
    }
  }
}
