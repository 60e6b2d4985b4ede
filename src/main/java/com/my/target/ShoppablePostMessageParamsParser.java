/*
 * Parses a JSON string into ShoppablePostMessageParams holding its "id" value, and returns null
 * when that fails.
 */
package com.my.target;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public final class ShoppablePostMessageParamsParser {

    @Nullable
    public ShoppablePostMessageParams parse(@NonNull String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            // A missing "id" makes getString throw, which the catch turns into null; an empty id
            // is rejected separately with its own log line.
            String shoppableAdsDataId = jsonObject.getString("id");
            if (TextUtils.isEmpty(shoppableAdsDataId)) {
                Logger2.log("ShoppablePostMessageParamsParser: can't parse shoppablePostMessageParams – shoppableAdsDataId is empty");
                return null;
            }

            return new ShoppablePostMessageParams(shoppableAdsDataId);
        } catch (Throwable t) {
            com.appodeal.ads.i2_2.t(t, new StringBuilder("ShoppablePostMessageParamsParser: can't parse shoppablePostMessageParams – "));
        }
        return null;
    }
}
