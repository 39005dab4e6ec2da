// Stand-in for CameraX's capture node under a shrinker name (v0.n_2): passes images and capture errors downstream.
package v0;

import java.util.function.Consumer;

import u0.p0_2;

public class n_2 {
  /** The request being captured, or null. */
  public ProcessingRequest a;

  private final Consumer<p0_2> imageEdge;
  private final Consumer<g_2> errorEdge;

  public n_2(Consumer<p0_2> imageEdge, Consumer<g_2> errorEdge) {
    this.imageEdge = imageEdge;
    this.errorEdge = errorEdge;
  }

  /** An image for the current request; without one the image is closed. */
  public void b(p0_2 image) {
    if (a == null) {
      image.close();
      return;
    }
    imageEdge.accept(image);
  }

  /** A capture error for a request. */
  public void d(g_2 error) {
    errorEdge.accept(error);
  }

  /** CameraX's ProcessingRequest: the request id. */
  public static final class ProcessingRequest {
    public final int a;

    public ProcessingRequest(int requestId) {
      a = requestId;
    }
  }
}
