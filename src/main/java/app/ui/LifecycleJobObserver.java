/*
 * Ties a coroutine to the started state of a lifecycle. onStart launches a ReaderChapter block in
 * the lifecycleScope of the owner given to the constructor and keeps the Job, and onStop calls
 * a(null) on that Job and drops it.
 */
package app.ui;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;

import app.core.CoroutineScopeHolder;
import app.core.LifecycleScopeProvider;
import app.coroutines.Coroutines;

public final class LifecycleJobObserver implements DefaultLifecycleObserver {
    public final LifecycleOwner lifecycleOwner;
    public final CoroutineScopeHolder scope;
    public final Function2 action;
    public Job job;

    public LifecycleJobObserver(LifecycleOwner lifecycleOwner, LifecycleScopeProvider coroutineScopeHolder, Function2 function2) {
        this.lifecycleOwner = lifecycleOwner;
        this.scope = coroutineScopeHolder;
        this.action = function2;
    }

    @Override 
    public void onStart(LifecycleOwner owner) {
        // Launched once per start; cancelled again in onStop
        if (this.job == null) {
            // The scope comes from the constructor's lifecycleOwner, not from the owner passed to
            // onStart, and the block receives this observer.
            this.job = Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner), null, 0, new ReaderChapter(this, null), 3);
        }
    }

    @Override 
    public void onStop(LifecycleOwner owner) {
        Job job = this.job;
        if (job != null) {
            job.a(null);
        }
        // Clearing the field lets the next onStart launch a fresh job; without it, the null check
        // in onStart would block every later start.
        this.job = null;
    }
}
