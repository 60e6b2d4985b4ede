/*
 * Wraps one Readium Locator, which may be null, in a value type whose equality and hash follow the
 * locator.
 */
package app.tts;

import org.readium.r2.shared.publication.Locator;

import kotlin.jvm.internal.Intrinsics;

public final class LocatorResult {
	public final Locator locator;

	@Override
    public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof LocatorResult)) return false;
		LocatorResult result = (LocatorResult) other;
		if (!Intrinsics.areEqual(this.locator, result.locator)) return false;
		return true;
	}

	@Override
    public final int hashCode() {
		Locator locator = this.locator;
		// A null locator hashes to 0. This keeps hashCode consistent with equals, where two null
		// locators compare equal.
		if (locator == null) return 0;
		return locator.hashCode();
	}

	@Override
    public final String toString() {
		return "Result(locator=" + this.locator + ")";
	}

	public LocatorResult(Locator locator) {
		this.locator = locator;
	}
}
