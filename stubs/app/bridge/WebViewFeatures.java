// Stand-in for a renamed copy of androidx.webkit's WebViewFeatureInternal (not served here).
package app.bridge;

public final class WebViewFeatures {
  /** WEB_MESSAGE_ARRAY_BUFFER: message payloads other than strings. */
  public static final Feature messagePayload = new Feature("WEB_MESSAGE_ARRAY_BUFFER");

  private WebViewFeatures() {
  }

  /** One feature of the WebView support library. */
  public static final class Feature {
    private final String name;

    Feature(String name) {
      this.name = name;
    }

    /** Whether the installed WebView provider supports the feature; here there is no such provider. */
    public boolean isSupported() {
      // androidx.webkit asks the installed WebView provider instead of answering false.
      return false;
    }
  }
}
