package app.network.error;

import com.google.api.client.googleapis.json.GoogleJsonError;

import app.network.ResponseInfo;

import app.http.ServiceException;

public final class JsonApiException extends ServiceException {
	/**
	 * The parsed error body is transient, so it is dropped when this exception is serialized.
	 */
	public final transient GoogleJsonError error;

	public JsonApiException(ResponseInfo response, GoogleJsonError error) {
		super(response);
		this.error = error;
	}

	public static final int DEFAULT_CODE;

	static {
		DEFAULT_CODE = 0;
	}
}
