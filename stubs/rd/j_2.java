// Stand-in for Bouncy Castle's CMSProcessable (content writer) under a shrinker name, write renamed writeDer.
package rd;

import java.io.IOException;
import java.io.OutputStream;

public interface j_2 {
  void writeDer(OutputStream stream) throws IOException;
}
