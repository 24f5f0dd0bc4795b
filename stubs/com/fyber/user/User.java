// Stand-in for the Fyber SDK's user data: the values set about the user, sent as one query-style string,
// and the user's location (none is set here).
package com.fyber.user;

import android.location.Location;
import android.net.Uri;

import java.util.Map;
import java.util.TreeMap;

public class User {
    private static final Map<String, String> data = new TreeMap<>();
    private static Location location;

    public static String mapToString() {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> e : data.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        String query = builder.build().getEncodedQuery();
        return query == null ? "" : query;
    }

    public static Location getLocation() {
        return location;
    }
}
