/*
 * Adds a JSON payload, a timestamp and target ids to BaseTask. The ids are copied into a new set,
 * so later edits to the caller's set don't reach the task.
 */
package task;

import java.util.HashSet;

import app.tasks.ClockSource;

import org.json.JSONObject;

public abstract class JsonTask extends BaseTask
{
    public final HashSet ids;
    public final JSONObject payload;
    public final long timestamp;

    public JsonTask(ClockSource clockSource, HashSet ids, JSONObject payload, long timestamp)
    {
        super(clockSource);
        this.ids = new HashSet<>(ids);
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
