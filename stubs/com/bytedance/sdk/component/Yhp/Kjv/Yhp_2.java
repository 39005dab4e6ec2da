// Stand-in for the Pangle SDK's internal HTTP call class (shrinker package Yhp.Kjv, class Yhp, here Yhp_2).
package com.bytedance.sdk.component.Yhp.Kjv;

public abstract class Yhp_2 {
}
