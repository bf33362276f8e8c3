// Part of the REST server stand-in: maps a method and a path such as "sessions/{token}" to a handler.
package com.velrivel.stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Routes in registration order; the first whose method and segments match wins. */
final class Router {

    /** Answers one request; may throw {@link Reply.ApiError}. */
    interface Handler {
        Reply handle(Request req);
    }

    /** A matched request: API version ("1"/"2"), path parameters and URL-decoded query. */
    record Request(String method, String version, Map<String, String> params, Map<String, String> query) {
        String param(String name) {
            return params.get(name);
        }

        String query(String name) {
            return query.get(name);
        }
    }

    private record Route(String method, String[] segments, Handler handler) { }

    private final List<Route> routes = new ArrayList<>();

    void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), handler));
    }

    /** path is relative to the version prefix, e.g. "sessions/abc". */
    Reply dispatch(String method, String version, String path, Map<String, String> query) {
        String[] parts = path.split("/", -1);
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = match(route.segments, parts);
            if (params == null) {
                continue;
            }
            if (!route.method.equals(method)) {
                pathKnown = true;
                continue;
            }
            try {
                return route.handler.handle(new Request(method, version, params, query));
            } catch (Reply.ApiError e) {
                return e.toReply();
            }
        }
        return pathKnown
                ? Reply.error(405, "method_not_allowed", method + " is not served on /" + version + "/" + path)
                : Reply.error(404, "not_found", "No such path: /" + version + "/" + path);
    }

    private static Map<String, String> match(String[] segments, String[] parts) {
        if (segments.length != parts.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < segments.length; i++) {
            String seg = segments[i];
            if (seg.startsWith("{") && seg.endsWith("}")) {
                if (parts[i].isEmpty()) {
                    return null;
                }
                params.put(seg.substring(1, seg.length() - 1), parts[i]);
            } else if (!seg.equals(parts[i])) {
                return null;
            }
        }
        return params;
    }
}
