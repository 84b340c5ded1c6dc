// Stand-in for the Firebase Realtime Database client: a path into the JSON tree of the data file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {

    private final String path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Reads the node on the main thread after this call returns, as the service does. */
    public void addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        // Each listener gets one read; the Firebase client also calls onDataChange again whenever
        // the data at the path changes, which never happens here.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!listeners.contains(listener)) return;
            Object node;
            try {
                String file = System.getProperty("firebase.data", "stubs/data.json");
                node = new JSONTokener(new String(Files.readAllBytes(Paths.get(file)),
                        StandardCharsets.UTF_8)).nextValue();
                for (String key : path.split("/")) {
                    if (key.isEmpty() || node == null) continue;
                    if (node instanceof JSONObject) node = ((JSONObject) node).opt(key);
                    else if (node instanceof JSONArray && key.matches("\\d+")) node = ((JSONArray) node).opt(Integer.parseInt(key));
                    else node = null;
                }
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError("Can't read the data file: " + e));
                return;
            }
            listener.onDataChange(new DataSnapshot(node));
        });
    }

    /** A removed listener is called no more, even for a read already under way. */
    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
