/*
 * An HttpResponseException that also carries the GoogleJsonError given at construction.
 */
package app.network.error;

import com.google.api.client.googleapis.json.GoogleJsonError;

import com.google.api.client.http.HttpResponseException;

public final class JsonApiException extends HttpResponseException {
	/**
	 * Transient, so Java serialization drops it, and a deserialized exception has a null error.
	 */
	public final transient GoogleJsonError error;

	public JsonApiException(HttpResponseException.Builder response, GoogleJsonError error) {
		super(response);
		this.error = error;
	}

	public static final int DEFAULT_CODE;

	static {
		DEFAULT_CODE = 0;
	}
}
