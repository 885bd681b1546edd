/*
 * Runs ListenableTasks one at a time in the order they were enqueued. enqueue registers the queue
 * as the task's listener, adds the task to the pending deque and starts it only if none is
 * running. A task's finish callback clears current and starts the next, so each task begins only
 * after the previous one's onPostExecute.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements ListenableTask.TaskListener {
    private final ArrayDeque pending;
    private ListenableTask current = null;
    private final BlockingQueue queue;
    private final ThreadPoolExecutor executor;

    public TaskQueue() {
        ArrayDeque arrayDeque = new ArrayDeque();
        this.pending = arrayDeque;
        LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
        this.queue = linkedBlockingQueue;
        // One core thread and one maximum thread, so even work handed over together would run
        // serially.
        this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, linkedBlockingQueue);
    }

    private void runNext() {
        ListenableTask listenableTask = (ListenableTask) this.pending.poll();
        this.current = listenableTask;
        if (listenableTask != null) {
            listenableTask.runOn(this.executor);
        }
    }

    @Override // app.task.ListenableTask.TaskListener
    public void onTaskFinished(ListenableTask listenableTask) {
        this.current = null;
        runNext();
    }

    public void enqueue(ListenableTask listenableTask) {
        listenableTask.setListener(this);
        this.pending.add(listenableTask);
        if (this.current == null) {
            runNext();
        }
    }
}
