/*
 * Background task that calls sync with null on the clock source and returns no result.
 */
package task;

import app.tasks.ClockSource;

public final class ResetTask extends BaseTask
{
    public ResetTask(ClockSource clockSource)
    {
        super(clockSource);
    }

    @Override
    public final Object doInBackground(Object[] params)
    {
        clockSource.sync(null);
        return null;
    }
}
