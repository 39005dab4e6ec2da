// Stand-in for the Meta Audience Network SDK class MediaView (the view that plays an ad's media).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }
}
