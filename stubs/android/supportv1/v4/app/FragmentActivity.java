// Stand-in for the support library's FragmentActivity (renamed copy); it is androidx.fragment's FragmentActivity.
package android.supportv1.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity implements a_2 {
  /**
   * The support copy's request-code check. androidx.fragment 1.3.6 checks no permission request
   * code (its validateRequestPermissionsRequestCode is empty), so neither does this.
   */
  public static void b(int requestCode) {
  }
}
