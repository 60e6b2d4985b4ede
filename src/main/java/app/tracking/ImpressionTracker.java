/*
 * Builds a JSON object describing a view, then tracks that view with the JSON, a callback and two
 * flags.
 */
package app.tracking;

import android.view.View;

import org.json.JSONObject;

public interface ImpressionTracker {
	JSONObject buildJson(
		View view
	);

	void track(
		View view,
		JSONObject json,
		TraversalCallback callback,
		boolean first,
		boolean second
	);
}
