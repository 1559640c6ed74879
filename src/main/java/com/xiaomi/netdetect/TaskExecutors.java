/*
 * Runs probe tasks on one static pool of two threads with an unbounded queue, and reads its
 * counters as text for the report.
 */
package com.xiaomi.netdetect;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Threads that run the detection's probes; the report carries their figures.
 */
class TaskExecutors {
  private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

  static {
    // Lets even the two core threads end after 30 idle seconds; the next execute starts them
    // again.
    executor.allowCoreThreadTimeOut(true);
  }

  static void execute(Runnable task) {
    executor.execute(task);
  }

  // e.g. "active=1,queued=0,completed=3"
  static String getTaskInfo() {
    return "active=" + executor.getActiveCount() + ",queued=" + executor.getQueue().size() + ",completed=" + executor.getCompletedTaskCount();
  }

  static String getTaskState() {
    if (executor.isShutdown())
      return "shutdown"; 
    return (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()) ? "busy" : "idle";
  }
}
