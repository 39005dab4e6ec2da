// Stand-in for the Pangle SDK class PAGRewardItem (the reward a rewarded ad grants).
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
}
