// Stand-in for androidx.tracing Trace's section-label truncation (private in the library) under a renamed name.
package app.tracing;

public final class TraceNames {
  private static final int MAX_TRACE_LABEL_LENGTH = 127;

  public static String sectionName(String label) {
    return label.length() <= MAX_TRACE_LABEL_LENGTH ? label : label.substring(0, MAX_TRACE_LABEL_LENGTH);
  }
}
