// Stand-in for the outside analytics SDK (Umeng): events are kept in memory, nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    private static final List<Map.Entry<String, String>> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        EVENTS.add(new AbstractMap.SimpleImmutableEntry<>(eventId, label));
    }

    /** The events recorded so far, oldest first, as (event id, label). */
    public static List<Map.Entry<String, String>> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
