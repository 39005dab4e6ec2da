// Stand-in for a renamed copy of androidx.webkit's WebMessageCompat (not served here).
package webmessage;

public class WebMessage {
  private final String data;
  private final byte[] arrayBuffer;

  public WebMessage(String data) {
    this.data = data;
    this.arrayBuffer = null;
  }

  public WebMessage(byte[] arrayBuffer) {
    this.data = null;
    this.arrayBuffer = arrayBuffer;
  }

  /** The string payload; a message made from an array buffer has none, as in WebMessageCompat. */
  public String getData() {
    if (arrayBuffer != null) {
      throw new IllegalStateException("Wrong data accessor type detected. ArrayBuffer expected, but got String");
    }
    return data;
  }
}
