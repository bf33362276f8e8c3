// Part of the REST server stand-in: stores, tags, products, shopping lists and their items, order reads.
package com.velrivel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The reads and the list CRUD that several screens share. Stores are searched by name, flags and
 * distance (miles, great-circle) from a position; products belong to one store and are priced
 * there; a list is priced at its store (or the store_id asked for), items of a product the store
 * lacks count as unavailable. The user's active list is users.last_used_shopping_list_id. Orders
 * carry their status (order_statuses identifier) and totals computed from their order_items.
 */
final class CoreRoutes {

    static final double EARTH_RADIUS_MILES = 3958.8;
    static final int DEFAULT_LIMIT = 20;
    static final String[] STORE_FLAGS = {"has_pickup", "has_delivery", "has_drop_off", "has_drop_ship", "has_address", "is_selectable"};

    private CoreRoutes() {
    }

    static void register(StubServer s) {
        s.store.seed("seed-core.json");

        // ---- stores and tags ----
        s.api("GET", "stores", req -> Reply.ok(stores(s, req)));
        s.api("GET", "stores/{id}", req -> Reply.ok(store(s, req.param("id"))));
        s.api("GET", "tags", req -> {
            String storeId = blankToNull(req.query("store_id"));
            if (storeId != null) {
                store(s, storeId);
            }
            String type = blankToNull(req.query("type"));
            String identifier = blankToNull(req.query("identifier"));
            List<JsonObject> tags = s.store.findAll("tags", t -> (storeId == null || Store.string(t, "store_id") == null
                    || storeId.equals(Store.string(t, "store_id")))
                    && (type == null || type.equals(Store.string(t, "type")))
                    && (identifier == null || identifier.equals(Store.string(t, "identifier"))));
            return Reply.ok(StubServer.page(tags));
        });

        // ---- products ----
        s.api("GET", "products", req -> {
            String storeId = blankToNull(req.query("store_id"));
            String ids = req.query("ids");
            String q = blankToNull(req.query("q"));
            List<JsonObject> found = new ArrayList<>();
            if (ids != null) {
                for (String id : ids.split(",")) {
                    JsonObject product = s.store.find("products", "id", id.trim());
                    if (product != null && !found.contains(product)
                            && (storeId == null || storeId.equals(Store.string(product, "store_id")))) {
                        found.add(product);
                    }
                }
            } else {
                found = s.store.findAll("products", p -> (storeId == null || storeId.equals(Store.string(p, "store_id")))
                        && (q == null || q.equals(Store.string(p, "identifier"))
                        || (Store.string(p, "parent_id") == null && containsWords(Store.string(p, "name"), q))));
            }
            return Reply.ok(paged(s, found, req, p -> productJson(s, p)));
        });
        s.api("GET", "products/search", req -> {
            String storeId = blankToNull(req.query("store_id"));
            String q = blankToNull(req.query("q"));
            if (q == null) {
                throw new Reply.ApiError(400, "missing_q", "Type what to search for");
            }
            List<JsonObject> found = s.store.findAll("products", p -> (storeId == null || storeId.equals(Store.string(p, "store_id")))
                    && Store.string(p, "parent_id") == null
                    && containsWords(Store.string(p, "name") + " " + Store.string(p, "description"), q));
            // Name matches before description-only matches, then by name.
            found.sort(Comparator.comparing((JsonObject p) -> !containsWords(Store.string(p, "name"), q))
                    .thenComparing(p -> Store.string(p, "name")));
            return Reply.ok(paged(s, found, req, p -> productJson(s, p)));
        });

        // ---- shopping lists ----
        s.api("GET", "shopping_lists", req -> {
            JsonObject user = listOwner(s, req.query("token"));
            String storeId = blankToNull(req.query("store_id"));
            if (storeId != null) {
                store(s, storeId);
            }
            List<JsonObject> lists = s.store.findAll("shopping_lists", l -> Store.string(user, "id").equals(Store.string(l, "user_id")));
            lists.sort(Comparator.comparing((JsonObject l) -> String.valueOf(Store.string(l, "used_at"))).reversed()
                    .thenComparing(l -> l.has("use") ? l.get("use").getAsLong() : 0L, Comparator.reverseOrder())
                    .thenComparing(l -> Store.string(l, "id"), Comparator.reverseOrder()));
            return Reply.ok(paged(s, lists, req, l -> listJson(s, user, l, storeId)));
        });
        s.api("GET", "shopping_lists/{id}", req -> {
            JsonObject user = listOwner(s, req.query("token"));
            return Reply.ok(listJson(s, user, ownList(s, user, req.param("id")), blankToNull(req.query("store_id"))));
        });
        s.api("POST", "shopping_lists/create", req -> {
            JsonObject user = listOwner(s, req.query("token"));
            String name = blankToNull(req.query("name"));
            if (name == null) {
                throw new Reply.ApiError(400, "missing_name", "A list needs a name");
            }
            JsonObject list = newList(s, user, name, store(s, req.query("store_id")));
            return Reply.ok(listJson(s, user, list, null));
        });
        s.api("POST", "shopping_lists/{id}/update", req -> {
            JsonObject user = listOwner(s, req.query("token"));
            JsonObject list = ownList(s, user, req.param("id"));
            String name = req.query("name");
            if (name != null && blankToNull(name) == null) {
                throw new Reply.ApiError(400, "missing_name", "A list needs a name");
            }
            String warning = null;
            String storeId = blankToNull(req.query("store_id"));
            if (storeId != null && !storeId.equals(Store.string(list, "store_id"))) {
                JsonObject newStore = store(s, storeId);
                List<String> missing = new ArrayList<>();
                for (JsonObject item : items(s, Store.string(list, "id"))) {
                    JsonObject product = s.store.find("products", "id", Store.string(item, "product_id"));
                    if (product != null && productAt(s, product, storeId) == null) {
                        missing.add(Store.string(product, "name"));
                    }
                }
                if (!missing.isEmpty()) {
                    warning = missing.size() + (missing.size() == 1 ? " item is" : " items are") + " not available at "
                            + Store.string(newStore, "name") + ": " + String.join(", ", missing);
                }
                list.addProperty("store_id", storeId);
            }
            if (name != null) {
                list.addProperty("name", name.trim());
            }
            if (req.query("note") != null) {
                list.addProperty("note", req.query("note"));
            }
            if ("true".equals(req.query("is_active"))) {
                activate(s, user, list);
            }
            list.addProperty("updated_at", now());
            JsonObject answer = listJson(s, user, list, null);
            if (warning != null) {
                JsonObject json = new JsonObject();
                json.addProperty("warning_message", warning);
                answer.add("json", json);
            }
            return Reply.ok(answer);
        });
        s.api("POST", "shopping_lists/{id}/touch", req -> {
            JsonObject user = listOwner(s, req.query("token"));
            JsonObject list = ownList(s, user, req.param("id"));
            activate(s, user, list);
            return Reply.ok(listJson(s, user, list, blankToNull(req.query("store_id"))));
        });
        s.api("POST", "shopping_lists/{id}/delete", req -> {
            JsonObject user = listOwner(s, req.query("token"));
            JsonObject list = ownList(s, user, req.param("id"));
            if (Store.string(list, "id").equals(Store.string(user, "last_used_shopping_list_id"))) {
                throw new Reply.ApiError(400, "active_list_not_deletable", "The active list cannot be deleted");
            }
            JsonObject answer = listJson(s, user, list, null);
            items(s, Store.string(list, "id")).forEach(i -> s.store.collection("shopping_list_items").remove(i));
            s.store.collection("shopping_lists").remove(list);
            return Reply.ok(answer);
        });

        // ---- shopping list items ----
        s.api("GET", "shopping_list_items", req -> {
            JsonObject user = listOwner(s, req.query("token"));
            String listId = blankToNull(req.query("shopping_list_id"));
            if (listId == null) {
                listId = Store.string(user, "last_used_shopping_list_id");
            }
            JsonObject list = listId == null ? null : s.store.find("shopping_lists", "id", listId);
            if (list == null && blankToNull(req.query("shopping_list_id")) == null) {
                return Reply.ok(StubServer.page(new ArrayList<>()));
            }
            list = ownList(s, user, listId);
            String storeId = blankToNull(req.query("store_id")) != null ? req.query("store_id") : Store.string(list, "store_id");
            return Reply.ok(paged(s, items(s, listId), req, i -> itemJson(s, i, storeId)));
        });
        s.api("POST", "shopping_list_items/create", req -> {
            JsonObject user = listOwner(s, req.query("token"));
            JsonObject product = s.store.find("products", "id", req.query("product_id"));
            if (product == null) {
                throw new Reply.ApiError(404, "product_not_found", "No product " + req.query("product_id"));
            }
            double quantity = quantity(req.query("quantity"), step(product));
            String listId = blankToNull(req.query("shopping_list_id"));
            if (listId == null) {
                listId = Store.string(user, "last_used_shopping_list_id");
            }
            JsonObject list = listId == null ? null : s.store.find("shopping_lists", "id", listId);
            if (list == null && blankToNull(req.query("shopping_list_id")) == null) {
                // Nothing to add to yet: the user's first list is made and becomes the active one.
                String storeId = blankToNull(req.query("store_id")) != null ? req.query("store_id") : Store.string(product, "store_id");
                list = newList(s, user, "My List", store(s, storeId));
                activate(s, user, list);
            } else {
                list = ownList(s, user, listId);
            }
            JsonObject item = null;
            for (JsonObject row : items(s, Store.string(list, "id"))) {
                if (Store.string(product, "id").equals(Store.string(row, "product_id"))) {
                    item = row;
                }
            }
            if (item == null) {
                item = new JsonObject();
                item.addProperty("shopping_list_id", Store.string(list, "id"));
                item.addProperty("product_id", Store.string(product, "id"));
                item.addProperty("quantity", quantity);
                item.addProperty("is_crossed", false);
                item.addProperty("note", blankToNull(req.query("note")) == null ? "" : req.query("note").trim());
                item.addProperty("created_at", now());
                s.store.insert("shopping_list_items", item);
            } else {
                item.addProperty("quantity", item.get("quantity").getAsDouble() + quantity);
            }
            use(s, list);
            return Reply.ok(itemJson(s, item, Store.string(list, "store_id")));
        });
        s.api("POST", "shopping_list_items/{id}/update", req -> {
            JsonObject user = listOwner(s, req.query("token"));
            JsonObject item = ownItem(s, user, req.param("id"));
            if (req.query("quantity") != null) {
                JsonObject product = s.store.find("products", "id", Store.string(item, "product_id"));
                item.addProperty("quantity", quantity(req.query("quantity"), step(product)));
            }
            if (req.query("note") != null) {
                item.addProperty("note", req.query("note"));
            }
            if (req.query("is_crossed") != null) {
                item.addProperty("is_crossed", "true".equals(req.query("is_crossed")));
            }
            JsonObject list = s.store.find("shopping_lists", "id", Store.string(item, "shopping_list_id"));
            return Reply.ok(itemJson(s, item, Store.string(list, "store_id")));
        });
        s.api("POST", "shopping_list_items/{id}/delete", req -> {
            JsonObject user = listOwner(s, req.query("token"));
            JsonObject item = ownItem(s, user, req.param("id"));
            JsonObject list = s.store.find("shopping_lists", "id", Store.string(item, "shopping_list_id"));
            JsonObject answer = itemJson(s, item, Store.string(list, "store_id"));
            s.store.collection("shopping_list_items").remove(item);
            return Reply.ok(answer);
        });

        // ---- orders (reads) ----
        s.api("GET", "orders", req -> {
            JsonObject user = s.signedInUser(req.query("token"));
            String storeId = blankToNull(req.query("store_id"));
            String status = blankToNull(req.query("status"));
            String fulfillmentTypeId = blankToNull(req.query("fulfillment_type_id"));
            List<JsonObject> orders = s.store.findAll("orders", o -> Store.string(user, "id").equals(Store.string(o, "user_id"))
                    && (storeId == null || storeId.equals(Store.string(o, "store_id")))
                    && (fulfillmentTypeId == null || fulfillmentTypeId.equals(Store.string(o, "fulfillment_type_id")))
                    && (status == null || status.equals(statusIdentifier(s, o))));
            String sort = req.query("sort");
            // Ids are issued in creation order, so "id" sorts by creation time (then id).
            Comparator<JsonObject> byId = Comparator.comparing((JsonObject o) -> String.valueOf(Store.string(o, "created_at")))
                    .thenComparing(o -> Store.string(o, "id"), Comparator.comparing(String::length).thenComparing(Comparator.naturalOrder()));
            if ("id".equals(sort)) {
                orders.sort(byId);
            } else if (sort == null || "id!".equals(sort)) {
                orders.sort(byId.reversed());
            } else {
                throw new Reply.ApiError(400, "invalid_sort", "Sort by id or id! only: " + sort);
            }
            return Reply.ok(paged(s, orders, req, o -> orderJson(s, o)));
        });
        s.api("GET", "orders/{id}", req -> Reply.ok(orderJson(s, ownOrder(s, s.signedInUser(req.query("token")), req.param("id")))));
        s.api("GET", "order_statuses", req -> Reply.ok(StubServer.page(s.store.findAll("order_statuses", o -> true))));
    }

