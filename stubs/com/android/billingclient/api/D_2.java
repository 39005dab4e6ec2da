// Stand-in for a billing library class under a shrinker name; nothing here makes one.
package com.android.billingclient.api;

public class D_2 {
}
