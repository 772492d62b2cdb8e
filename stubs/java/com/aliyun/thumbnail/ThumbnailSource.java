/*
 * Stand-in for the Aliyun player SDK's thumbnail source type (com.aliyun.thumbnail.ThumbnailSource).
 * ThumbnailLoader only keeps it and hands it back in its callbacks, so no member is needed.
 */
package com.aliyun.thumbnail;

public class ThumbnailSource {
}
