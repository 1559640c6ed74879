package com.velberia.support.stat.logic.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for the SDK's short jobs: event preprocessing, dynamic config requests and
 * local data uploads.
 */
public class ExecutorPool {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        sExecutor.execute(runnable);
    }
}
