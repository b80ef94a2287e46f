package com.google.android.gms.ads.internal.client;

import java.util.Map;

import org.json.JSONObject;

/** Stand-in for Google Mobile Ads' client utilities: turns a map into a JSON object. */
public final class zzaw {
    private static final zzaw INSTANCE = new zzaw();

    public static zzaw zzb() {
        return INSTANCE;
    }

    public JSONObject mapToJson(Map<String, ?> map) {
        return new JSONObject(map);
    }
}
