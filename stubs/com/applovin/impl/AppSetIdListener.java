// Stand-in for the AppLovin SDK's app-set-id listener (renamed here com.applovin.impl.AppSetIdListener).
package com.applovin.impl;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;

public final class AppSetIdListener implements OnSuccessListener<AppSetIdInfo> {
    /** The SDK keeps the app set id for its ad requests; no ad requests are made here, so nothing is kept. */
    @Override
    public void onSuccess(AppSetIdInfo info) {
    }
}
