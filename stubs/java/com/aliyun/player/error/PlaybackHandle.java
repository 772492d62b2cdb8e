/*
 * Stand-in for the Aliyun player SDK's playback handle type (com.aliyun.player.error.PlaybackHandle).
 * ErrorContext only stores and returns it, so no member is needed.
 */
package com.aliyun.player.error;

public class PlaybackHandle {
}
