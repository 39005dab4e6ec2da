// Stand-in for a renamed copy of androidx.webkit's WebMessageCompat (not served here).
package webmessage;

public class WebMessage {
  private final String data;
  /**
   * Nothing here reads this buffer back, while WebMessageCompat returns it through getArrayBuffer.
   */
  private final byte[] arrayBuffer;
  private final WebMessagePort[] ports;

  public WebMessage(String data, WebMessagePort[] ports) {
    this.data = data;
    this.arrayBuffer = null;
    this.ports = ports;
  }

  public WebMessage(byte[] arrayBuffer, WebMessagePort[] ports) {
    this.data = null;
    this.arrayBuffer = arrayBuffer;
    this.ports = ports;
  }

  /** The string payload; a message made from an array buffer has none, as in WebMessageCompat. */
  public String getData() {
    if (arrayBuffer != null) {
      throw new IllegalStateException("Wrong data accessor type detected. ArrayBuffer expected, but got String");
    }
    return data;
  }

  /** The ports the message transfers, or null. */
  public WebMessagePort[] getPorts() {
    return ports;
  }
}