    // ---- stores ----

    private static JsonObject stores(StubServer s, Router.Request req) {
        String ids = req.query("ids");
        List<String> idList = ids == null ? null : Arrays.asList(ids.split(","));
        String name = blankToNull(req.query("name"));
        Double latitude = decimal(req.query("latitude"), "latitude");
        Double longitude = decimal(req.query("longitude"), "longitude");
        Double radius = decimal(req.query("distance"), "distance");
        boolean near = latitude != null && longitude != null;
        if (radius != null && radius > 0 && !near) {
            throw new Reply.ApiError(400, "missing_location", "A distance needs latitude and longitude");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject store : s.store.findAll("stores", st -> true)) {
            if (idList != null && !idList.contains(Store.string(store, "id"))) {
                continue;
            }
            if (name != null && !Store.string(store, "name").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                continue;
            }
            boolean flagsMatch = true;
            for (String flag : STORE_FLAGS) {
                if ("true".equals(req.query(flag)) && !flag(store, flag)) {
                    flagsMatch = false;
                }
            }
            if (!flagsMatch) {
                continue;
            }
            JsonObject answer = store.deepCopy();
            if (near) {
                Double miles = miles(store, latitude, longitude);
                if (miles != null) {
                    answer.addProperty("distance", Math.round(miles * 10) / 10.0);
                } else if (radius != null && radius > 0) {
                    continue;
                }
                if (radius != null && radius > 0 && miles > radius) {
                    continue;
                }
            }
            found.add(answer);
        }
        if (near) {
            found.sort(Comparator.comparing((JsonObject st) -> st.has("distance") ? st.get("distance").getAsDouble() : Double.MAX_VALUE)
                    .thenComparing(st -> Store.string(st, "name")));
        } else {
            found.sort(Comparator.comparing(st -> Store.string(st, "name")));
        }
        if ("true".equals(req.query("no_limit"))) {
            return StubServer.page(found);
        }
        return paged(s, found, req, st -> st);
    }

