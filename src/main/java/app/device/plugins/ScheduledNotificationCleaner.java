/*
 * Prunes one-shot scheduled notifications that are more than an hour past due from a JSON array
 * kept in SharedPreferences, and returns the ids it removed. An entry is kept when it is not a
 * JSON object, carries a recurrence key or has no usable time. Otherwise its time comes from
 * scheduledDateTime with timeZoneName, or, when either is absent, from millisecondsSinceEpoch.
 * Preferences are rewritten only when at least one entry was removed.
 */
package app.device.plugins;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class ScheduledNotificationCleaner {
    /**
     * Any of these keys present with a non-null value marks an entry as recurring, and such an
     * entry is kept whatever its time.
     */
    public static final List recurringKeys = CollectionsKt.listOf(new String[]{
        "repeatInterval",
        "repeatIntervalMilliseconds",
        "matchDateTimeComponents",
        "scheduledNotificationRepeatFrequency"
    });

    /**
     * Returns an empty list, writing nothing, when nothing is stored, when the JSON fails to parse
     * or when no entry is old enough to remove.
     */
    public static List removeExpiredNotifications(Context context, long nowMillis) {
        Long scheduledAt;
        String dateTime;
        String timeZone;
        SharedPreferences preferences = context.getSharedPreferences("scheduled_notifications", Context.MODE_PRIVATE);
        ValuePair storeRemoval = null;
        String stored = preferences.getString("scheduled_notifications", null);
        List empty = CollectionsKt.emptyList();
        if (stored != null) {
            try {
                JSONArray arr = new JSONArray(stored);
                JSONArray kept = new JSONArray();
                ArrayList removedIds = new ArrayList();
                int count = arr.length();
                for (int index = 0; index < count; index++) {
                    Object item = arr.opt(index);
                    if ((item instanceof JSONObject) && !ScheduledNotificationCleaner.containsKnownRecurrence((JSONObject) item)) {
                        if (((JSONObject) item).has("scheduledDateTime") && !((JSONObject) item).isNull("scheduledDateTime")) {
                            String rawDateTime = ((JSONObject) item).optString("scheduledDateTime");
                            // A blank date or zone string counts as missing, the same as an absent
                            // key.
                            dateTime = StringsKt.isBlank(rawDateTime) ? null : rawDateTime;
                        } else {
                            dateTime = null;
                        }
                        if (((JSONObject) item).has("timeZoneName") && !((JSONObject) item).isNull("timeZoneName")) {
                            String rawTimeZone = ((JSONObject) item).optString("timeZoneName");
                            timeZone = StringsKt.isBlank(rawTimeZone) ? null : rawTimeZone;
                        } else {
                            timeZone = null;
                        }
                        if (dateTime != null && timeZone != null) {
                            scheduledAt = null;
                            // A malformed local date-time or an unknown zone id leaves scheduledAt
                            // null, so the entry is kept; millisecondsSinceEpoch is not consulted
                            // in that case.
                            try {
                                scheduledAt = Long.valueOf(
                                    ZonedDateTime.of(
                                        LocalDateTime.parse(dateTime),
                                        ZoneId.of(timeZone)
                                    )
                                    .toInstant().toEpochMilli()
                                );
                            } catch (Exception ignored) {
                            }
                        } else if (((JSONObject) item).has("millisecondsSinceEpoch") && !((JSONObject) item).isNull("millisecondsSinceEpoch")) {
                            long millis = ((JSONObject) item).optLong("millisecondsSinceEpoch");
                            // Zero and negative values, including the 0 that optLong returns for a
                            // value it can't read, count as no time.
                            scheduledAt = millis <= 0 ? null : Long.valueOf(millis);
                        } else {
                            scheduledAt = null;
                        }
                        // One-shot notifications more than an hour in the past are dropped.
                        if (scheduledAt != null && scheduledAt.longValue() < nowMillis - DateUtils.HOUR_IN_MILLIS) {
                            // optInt gives 0 when the id is absent or not numeric, so such an
                            // entry is reported as 0.
                            removedIds.add(Integer.valueOf(((JSONObject) item).optInt("id")));
                            continue;
                        }
                    }
                    kept.put(item);
                }
                // When nothing was removed the stored string is reused as is.
                String updated = removedIds.isEmpty() ? stored : kept.toString();
                storeRemoval = new ValuePair(updated, removedIds);
            } catch (JSONException ignored) {
            }
            if (storeRemoval != null && !((ArrayList) storeRemoval.second).isEmpty()) {
                // commit writes synchronously, so the pruned array is stored before the ids are
                // returned.
                preferences.edit().putString("scheduled_notifications", (String) storeRemoval.first).commit();
                return (ArrayList) storeRemoval.second;
            }
        }
        return empty;
    }
    /**
     * Returns true at the first recurrence key found with a non-null value.
     */
    private static boolean containsKnownRecurrence(JSONObject object) {
        List list = ScheduledNotificationCleaner.recurringKeys;
        if (list == null || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                if (object.has(key) && !object.isNull(key)) {
                    return true;
                }
            }
        }
        return false;
    }
}
