/*
 * Stand-in for the Aliyun player SDK's shared worker pool (com.aliyun.common.ThreadPool), written
 * from its caller ThumbnailLoader: the static executor that runs thumbnail loads.
 */
package com.aliyun.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
