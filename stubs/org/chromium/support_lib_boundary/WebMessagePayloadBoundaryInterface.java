// Stand-in for the WebView support-library boundary interface of the same name (androidx.webkit, not served here).
package org.chromium.support_lib_boundary;

public interface WebMessagePayloadBoundaryInterface {
  /** 0 for a string payload, 1 for an array buffer. */
  int getType();

  String getAsString();

  byte[] getAsArrayBuffer();
}
