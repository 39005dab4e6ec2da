// Stand-in for a renamed library configuration class (only its nested Entry is named by callers).
package app.media;

public class CameraConfig {
  /** One configuration entry. */
  public static class Entry {
  }
}
