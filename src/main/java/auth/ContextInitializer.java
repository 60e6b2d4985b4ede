/*
 * Does one-time setup of process-wide display, UI-mode, audio-plug and screen-state holders from
 * an Android Context, and also turns a graph Node into an iterable of its neighbors. The mode
 * picks which set of static holders initialize writes to: modes 1, 2 and 3 each have their own
 * set, and every other value, including 0 and 5, uses the default set. The initialized field
 * serves both roles: initialize sets it to block later runs, and toIterable reads it to decide
 * whether to step to the node's original first. A shared instance lives in the static instance
 * field.
 */
package auth;

import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.view.WindowManager;

import java.util.Collection;

import async.Coroutines;
import collections.EmptyIterable;
import files.BookFileCopier;
import graph.Node;
import lambdas.IterableFunction;
import media.codec.VolumeListener;
import platform.PlatformUtils;
import search.Traversal;
import util.CollectionUtils;

public final class ContextInitializer implements IterableFunction {

    /**
     * AuthProviderHolder creates this lazily with mode 0, so it runs the default branches; the
     * field is null until then.
     */
    public static ContextInitializer instance = null;
    public final int mode;
    /**
     * Once true, initialize returns right after its null check and repeats no setup.
     */
    public boolean initialized;

    public ContextInitializer(int mode) {
        this.mode = mode;
        initialized = false;
    }

    /**
     * Each branch first passes the context to checkContext, then does the setup only on the first
     * call. The flag is raised before any setup step runs, so any later call skips straight to
     * return, even one made after a step threw partway through.
     */
    public final void initialize(Context context) {
        switch (mode) {
            case 1:
                checkContext(context);
                if (!isInitialized()) {
                    setInitialized(true);
                    // Each mode initializes its own VolumeListener variant with the same context:
                    // primary for mode 1, secondary for 2, tertiary for 3 and quaternary for all
                    // other values.
                    VolumeListener.primary().init(context);
                    viewability.ActivityMonitor.INSTANCE.init(context);
                    if (context != null) {
                        uimode.UiModeHolder.uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
                    }
                    WindowManager currentWindowManager = display.ScreenMetrics.windowManager;
                    if (context != null) {
                        // Stores the density scale factor from the display metrics, for example
                        // 2.0 on a screen at twice the baseline density, along with the window
                        // service.
                        display.ScreenMetrics.density = context.getResources()
                                .getDisplayMetrics().density;
                        display.ScreenMetrics.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    }
                    // The receiver listens only for the HDMI audio plug broadcast and is built
                    // with its mode's own number, 1 to 3, or with 4 for any default-mode value
                    // such as 0 or 5.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.media.action.HDMI_AUDIO_PLUG");

                    context.registerReceiver(new receivers.AudioPlugReceiver(1), filter);

                    // Keeps the application-wide context rather than the one passed in, so an
                    // Activity passed here is not held by this holder.
                    viewability.AppContext.INSTANCE.context = context.getApplicationContext();

                    viewability.StateManager manager = viewability.StateManager.INSTANCE;
                    // The StateManager has its own started flag, so its watcher is wired only once
                    // even if another initializer with the same mode runs. The listener is
                    // attached before start is called, and the current state is read right after
                    // start to seed manager.state.
                    if (!manager.started) {
                        viewability.ScreenStateWatcher watcher = manager.watcher;
                        watcher.register(context);
                        watcher.listener = manager;
                        watcher.start();
                        manager.state = watcher.currentState();
                        manager.started = true;
                    }
                }
                return;
            case 2:
                checkContext(context);
                if (!isInitialized()) {
                    setInitialized(true);
                    VolumeListener.secondary().init(context);
                    impression.ActivityMonitor.INSTANCE.init(context);
                    if (context != null) {
                        // Mode 2 keeps the UI mode service on device.DeviceInfo, its screen
                        // metrics on screen.ScreenMetrics and its application context on
                        // impression.AppContext.
                        device.DeviceInfo.uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
                    }
                    WindowManager currentWindowManager = screen.ScreenMetrics.windowManager;
                    if (context != null) {
                        screen.ScreenMetrics.density = context.getResources()
                                .getDisplayMetrics().density;
                        screen.ScreenMetrics.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    }
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.media.action.HDMI_AUDIO_PLUG");

                    context.registerReceiver(new receivers.AudioPlugReceiver(2), filter);

                    impression.AppContext.INSTANCE.context = context.getApplicationContext();

                    impression.StateManager manager = impression.StateManager.INSTANCE;
                    if (!manager.started) {
                        // Modes 2, 3 and the default all use the viewability watcher type and wire
                        // it the same way as mode 1.
                        viewability.ScreenStateWatcher watcher = manager.watcher;
                        watcher.register(context);
                        watcher.listener = manager;
                        watcher.start();
                        manager.state = watcher.currentState();
                        manager.started = true;
                    }
                }
                return;
            case 3:
                checkContext(context);
                if (!isInitialized()) {
                    setInitialized(true);
                    VolumeListener.tertiary().init(context);
                    visibility.ActivityMonitor.INSTANCE.init(context);
                    if (context != null) {
                        // Mode 3 puts the UI mode service on PlatformUtils, its metrics on
                        // window.ScreenMetrics and its context on visibility.AppContext.
                        PlatformUtils.uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
                    }
                    WindowManager currentWindowManager = window.ScreenMetrics.windowManager;
                    if (context != null) {
                        window.ScreenMetrics.density = context.getResources()
                                .getDisplayMetrics().density;
                        window.ScreenMetrics.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    }
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.media.action.HDMI_AUDIO_PLUG");

                    context.registerReceiver(new receivers.AudioPlugReceiver(3), filter);

                    visibility.AppContext.INSTANCE.context = context.getApplicationContext();

                    visibility.StateManager manager = visibility.StateManager.INSTANCE;
                    if (!manager.started) {
                        viewability.ScreenStateWatcher watcher = manager.watcher;
                        watcher.register(context);
                        watcher.listener = manager;
                        watcher.start();
                        manager.state = watcher.currentState();
                        manager.started = true;
                    }
                }
                return;
            default:
                checkContext(context);
                if (!isInitialized()) {
                    setInitialized(true);
                    VolumeListener.quaternary().init(context);
                    exposure.ActivityMonitor.INSTANCE.init(context);
                    if (context != null) {
                        // The default branch uses core.UiModeState, monitor.ScreenMetrics and
                        // exposure.AppContext as its holders.
                        core.UiModeState.uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
                    }
                    WindowManager currentWindowManager = monitor.ScreenMetrics.windowManager;
                    if (context != null) {
                        monitor.ScreenMetrics.density = context.getResources()
                                .getDisplayMetrics().density;
                        monitor.ScreenMetrics.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    }
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.media.action.HDMI_AUDIO_PLUG");

                    context.registerReceiver(new receivers.AudioPlugReceiver(4), filter);

                    exposure.AppContext.INSTANCE.context = context.getApplicationContext();

                    exposure.StateManager manager = exposure.StateManager.INSTANCE;
                    if (!manager.started) {
                        viewability.ScreenStateWatcher watcher = manager.watcher;
                        watcher.register(context);
                        watcher.listener = manager;
                        watcher.start();
                        manager.state = watcher.currentState();
                        manager.started = true;
                    }
                }
                return;
        }
    }

