/*
 * An immutable value holder for one Readium Locator. Two instances are equal when their locators
 * are equal, and the hash is the locator's own.
 */
package app.tts;

import org.readium.r2.shared.publication.Locator;

import kotlin.jvm.internal.Intrinsics;

public final class LocatorArguments {
	public final Locator locator;

	@Override
    public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof LocatorArguments)) return false;
		LocatorArguments arguments = (LocatorArguments) other;
		if (!Intrinsics.areEqual(this.locator, arguments.locator)) return false;
		return true;
	}

	@Override
    public final int hashCode() {
		// Throws NullPointerException for a null locator, while equals accepts null through
		// Intrinsics.areEqual.
		return this.locator.hashCode();
	}

	@Override
    public final String toString() {
		return "Arguments(locator=" + this.locator + ")";
	}

	public LocatorArguments(Locator locator) {
		this.locator = locator;
	}
}
