// Stand-in for the Velrivel REST backend (API and ASSET hosts): a local HTTP server with in-memory state.
package com.velrivel.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves the paths of the API contract under /1/ and /2/ on 127.0.0.1. Answers are computed from
 * {@link Store} and the request; parameters come from the query string for every method, and
 * from the body of a form post (a WebView's postUrl or an HTML form).
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Query keys that filter service_provider_configurations. */
    private static final String[] SPC_FILTERS =
            {"service_provider_type", "service_provider", "store_id", "fulfillment_type_id"};

    private final HttpServer http;
    final Store store = Store.seeded();
    final Router router = new Router();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 0);
        http.createContext("/", this::serve);
        routes();
    }

    /** Starts a server on port (0 = any free port) bound to 127.0.0.1. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The live state (see {@link Store#with}). */
    public Store state() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(server.baseUrl());
    }

    // ---- routes ----

    private void routes() {
        router.add("GET", "configurations/{asset_key}", req -> {
            JsonObject conf = store.configuration(req.param("asset_key"));
            if (conf == null) {
                throw new Reply.ApiError(404, "invalid_app_key", "Unknown asset key: " + req.param("asset_key"));
            }
            return Reply.ok(conf);
        });
        router.add("GET", "sub_apps", req -> {
            List<JsonObject> items = new ArrayList<>();
            store.with(data -> data.getAsJsonObject("configurations")).entrySet().forEach(entry -> {
                JsonObject subApp = new JsonObject();
                JsonObject conf = entry.getValue().getAsJsonObject();
                subApp.addProperty("asset_key", entry.getKey());
                subApp.addProperty("name", conf.has("name") ? conf.get("name").getAsString() : entry.getKey());
                items.add(subApp);
            });
            return Reply.ok(page(items));
        });
        api("GET", "service_provider_configurations", req -> {
            List<JsonObject> items = store.findAll("service_provider_configurations", item -> {
                for (String key : SPC_FILTERS) {
                    String wanted = req.query(key);
                    String have = Store.string(item, key);
                    if (wanted != null && !wanted.equals(have) && !(key.equals("store_id") && have == null)) {
                        return false;
                    }
                }
                return true;
            });
            return Reply.ok(page(items));
        });
        api("POST", "sessions/create", req -> {
            JsonObject session = new JsonObject();
            session.addProperty("token", Store.newId());
            session.addProperty("is_user_logged_in", false);
            session.add("user_id", JsonNull.INSTANCE);
            store.collection("sessions").add(session);
            return Reply.ok(session);
        });
        api("GET", "sessions/{token}", req -> Reply.ok(session(req.param("token"))));
        api("POST", "sessions/{token}/delete", req -> {
            JsonObject session = session(req.param("token"));
            store.collection("sessions").remove(session);
            return Reply.ok(session);
        });
        api("GET", "users/me", req -> Reply.ok(signedInUser(req.query("token"))));
        // Each area's routes live in their own class: XxxRoutes.register(this), seeding its own
        // data with store.seed("seed-xxx.json").
        AccountRoutes.register(this);
        AddressRoutes.register(this);
        RewardRoutes.register(this);
        CoreRoutes.register(this);
        LocationRoutes.register(this);
        ListRoutes.register(this);
        ProductRoutes.register(this);
        OrderRoutes.register(this);
        ScanGoRoutes.register(this);
    }

    /** Registers an API route: the app_key query parameter must be a seeded app key. */
    void api(String method, String pattern, Router.Handler handler) {
        router.add(method, pattern, req -> {
            store.requireAppKey(req.query("app_key"));
            return handler.handle(req);
        });
    }

    JsonObject session(String token) {
        JsonObject session = store.find("sessions", "token", token);
        if (session == null) {
            throw new Reply.ApiError(401, "sign_out_required", "Unknown session token");
        }
        return session;
    }

    /** The user of a signed-in session; guest sessions get sign_in_required. */
    JsonObject signedInUser(String token) {
        JsonObject session = session(token);
        JsonObject user = store.find("users", "id", Store.string(session, "user_id"));
        if (user == null) {
            throw new Reply.ApiError(401, "sign_in_required", "Sign in required");
        }
        return user;
    }

    static JsonObject page(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject page = new JsonObject();
        page.add("items", array);
        page.addProperty("total", items.size());
        return page;
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String body;
        try {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            query.putAll(parseQuery(form));
            String version = path.startsWith("/1/") ? "1" : path.startsWith("/2/") ? "2" : null;
            synchronized (store) {
                reply = version == null
                        ? Reply.error(404, "not_found", "No such path: " + path)
                        : router.dispatch(ex.getRequestMethod(), version, path.substring(3), query);
                body = GSON.toJson(reply.body());
            }
        } catch (RuntimeException e) {
            reply = Reply.error(500, "server_error", String.valueOf(e));
            body = GSON.toJson(reply.body());
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (reply.status() == 303) {
            ex.getResponseHeaders().set("Location", reply.body().getAsString());
        }
        ex.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
