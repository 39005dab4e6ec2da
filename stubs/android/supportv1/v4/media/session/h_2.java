// Stand-in for a support media-session class (shrinker name) that the code only holds; androidx.media is not in this build.
package android.supportv1.v4.media.session;

public class h_2 {
}
