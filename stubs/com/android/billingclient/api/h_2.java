// Stand-in for the billing library's BillingResult under a shrinker name (the store app is absent here).
package com.android.billingclient.api;

public final class h_2 {
}