    /**
     * Each mode sends the null check, with the same message, to a different helper; modes 0 and 5
     * use the Coroutines one.
     */
    public final void checkContext(Context context) {
        switch (mode) {
            case 1:
                CollectionUtils.checkNotNull(context, "Application Context cannot be null");
                return;
            case 2:
                PlatformUtils.checkNotNull(context, "Application Context cannot be null");
                return;
            case 3:
                BookFileCopier.checkNotNull(context, "Application Context cannot be null");
                return;
            default:
                Coroutines.checkNotNull(context, "Application Context cannot be null");
                return;
        }
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final void setInitialized(boolean initialized) {
        this.initialized = true;
    }

    /**
     * Expects a Node or null, and any other type fails the cast. When initialized is true, a
     * non-null node is first replaced by its original(), and then its neighbors() are returned. A
     * null node or a null neighbor collection both give EmptyIterable.INSTANCE. Example: with
     * initialized false and a node whose neighbors() is null, the result is the shared empty
     * iterable.
     */
    @Override
    public final Iterable toIterable(Object obj) {
        boolean useOriginal = this.initialized;
        Node node = (Node) obj;
        int traversalFlags = Traversal.flags;
        Collection collection = null;
        if (useOriginal) {
            if (node != null) {
                node = node.original();
            } else {
                node = null;
            }
        }
        if (node != null) {
            collection = node.neighbors();
        }
        return collection == null ? EmptyIterable.INSTANCE : (Iterable) collection;
    }

    /**
     * Leaves initialized false, which is the same starting state as the single-argument mode
     * constructor.
     */
    public ContextInitializer(int mode, int i) {
        this.mode = mode;
    }

    // In mode 5 the flag makes toIterable start from the original node.
    public ContextInitializer(boolean initialized) {
        // No case matches 5, so initialize and checkContext take their default branches for this
        // instance.
        mode = 5;
        this.initialized = initialized;
    }
}
