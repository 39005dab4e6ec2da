// Stand-in for the Zendesk SDK's ResponseOptionsView and its listener a_2 (shrinker name); vendor SDK, not served here.
package zendesk.commonui;

public final class ResponseOptionsView {
  private ResponseOptionsView() {}

  /** The view's option listener. */
  public interface a_2 {
  }
}
