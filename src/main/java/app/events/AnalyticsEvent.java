/*
 * Names two analytics events, each printing as its fixed label string through toString.
 */
package app.events;

public enum AnalyticsEvent {

    CLICK("click"),
    INVITATION_ACCEPTED("invitationAccept");

    final public String label;

    AnalyticsEvent(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }

}
