/*
 * Background task base whose result string goes to onFinished when it completes. If a
 * NetworkDispatcher session is attached, onFinished clears its store and asks it to start its next
 * task.
 */
package task;

import android.os.AsyncTask;

import app.runtime.NetworkDispatcher;
import app.tasks.ClockSource;

public abstract class BaseTask extends AsyncTask
{
    public NetworkDispatcher activeSession;
    public final ClockSource clockSource;

    public BaseTask(ClockSource clockSource)
    {
        this.clockSource = clockSource;
    }

    public void onFinished(String response)
    {
        NetworkDispatcher manager = activeSession;
        // With no session attached, finishing does nothing.
        if (manager != null)
        {
            manager.store = null;

            manager.startNextTask();
        }
    }

    @Override
    public void onPostExecute(Object obj)
    {
        onFinished((String) obj);
    }
}
