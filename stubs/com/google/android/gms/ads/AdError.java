// Stand-in for the Google Mobile Ads SDK class AdError (an ad error: code, message, domain).
package com.google.android.gms.ads;

import org.json.JSONException;
import org.json.JSONObject;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The SDK's form: a JSON object of the error's code, message, domain and (absent) cause. */
    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("Code", code);
            json.put("Message", message);
            json.put("Domain", domain);
            // Always "null" here; the public AdError writes a set cause's JSON instead.
            json.put("Cause", "null");
            return json.toString(2);
        } catch (JSONException e) {
            return "Error forming toString output.";
        }
    }
}
