/*
 * Base for tasks aimed at a set of client ids, carrying the payload and timestamp they deliver.
 */
package app.task;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class ScopedTask extends ListenableTask {
    protected final HashSet keys;
    protected final JSONObject payload;
    protected final long timestamp;

    public ScopedTask(ListenableTask.DataSource source, HashSet keys, JSONObject payload, long timestamp) {
        super(source);
        // Copied so later changes to the caller's set don't change which clients are targeted.
        this.keys = new HashSet(keys);
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
