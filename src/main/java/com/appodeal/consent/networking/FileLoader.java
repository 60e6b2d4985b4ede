/*
 * Sends a POST over a URLConnection and saves the response body to a file, returning a success or
 * failure value instead of throwing. It sets timeouts, method and headers, writes the optional
 * body, then maps the status code to an error or, on 2xx, reads the X-ConsentStatus and X-CMP-Type
 * headers into an InfoUpdateResponse before streaming the body into the file. Errors are logged
 * with the URL and wrapped as ConsentManagerError subtypes.
 */
package com.appodeal.consent.networking;

import com.appodeal.ads.ext.ResultExtKt;
import com.appodeal.consent.CmpType;
import com.appodeal.consent.ConsentManagerError;
import com.appodeal.consent.ConsentStatus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lg.w_2;
import lg.z_2;

import lj.d0_2;

import qg.e_2;

public abstract class FileLoader {
    public static Object postToFile(URLConnection urlConnection, byte[] body, LinkedHashMap headers, File file) {
        try {
            // 20 seconds is 20000 ms; the mask keeps the low 32 bits before the int cast, and
            // 20000 passes unchanged.
            urlConnection.setConnectTimeout((int) ((TimeUnit.SECONDS.toMillis(20)) & 4294967295L));
            urlConnection.setReadTimeout((int) ((TimeUnit.SECONDS.toMillis(20)) & 4294967295L));
            // A non-HTTP connection keeps its default method and later reports response code -1.
            HttpURLConnection httpURLConnection = urlConnection instanceof HttpURLConnection ? (HttpURLConnection) urlConnection : null;
            if (httpURLConnection != null) {
                httpURLConnection.setRequestMethod("POST");
            }
            Iterator it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // setRequestProperty replaces any earlier value for the key, so each map entry
                // becomes exactly one header.
                urlConnection.setRequestProperty((String) entry.getKey(), w_2.t0((List) entry.getValue(), ";", null, null, null, 62));
            }
            // With a null body no output stream is opened and the request goes out without
            // content.
            if (body != null) {
                urlConnection.setDoOutput(true);
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    bufferedOutputStream = new BufferedOutputStream(urlConnection.getOutputStream());
                    bufferedOutputStream.write(body);
                    bufferedOutputStream.flush();
                } catch (Exception e) {
                    // This throw is outside the inner try, so it reaches the outermost catch and
                    // is converted there.
                    throw new ConsentManagerError.RequestError(null, e, 1, null);
                } finally {
                    if (bufferedOutputStream != null) {
                        try {
                            bufferedOutputStream.close();
                        } catch (Exception closeError) {
                            // The body was already flushed above, or an earlier error is being thrown.
                        }
                    }
                }
            }
            // The file is opened, and truncated if it exists, before the status is checked, so an
            // error response leaves it empty.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            InputStream inputStream = null;
            try {
                URLConnection urlConnection2 = urlConnection;
                HttpURLConnection httpURLConnection2 = urlConnection2 instanceof HttpURLConnection ? (HttpURLConnection) urlConnection2 : null;
                // -1 matches none of the ranges below and ends as an InternalError.
                int responseCode = httpURLConnection2 != null ? httpURLConnection2.getResponseCode() : -1;
                // Together with the 200 check this accepts 200 through 299, e.g. 204 succeeds
                // while 302 fails.
                boolean isSuccessful = 201 <= responseCode && responseCode < 300;
                d0_2.g("[FileLoader] <-- POST " + responseCode + " " + urlConnection.getURL(), null);
                if (responseCode != 200 && !isSuccessful) {
                    // E.g. 404 gives RequestError "Response code: 404", 503 gives ServerError, and
                    // 302 or -1 gives InternalError.
                    if (400 <= responseCode && responseCode < 500) {
                        return ResultExtKt.asFailure(new ConsentManagerError.RequestError("Response code: " + responseCode, null, 2, null));
                    }
                    return ResultExtKt.asFailure(500 <= responseCode && responseCode < 600 ? new ConsentManagerError.ServerError("Response code: " + responseCode) : new ConsentManagerError.InternalError("Response code: " + responseCode, null, 2, null));
                }
                // Consent status and CMP type are read from the response headers
                Map headerFields = urlConnection.getHeaderFields();
                if (headerFields == null) {
                    headerFields = z_2.c;
                }
                ConsentStatus.Companion.getClass();
                // An absent header leaves statusName null; if no ConsentStatus name matches, the
                // result falls back to Unknown.
                List list = (List) headerFields.get("X-ConsentStatus");
                String statusName = list != null ? (String) w_2.o0(list) : null;
                ConsentStatus consentStatus = null;
                for (ConsentStatus candidateStatus : ConsentStatus.values()) {
                    if (e_2.k(candidateStatus.getStatusName(), statusName)) {
                        consentStatus = candidateStatus;
                        break;
                    }
                }
                if (consentStatus == null) {
                    consentStatus = ConsentStatus.Unknown;
                }
                CmpType.Companion.getClass();
                // Same lookup for the CMP type, falling back to None when the header is absent or
                // unmatched.
                List typeList = (List) headerFields.get("X-CMP-Type");
                String typeName = typeList != null ? (String) w_2.o0(typeList) : null;
                CmpType cmpType = null;
                for (CmpType candidateType : CmpType.values()) {
                    if (e_2.k(candidateType.getTypeName(), typeName)) {
                        cmpType = candidateType;
                        break;
                    }
                }
                if (cmpType == null) {
                    cmpType = CmpType.None;
                }
                // The body is read only after the status and headers have been accepted, copied in
                // chunks of at most 1024 bytes until read returns -1.
                inputStream = urlConnection.getInputStream();
                try {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                } catch (Throwable throwable) {
                    try {
                        String message = "POST " + responseCode + " " + urlConnection.getURL();
                        d0_2.g("[FileLoader] <-- " + message, throwable);
                        return ResultExtKt.asFailure(new ConsentManagerError.RequestError(message, throwable));
                    } finally {
                        inputStream.close();
                    }
                }
                inputStream.close();
                // The result carries only the parsed headers; the body itself lives in the file.
                return ResultExtKt.asSuccess(new InfoUpdateResponse(consentStatus, cmpType));
            } catch (Exception e) {
                String message = "POST " + urlConnection.getURL();
                d0_2.g("[FileLoader] <-- " + message, e);
                return ResultExtKt.asFailure(new ConsentManagerError.RequestError(message, e));
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                fileOutputStream.close();
            }
        } catch (Throwable throwable) {
            // Catches anything escaping the steps above, including the body-write RequestError or
            // a failure to open the file.
            return og.g.c0(throwable);
        }
    }
}
