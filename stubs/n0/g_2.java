// Stand-in for a merged CameraX lambda under a shrinker name (n0.g_2): camera-control tasks.
package n0;

public final class g_2 implements Runnable {
  private final int classId;
  private final v0_2 control;
  private final Object argument;

  /** classId 6 removes result listener argument from control; 7 triggers AE precapture for completer argument. */
  public g_2(int classId, v0_2 control, Object argument) {
    this.classId = classId;
    this.control = control;
    this.argument = argument;
  }

  @Override
  public void run() {
    switch (classId) {
      case 6:
        control.resultListeners.remove((O_2) argument);
        break;
      case 7:
        control.h.e((U0.f_2.a_2) argument);
        break;
      default:
        throw new IllegalStateException("unknown task kind " + classId);
    }
  }
}
