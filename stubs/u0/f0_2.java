// Stand-in for a CameraX image-reader wrapper under a shrinker name (u0.f0_2): counts arriving images and takes them in.
package u0;

import java.util.function.Consumer;

import w0.d0;

public class f0_2 {
  /** Guards c. */
  public final Object a = new Object();
  /** Images announced by the reader and not yet taken. */
  public int c;

  private final Consumer<p0_2> imageSink;

  public f0_2(Consumer<p0_2> imageSink) {
    this.imageSink = imageSink;
  }

  /** Takes one announced image from imageReader and hands it to the sink. */
  public void k(d0 imageReader) {
    synchronized (a) {
      if (c <= 0) {
        return;
      }
      c--;
    }
    p0_2 image = imageReader.a();
    if (image != null) {
      imageSink.accept(image);
    }
  }
}
