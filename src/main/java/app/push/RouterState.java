/*
 * Tracks which actions of which push ids have been delivered, so the router can skip repeats. The
 * constructor loads a history object, addIfAbsent tests and records a pair in one step, and toJson
 * writes the same shape back. Loading toJson's output restores the same map and lastTime, though
 * the order of actions inside a set may differ.
 */
package app.push;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push router's delivery history: the id/action pairs already delivered, and the last time
 * recorded by the older state file (null until known). Stored as the "history" object of the
 * router's state file.
 */
public final class RouterState {
    public String lastTime;
    public final HashMap<String, HashSet<String>> actionsById = new HashMap<>();

    /**
     * A null history gives an empty state; a history without "lastTime" leaves lastTime null.
     */
    public RouterState(JSONObject history) {
        if (history == null) {
            return;
        }
        if (history.has("lastTime")) {
            lastTime = history.optString("lastTime", "");
        }
        JSONObject delivered = history.optJSONObject("delivered");
        if (delivered != null) {
            Iterator<String> ids = delivered.keys();
            while (ids.hasNext()) {
                String id = ids.next();
                // An id whose value is not an array still gets an empty set, so the id is kept but
                // no action counts as delivered.
                JSONArray actions = delivered.optJSONArray(id);
                HashSet<String> set = new HashSet<>();
                if (actions != null) {
                    for (int i = 0; i < actions.length(); i++) {
                        // optString stores non-string elements as their text, and duplicate
                        // actions collapse into one entry of the set.
                        set.add(actions.optString(i));
                    }
                }
                actionsById.put(id, set);
            }
        }
    }

    /**
     * Records the pair; false when it was already recorded.
     */
    public boolean addIfAbsent(String id, String action) {
        HashSet<String> actions = actionsById.get(id);
        if (actions == null) {
            actions = new HashSet<>();
            actionsById.put(id, actions);
        }
        // HashSet.add returns false for a repeat, so addIfAbsent("7", "open") returns true the
        // first time and false the second; the id's set is created on first use.
        return actions.add(action);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject history = new JSONObject();
        if (lastTime != null) {
            history.put("lastTime", lastTime);
        }
        JSONObject delivered = new JSONObject();
        for (Map.Entry<String, HashSet<String>> entry : actionsById.entrySet()) {
            JSONArray actions = new JSONArray();
            for (String action : entry.getValue()) {
                actions.put(action);
            }
            delivered.put(entry.getKey(), actions);
        }
        // delivered is written even when empty, so a reload always finds the object.
        history.put("delivered", delivered);
        return history;
    }
}
