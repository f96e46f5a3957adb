/*
 * Wraps a ThreadPoolExecutor that is built on first use from the sizes given to the constructor.
 * It is rebuilt whenever the previous pool has been shut down or has terminated. Each public
 * method calls ensureExecutor before it touches the pool, so callers never create or restart the
 * pool themselves.
 */
package com.hy.ameba.mypublic.utils;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private ThreadPoolExecutor executor;
    private int corePoolSize;
    private int maximumPoolSize;
    private int keepAliveTime;

    public TaskExecutor(int corePoolSize, int maximumPoolSize, int keepAliveTime) {
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
        this.keepAliveTime = keepAliveTime;
    }

    // Lazily (re)creates the pool when it is missing or has been shut down
    public void ensureExecutor() {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        if (threadPoolExecutor == null || threadPoolExecutor.isShutdown() || this.executor.isTerminated()) {
            // The lock is the class object, so creation is serialised across all instances. The
            // second check inside the lock stops two threads that both saw a missing pool from
            // each building one.
            synchronized (TaskExecutor.class) {
                if (this.executor == null || this.executor.isShutdown() || this.executor.isTerminated()) {
                    // keepAliveTime is in milliseconds. The queue has no capacity limit, and
                    // ThreadPoolExecutor adds threads beyond corePoolSize only when its queue is
                    // full. DiscardPolicy drops any rejected task without throwing.
                    this.executor = new ThreadPoolExecutor(this.corePoolSize, this.maximumPoolSize, this.keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<>(), new ThreadPoolExecutor.DiscardPolicy());
                }
            }
        }
    }

    public void removeTask(Runnable runnable) {
        ensureExecutor();
        // remove finds only tasks still waiting in the queue that match the queued object. It
        // therefore matches runnables passed to executeTask, but not those given to submitTask,
        // which queues a FutureTask wrapper instead.
        this.executor.remove(runnable);
    }

    public Future<?> submitTask(Runnable runnable) {
        ensureExecutor();
        return this.executor.submit(runnable);
    }

    public void executeTask(Runnable runnable) {
        ensureExecutor();
        this.executor.execute(runnable);
    }
}
