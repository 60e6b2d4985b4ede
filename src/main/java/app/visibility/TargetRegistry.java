package app.visibility;

import java.util.ArrayList;

/**
 * Holds all registered targets and the currently active ones.
 */
public final class TargetRegistry {
    public static final TargetRegistry INSTANCE = new TargetRegistry();
    
    public final ArrayList allTargets = new ArrayList();
    /**
     * Visibility and focus checks read activeTargets. allTargets receives focus changes only.
     */
    public final ArrayList activeTargets = new ArrayList();
}
