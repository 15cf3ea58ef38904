/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which serves no ad here: one reason
 * for disliking an ad, as shown in a dislike dialog. Nothing implements it, as no ad is ever loaded.
 */
package com.bytedance.sdk.openadsdk;

public interface FilterWord {
    String getName();
}
