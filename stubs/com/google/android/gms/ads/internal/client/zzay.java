package com.google.android.gms.ads.internal.client;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Mobile Ads' flag values: zzc().get(flag) gives the set value or the default. */
public final class zzay {
    private static final zzay INSTANCE = new zzay();

    public final Map<Flag, Object> values = new HashMap<>();

    public static zzay zzc() {
        return INSTANCE;
    }

    public Object get(Flag flag) {
        return values.containsKey(flag) ? values.get(flag) : flag.defaultValue;
    }

    /** A flag with its default value. */
    public static final class Flag {
        public final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }
}
