/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which serves no ad here: the
 * personalised-ads prompt a dislike dialog can offer. The app only names the type, in its dislike
 * dialog's listener; no prompt is ever made, as no ad is ever loaded.
 */
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
