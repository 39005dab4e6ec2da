// Stand-in for the Zendesk Support SDK's RequestActivity (vendor SDK, not served here).
package zendesk.support.request;

import android.app.Activity;

public class RequestActivity extends Activity {
}
