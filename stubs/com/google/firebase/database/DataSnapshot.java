// Stand-in for the Firebase Realtime Database client: one node of the JSON tree.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    /** Child nodes by key, in the service's order: whole-number keys by number, then the rest. */
    private Map<String, Object> children() {
        Map<String, Object> children = new TreeMap<>((a, b) -> {
            // Only keys of up to nine digits count as numbers here; the service sorts every key
            // that is a 32-bit integer numerically, so a ten-digit key like 1000000000 sorts among
            // the strings in this stub.
            boolean na = a.matches("-?\\d{1,9}"), nb = b.matches("-?\\d{1,9}");
            if (na && nb) return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
            return na ? -1 : nb ? 1 : a.compareTo(b);
        });
        if (node instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) node).keys(); keys.hasNext(); ) {
                String key = keys.next();
                children.put(key, ((JSONObject) node).opt(key));
            }
        } else if (node instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) node).length(); i++) children.put("" + i, ((JSONArray) node).opt(i));
        }
        return children;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        for (Object child : children().values()) list.add(new DataSnapshot(child));
        return list;
    }

    /** A leaf as String, Long, Double or Boolean; an inner node as a Map or List; null when absent. */
    public Object getValue() {
        if (node instanceof JSONObject) {
            Map<String, Object> map = children();
            map.replaceAll((key, child) -> new DataSnapshot(child).getValue());
            return map;
        }
        if (node instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (DataSnapshot child : getChildren()) list.add(child.getValue());
            return list;
        }
        if (node instanceof Integer || node instanceof Long) return ((Number) node).longValue();
        if (node instanceof Number) return ((Number) node).doubleValue();
        return node == JSONObject.NULL ? null : node;
    }
}
