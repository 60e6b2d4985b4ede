/*
 * Background task that serializes a JSON payload and passes the result to registered subscriptions
 * whose id is in the task's id set. Mode 0 always serializes and delivers through onEvent. Any
 * other mode first asks JsonChanges whether the payload is unchanged at the clock source's current
 * time. Only a changed payload is synced into the clock source and serialized, and then a
 * non-empty result goes to onDiscard. In both modes the base class then releases the dispatcher so
 * its next task can start.
 */
package task;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;

import app.tasks.ClockSource;
import app.visibility.TargetRegistry;

import org.json.JSONObject;

import events.Subscription;

import json.JsonChanges;

public final class DispatchTask extends JsonTask
{
    /**
     * 0 selects the always-deliver path, and any other value selects the change-checked path.
     */
    public final int mode;

    public DispatchTask(ClockSource clockSource, HashSet ids, JSONObject payload, long timestamp, int mode)
    {
        super(clockSource, ids, payload, timestamp);
        this.mode = mode;
    }

    @Override
    public final void onFinished(String obj)
    {
        switch (mode)
        {
            case 0:
                TargetRegistry r = TargetRegistry.INSTANCE;

                if (r != null)
                {
                    // Walks a read-only view of the registry's targets. Each subscription whose id
                    // is in ids gets the result and this task's timestamp. A missing registry
                    // skips delivery but still finishes the task.
                    for (Object s : Collections.unmodifiableCollection(r.targets))
                    {
                        final Subscription subscription = (Subscription) s;
                        if (ids.contains(subscription.id))
                        {
                            subscription.listener.onEvent(obj, timestamp);
                        }
                    }
                }

                // Called after the listeners have run, so the dispatcher moves on only once
                // delivery is done.
                super.onFinished(obj);
                break;
            default:
                // A null result, which comes from an unchanged payload, skips notification but
                // still reaches super.onFinished below.
                if (!TextUtils.isEmpty(obj))
                {
                    TargetRegistry registry = TargetRegistry.INSTANCE;

                    if (registry != null)
                    {
                        for (Object s : Collections.unmodifiableCollection(registry.targets))
                        {
                            final Subscription subscription = (Subscription) s;
                            if (ids.contains(subscription.id))
                            {
                                subscription.listener.onDiscard(obj, timestamp);
                            }
                        }
                    }
                }
                super.onFinished(obj);
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params)
    {
        String response = null;

        ClockSource insights = clockSource;
        JSONObject json = payload;
        switch (mode)
        {
            case 0:
                // This inner switch repeats the outer mode test, so for mode 0 only its case 0
                // runs.
                switch (mode)
                {
                    case 0:
                        response = json.toString();
                        break;
                    default:
                        if (!JsonChanges.isUnchanged(json, insights.currentTime()))
                        {
                            insights.sync(json);
                            response = json.toString();
                        }
                        break;
                }
                break;
            default:
                // Mode is nonzero here, so only the default branch below runs.
                switch (mode)
                {
                    case 0:
                        response = json.toString();
                        break;
                    default:
                        // Sync and serialization happen only for a changed payload. Otherwise
                        // response stays null, which onFinished treats as nothing to report.
                        if (!JsonChanges.isUnchanged(json, insights.currentTime()))
                        {
                            insights.sync(json);
                            response = json.toString();
                        }
                        break;
                }
                break;
        }

        return response;
    }

    @Override
    public final void onPostExecute(Object result)
    {
        // Both branches hand the result string to onFinished.
        switch (mode)
        {
            case 0:
                onFinished((String) result);
                break;
            default:
                onFinished((String) result);
                break;
        }
    }
}
