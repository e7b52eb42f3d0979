/*
 * Builds a one-off analytics event and renders it as a flat JSON object through toString. The
 * event holds an optional event ID, a timestamp taken in the constructor, and a name-to-value map
 * that chained put calls fill.
 */
package fentario.mchatcore.model.statistics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

public final class StatEvent {

    private final int eventId;

    private final HashMap<String, Object> params;

    private final long timestamp;

    public StatEvent() {
        // An ID of -1 marks an event without an ID, and toString then leaves out both id and ts.
        this(-1);
    }

    public StatEvent(int eventId) {
        this.eventId = eventId;
        this.timestamp = System.currentTimeMillis();
        this.params = new HashMap<String, Object>();
    }

    /**
     * Each put overwrites any earlier value under the same name and returns this, so calls can be
     * chained.
     */
    public final StatEvent put(String name, int value) {
        this.params.put(name, Integer.valueOf(value));
        return this;
    }

    public final StatEvent put(String name, long value) {
        this.params.put(name, Long.valueOf(value));
        return this;
    }

    public final StatEvent put(String name, Number value) {
        this.params.put(name, value);
        return this;
    }

    public final StatEvent put(String name, String url) {
        this.params.put(name, url);
        return this;
    }

    @Override
    public final String toString() {
        JSONStringer stringer = new JSONStringer();
        try {
            stringer.object();
            // Only a positive ID writes id and ts, so an ID of 0 also drops the timestamp.
            if (this.eventId > 0) {
                stringer.key("id").value(this.eventId);
                stringer.key("ts").value(this.timestamp);
            }
            if (this.params.size() > 0) {
                // Keys come out in HashMap iteration order, which is unspecified.
                for (Map.Entry<String, Object> entry : this.params.entrySet()) {
                    stringer.key(entry.getKey()).value(entry.getValue());
                }
            }
            stringer.endObject();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stringer.toString();
    }

}