    static JsonObject store(StubServer s, String id) {
        JsonObject store = s.store.find("stores", "id", id);
        if (store == null) {
            throw new Reply.ApiError(404, "store_not_found", "No store " + id);
        }
        return store;
    }

    /** Great-circle miles from the position to the store, null when the store has no coordinates. */
    static Double miles(JsonObject store, double latitude, double longitude) {
        String lat = Store.string(store, "latitude");
        String lng = Store.string(store, "longitude");
        if (lat == null || lng == null || lat.isEmpty() || lng.isEmpty()) {
            return null;
        }
        double phi1 = Math.toRadians(latitude);
        double phi2 = Math.toRadians(Double.parseDouble(lat));
        double dPhi = phi2 - phi1;
        double dLambda = Math.toRadians(Double.parseDouble(lng) - longitude);
        double a = Math.sin(dPhi / 2) * Math.sin(dPhi / 2) + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    // ---- products ----

    /** The same product (by identifier) in another store, null when that store lacks it. */
    static JsonObject productAt(StubServer s, JsonObject product, String storeId) {
        if (storeId == null || storeId.equals(Store.string(product, "store_id"))) {
            return product;
        }
        String identifier = Store.string(product, "identifier");
        List<JsonObject> found = s.store.findAll("products",
                p -> storeId.equals(Store.string(p, "store_id")) && identifier != null && identifier.equals(Store.string(p, "identifier")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A product as the app reads it: display price and its varieties. */
    static JsonObject productJson(StubServer s, JsonObject product) {
        JsonObject answer = product.deepCopy();
        answer.addProperty("price", money(number(product, "base_price")));
        List<JsonObject> varieties = s.store.findAll("products", p -> Store.string(product, "id").equals(Store.string(p, "parent_id")));
        if (!varieties.isEmpty()) {
            JsonArray array = new JsonArray();
            varieties.forEach(v -> array.add(productJson(s, v)));
            answer.add("varieties", array);
        }
        return answer;
    }

    static double step(JsonObject product) {
        double step = product == null ? 0 : number(product, "quantity_step");
        return step > 0 ? step : 1;
    }

    // ---- lists ----

    static JsonObject ownList(StubServer s, JsonObject user, String id) {
        JsonObject list = s.store.find("shopping_lists", "id", id);
        if (list == null || !Store.string(user, "id").equals(Store.string(list, "user_id"))) {
            throw new Reply.ApiError(404, "shopping_list_not_found", "No shopping list " + id);
        }
        return list;
    }

    /**
     * Whose lists a session works with: its user or, for a session without one, the session itself
     * (its OrderRoutes.owner id, as its orders have it) until users/create gives it a user.
     */
    static JsonObject listOwner(StubServer s, String token) {
        JsonObject session = s.session(token);
        if (Store.string(session, "user_id") != null) {
            return s.signedInUser(token);
        }
        JsonObject owner = s.store.find("session_owners", "id", OrderRoutes.owner(session));
        if (owner == null) {
            owner = new JsonObject();
            owner.addProperty("id", OrderRoutes.owner(session));
            s.store.insert("session_owners", owner);
        }
        return owner;
    }

    static List<JsonObject> items(StubServer s, String listId) {
        return s.store.findAll("shopping_list_items", i -> listId.equals(Store.string(i, "shopping_list_id")));
    }

    private static JsonObject ownItem(StubServer s, JsonObject user, String id) {
        JsonObject item = s.store.find("shopping_list_items", "id", id);
        JsonObject list = item == null ? null : s.store.find("shopping_lists", "id", Store.string(item, "shopping_list_id"));
        if (list == null || !Store.string(user, "id").equals(Store.string(list, "user_id"))) {
            throw new Reply.ApiError(404, "shopping_list_item_not_found", "No shopping list item " + id);
        }
        return item;
    }

    private static JsonObject newList(StubServer s, JsonObject user, String name, JsonObject store) {
        JsonObject list = new JsonObject();
        list.addProperty("user_id", Store.string(user, "id"));
        list.addProperty("name", name.trim());
        list.addProperty("store_id", Store.string(store, "id"));
        list.addProperty("note", "");
        String now = now();
        list.addProperty("created_at", now);
        list.addProperty("updated_at", now);
        use(s, list);
        return s.store.insert("shopping_lists", list);
    }

    /** Makes the list the user's active (last used) one and the first in the user's lists. */
    private static void activate(StubServer s, JsonObject user, JsonObject list) {
        user.addProperty("last_used_shopping_list_id", Store.string(list, "id"));
        use(s, list);
    }

    /** Stamps the list as used now; its use number, above every other list's, orders the uses of one second. */
    private static void use(StubServer s, JsonObject list) {
        list.addProperty("used_at", now());
        list.addProperty("use", s.store.findAll("shopping_lists", l -> l.has("use")).stream().mapToLong(l -> l.get("use").getAsLong()).max().orElse(0) + 1);
    }

    /**
     * A list with its totals, priced at storeId (the list's store when null): quantities summed
     * (a weighed item counts once), crossed-off ones apart; item_total over all items, order_total over the items still to buy;
     * items the store lacks count in the quantities but not in the money.
     */
    static JsonObject listJson(StubServer s, JsonObject user, JsonObject list, String storeId) {
        String pricedAt = storeId != null ? storeId : Store.string(list, "store_id");
        JsonObject answer = list.deepCopy();
        answer.remove("used_at");
        answer.remove("use");
        double quantity = 0;
        double crossed = 0;
        double itemTotal = 0;
        double orderTotal = 0;
        List<JsonObject> rows = items(s, Store.string(list, "id"));
        for (JsonObject item : rows) {
            double q = number(item, "quantity");
            JsonObject product = s.store.find("products", "id", Store.string(item, "product_id"));
            double counted = product != null && flag(product, "is_weight_required") ? 1 : q;
            boolean isCrossed = item.has("is_crossed") && item.get("is_crossed").getAsBoolean();
            quantity += counted;
            crossed += isCrossed ? counted : 0;
            JsonObject priced = product == null ? null : productAt(s, product, pricedAt);
            double price = priced == null ? 0 : number(priced, "base_price") * q;
            itemTotal += price;
            orderTotal += isCrossed ? 0 : price;
        }
        answer.addProperty("is_active", Store.string(list, "id").equals(Store.string(user, "last_used_shopping_list_id")));
        answer.addProperty("total_item_quantity", (int) Math.ceil(quantity));
        answer.addProperty("total_crossed_item_quantity", (int) Math.ceil(crossed));
        answer.addProperty("item_quantity_total", rows.size());
        answer.addProperty("item_total", money(itemTotal));
        answer.addProperty("order_total", money(orderTotal));
        return answer;
    }

    /** A list item with its product priced at storeId (the original product when the store lacks it). */
    static JsonObject itemJson(StubServer s, JsonObject item, String storeId) {
        JsonObject answer = item.deepCopy();
        JsonObject product = s.store.find("products", "id", Store.string(item, "product_id"));
        JsonObject priced = product == null ? null : productAt(s, product, storeId);
        if (product != null) {
            answer.add("product", productJson(s, priced != null ? priced : product));
        }
        answer.addProperty("is_available", priced != null);
        answer.addProperty("item_total", money(priced == null ? 0 : number(priced, "base_price") * number(item, "quantity")));
        return answer;
    }

    // ---- orders ----

    static JsonObject ownOrder(StubServer s, JsonObject user, String id) {
        JsonObject order = s.store.find("orders", "id", id);
        if (order == null || !Store.string(user, "id").equals(Store.string(order, "user_id"))) {
            throw new Reply.ApiError(404, "order_not_found", "No order " + id);
        }
        return order;
    }

    static String statusIdentifier(StubServer s, JsonObject order) {
        JsonObject status = s.store.find("order_statuses", "id", Store.string(order, "status_id"));
        return status == null ? null : Store.string(status, "identifier");
    }

    /**
     * An order as the app reads it: status identifier, fulfillment type, and totals from its
     * order_items (fulfilled_item_total, else the product price times fulfilled_quantity or
     * quantity); estimated_total adds the fees.
     */
    static JsonObject orderJson(StubServer s, JsonObject order) {
        JsonObject answer = order.deepCopy();
        answer.addProperty("status", statusIdentifier(s, order));
        JsonObject type = s.store.find("tags", "id", Store.string(order, "fulfillment_type_id"));
        if (type != null) {
            answer.addProperty("fulfillment_type_identifier", Store.string(type, "identifier"));
            answer.addProperty("fulfillment_type_name", Store.string(type, "name"));
            answer.addProperty("fulfillment", Store.string(type, "identifier"));
        }
        double itemTotal = 0;
        double count = 0;
        for (JsonObject item : s.store.findAll("order_items", i -> Store.string(order, "id").equals(Store.string(i, "order_id")))) {
            JsonObject product = s.store.find("products", "id", Store.string(item, "product_id"));
            double q = item.has("fulfilled_quantity") ? number(item, "fulfilled_quantity") : number(item, "quantity");
            if (item.has("fulfilled_item_total")) {
                itemTotal += number(item, "fulfilled_item_total");
                count += 1;
            } else {
                itemTotal += (product == null ? 0 : number(product, "base_price")) * q;
                count += q;
            }
        }
        double fees = 0;
        JsonArray feeArray = new JsonArray();
        if (order.has("fees") && order.get("fees").isJsonArray()) {
            for (JsonElement e : order.getAsJsonArray("fees")) {
                JsonObject fee = e.getAsJsonObject();
                fees += number(fee, "amount");
                JsonObject shown = new JsonObject();
                shown.addProperty("label", Store.string(fee, "label"));
                shown.addProperty("fee", money(number(fee, "amount")));
                feeArray.add(shown);
            }
        }
        answer.add("fees", feeArray);
        answer.addProperty("total_no_of_items", (int) Math.ceil(count));
        answer.addProperty("item_total", money(itemTotal));
        answer.addProperty("estimated_total", money(itemTotal + fees));
        return answer;
    }

    // ---- helpers ----

    /** limit (default 20; -1 = all) and skip over the found items; total counts them all. */
    static JsonObject paged(StubServer s, List<JsonObject> found, Router.Request req, java.util.function.Function<JsonObject, JsonObject> shape) {
        int limit = integer(req.query("limit"), DEFAULT_LIMIT, "limit");
        int skip = integer(req.query("skip"), 0, "skip");
        if (skip < 0 || limit == 0 || limit < -1) {
            throw new Reply.ApiError(400, "invalid_parameter", "limit must be positive or -1, skip not negative");
        }
        int from = Math.min(skip, found.size());
        int to = limit == -1 ? found.size() : Math.min(found.size(), from + limit);
        List<JsonObject> shaped = new ArrayList<>();
        found.subList(from, to).forEach(o -> shaped.add(shape.apply(o)));
        JsonObject page = StubServer.page(shaped);
        page.addProperty("total", found.size());
        return page;
    }

    static String money(double amount) {
        return String.format(Locale.US, "$%.2f", amount);
    }

    static double number(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean flag(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** A quantity above 0 (default: one step). */
    private static double quantity(String value, double fallback) {
        Double q = decimal(value, "quantity");
        if (q == null) {
            return fallback;
        }
        if (q <= 0) {
            throw new Reply.ApiError(400, "invalid_quantity", "Quantity must be above 0; remove the item instead");
        }
        return q;
    }

    private static boolean containsWords(String text, String words) {
        String haystack = String.valueOf(text).toLowerCase(Locale.ROOT);
        for (String word : words.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static Double decimal(String value, String name) {
        if (blankToNull(value) == null) {
            return null;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new Reply.ApiError(400, "invalid_parameter", name + " is not a number: " + value);
        }
    }

    private static int integer(String value, int fallback, String name) {
        if (blankToNull(value) == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Reply.ApiError(400, "invalid_parameter", name + " is not a number: " + value);
        }
    }

    static String blankToNull(String value) {
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }
}
