/*
 * Stands in for the maker's SDK, which no registry serves: written from the project's callers.
 */
package com.lorrevo.sdk.beans.core.threadpool;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The application's pool for background tasks (a Spring bean, registered by SdkAutoConfiguration).
 */
public class ApplicationThreadPool2 {

    private final ExecutorService executor = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    public Future<ExecuteRtnInfo> add(Callable<ExecuteRtnInfo> task) {
        return executor.submit(task);
    }

    public void shutdown() {
        executor.shutdown();
    }
}
