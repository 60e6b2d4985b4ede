/*
 * Immutable triple of a label, a value and an integer kind, whose text form depends on the kind.
 */
package com.appodeal.consent.networking;

public final class LabeledValue {
    public final int kind;
    public final String label;
    public final String value;

    /**
     * Arguments come label, value, kind, not in field order.
     */
    public LabeledValue(String label, String value, int kind) {
        this.kind = kind;
        this.label = label;
        this.value = value;
    }

    @Override
    public final String toString() {
        // Kind 1 prints as "label, value", e.g. "a, b"; any other kind uses Object's default
        // class-and-hash text.
        switch (this.kind) {
            case 1:
                return this.label + ", " + this.value;
            default:
                return super.toString();
        }
    }
}
