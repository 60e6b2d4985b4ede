/*
 * Acts as a mutable builder whose fields DrmConfiguration reads and casts to their real types. The
 * six-argument constructor fills the fields straight from its arguments and sets multiSession to
 * true. The int constructor seeds requestConfig and headers with empty collections unless kind is
 * 1. The no-arg constructor leaves every field at its default.
 */
package app.playback;

import analytics.SessionToken;
import collect.CandidateList;
import collect.FixedList;
import collect.FixedMap;
import collect.ListCursor;
import content.ContentItem;
import tasks.TaskHandle;

public final class DrmConfigurationBuilder {
    public Object licenseUri;
    public Object headers;
    public Object keySetId;
    public boolean playClearContent;
    public Object requestConfig;
    public boolean sessionForced;
    public boolean multiSession;
    public Object uuid;

    public DrmConfigurationBuilder(ContentItem item, SessionToken firstToken, SessionToken secondToken, DrmConfigurationBuilder parent, TaskHandle task, boolean flag) {
        // multiSession is set to true here, while the other two constructors leave it false.
        this.multiSession = true;
        this.sessionForced = false;
        this.uuid = item;
        this.licenseUri = firstToken;
        this.requestConfig = secondToken;
        this.playClearContent = flag;
        this.headers = parent;
        this.keySetId = task;
    }

    public DrmConfigurationBuilder(int kind) {
        // With kind 1, requestConfig and headers stay null. DrmConfiguration.hashCode dereferences
        // both, so they must be set before it is used.
        if (kind != 1) {
            this.requestConfig = FixedMap.EMPTY;
            ListCursor cursor = CandidateList.EMPTY_CURSOR;
            this.headers = FixedList.EMPTY;
            return;
        }
    }

    public DrmConfigurationBuilder() {
    }
}
