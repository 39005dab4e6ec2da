// Stand-in for the billing library's consume result (BillingResult + purchase token) under a shrinker name.
package com.android.billingclient.api;

public final class j_2 {
  private final h_2 billingResult;
  private final String purchaseToken;

  public j_2(h_2 billingResult, String purchaseToken) {
    this.billingResult = billingResult;
    this.purchaseToken = purchaseToken;
  }
}
