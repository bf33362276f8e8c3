// Part of the REST server stand-in: past buys, upsell suggestions, favourites, coupons, substitution types and list-item substitutions.
package com.velrivel.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A basket is an order (order_items, cancelled orders left out) or an in-store receipt
 * (in_store_purchases, one row per product). Past buys are the user's baskets at a store grouped by
 * product, most often bought first; upsell suggestions are the store's products most bought by
 * anyone (only orders of the fulfilment type when one is given), less those already in the list.
 * Favourites and coupon clips belong to the signed-in user; a list item's substitution is a
 * substitution type and, for the specific_product type, a product of the list's store.
 */
final class ProductRoutes {

    static final int UPSELL_LIMIT = 10;
    static final String SPECIFIC = "specific_product";

    private ProductRoutes() {
    }

    static void register(StubServer s) {
        s.store.seed("seed-products.json");

        s.api("GET", "user_products/buys", req -> {
            JsonObject user = s.signedInUser(req.query("token"));
            String storeId = Store.string(CoreRoutes.store(s, req.query("store_id")), "id");
            Map<String, JsonObject> bought = new LinkedHashMap<>();
            for (Basket basket : baskets(s, storeId, null)) {
                if (Store.string(user, "id").equals(basket.userId)) {
                    for (String productId : basket.productIds) {
                        JsonObject row = bought.computeIfAbsent(productId, id -> {
                            JsonObject r = new JsonObject();
                            r.addProperty("id", storeId + "-" + id);
                            r.addProperty("product_id", id);
                            r.addProperty("count", 0);
                            r.addProperty("last_bought_at", "");
                            return r;
                        });
                        row.addProperty("count", row.get("count").getAsInt() + 1);
                        if (basket.at.compareTo(row.get("last_bought_at").getAsString()) > 0) {
                            row.addProperty("last_bought_at", basket.at);
                        }
                    }
                }
            }
            List<JsonObject> rows = new ArrayList<>(bought.values());
            rows.sort(Comparator.comparing((JsonObject r) -> -r.get("count").getAsInt())
                    .thenComparing(r -> r.get("last_bought_at").getAsString(), Comparator.reverseOrder()));
            return Reply.ok(CoreRoutes.paged(s, rows, req, r -> r));
        });
        s.api("GET", "user_products/upsell", req -> {
            JsonObject user = s.signedInUser(req.query("token"));
            String storeId = Store.string(CoreRoutes.store(s, req.query("store_id")), "id");
            String typeId = CoreRoutes.blankToNull(req.query("for_fulfillment_type_id"));
            if (typeId != null) {
                JsonObject tag = s.store.find("tags", "id", typeId);
                String tagStore = tag == null ? null : Store.string(tag, "store_id");
                if (tag == null || !"fulfillment_type".equals(Store.string(tag, "type")) || (tagStore != null && !tagStore.equals(storeId))) {
                    throw new Reply.ApiError(400, "invalid_fulfillment_type", "Store " + storeId + " has no fulfillment type " + typeId);
                }
            }
            String listId = CoreRoutes.blankToNull(req.query("for_shopping_list_id"));
            List<String> inList = new ArrayList<>();
            if (listId != null) {
                CoreRoutes.ownList(s, user, listId);
                CoreRoutes.items(s, listId).forEach(i -> inList.add(Store.string(i, "product_id")));
            }
            Map<String, Integer> popularity = new LinkedHashMap<>();
            for (Basket basket : baskets(s, storeId, typeId)) {
                basket.productIds.forEach(id -> popularity.merge(id, 1, Integer::sum));
            }
            List<JsonObject> rows = new ArrayList<>();
            popularity.forEach((id, count) -> {
                JsonObject product = s.store.find("products", "id", id);
                if (product != null && Store.string(product, "parent_id") == null && !inList.contains(id)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", storeId + "-" + id);
                    row.addProperty("product_id", id);
                    row.addProperty("count", count);
                    rows.add(row);
                }
            });
            rows.sort(Comparator.comparing((JsonObject r) -> -r.get("count").getAsInt())
                    .thenComparing(r -> Store.string(s.store.find("products", "id", Store.string(r, "product_id")), "name")));
            return Reply.ok(StubServer.page(rows.subList(0, Math.min(UPSELL_LIMIT, rows.size()))));
        });

        s.api("GET", "user_favorites", req -> {
            JsonObject user = s.signedInUser(req.query("token"));
            String productId = CoreRoutes.blankToNull(req.query("product_id"));
            List<JsonObject> found = s.store.findAll("user_favorites", f -> Store.string(user, "id").equals(Store.string(f, "user_id"))
                    && (productId == null || productId.equals(Store.string(f, "product_id"))));
            return Reply.ok(CoreRoutes.paged(s, found, req, f -> f));
        });
        s.api("POST", "user_favorites/create", req -> {
            JsonObject user = s.signedInUser(req.query("token"));
            JsonObject product = s.store.find("products", "id", req.query("product_id"));
            if (product == null) {
                throw new Reply.ApiError(404, "product_not_found", "No product " + req.query("product_id"));
            }
            for (JsonObject f : s.store.findAll("user_favorites", f -> Store.string(user, "id").equals(Store.string(f, "user_id")))) {
                if (Store.string(product, "id").equals(Store.string(f, "product_id"))) {
                    return Reply.ok(f);
                }
            }
            JsonObject favorite = new JsonObject();
            favorite.addProperty("user_id", Store.string(user, "id"));
            favorite.addProperty("product_id", Store.string(product, "id"));
            favorite.addProperty("store_id", Store.string(product, "store_id"));
            favorite.addProperty("created_at", CoreRoutes.now());
            return Reply.ok(s.store.insert("user_favorites", favorite));
        });
        s.api("POST", "user_favorites/{id}/delete", req -> {
            JsonObject user = s.signedInUser(req.query("token"));
            JsonObject favorite = s.store.find("user_favorites", "id", req.param("id"));
            if (favorite == null || !Store.string(user, "id").equals(Store.string(favorite, "user_id"))) {
                throw new Reply.ApiError(404, "favorite_not_found", "No favorite " + req.param("id"));
            }
            s.store.collection("user_favorites").remove(favorite);
            return Reply.ok(favorite);
        });

        s.api("GET", "coupons", req -> {
            String userId = clipper(s, req.query("token"));
            String productId = CoreRoutes.blankToNull(req.query("product_id"));
            List<JsonObject> found = s.store.findAll("coupons", c -> !expired(c)
                    && (productId == null || c.getAsJsonArray("product_ids").contains(new JsonPrimitive(productId))));
            return Reply.ok(CoreRoutes.paged(s, found, req, c -> couponJson(s, c, userId)));
        });
        s.api("POST", "coupons/{id}/clip", req -> {
            JsonObject user = s.signedInUser(req.query("token"));
            JsonObject coupon = s.store.find("coupons", "id", req.param("id"));
            if (coupon == null) {
                throw new Reply.ApiError(404, "coupon_not_found", "No coupon " + req.param("id"));
            }
            if (expired(coupon)) {
                throw new Reply.ApiError(400, "coupon_expired", Store.string(coupon, "name") + " expired on " + Store.string(coupon, "expires_on"));
            }
            String userId = Store.string(user, "id");
            if (!clipped(s, coupon, userId)) {
                JsonObject clip = new JsonObject();
                clip.addProperty("coupon_id", Store.string(coupon, "id"));
                clip.addProperty("user_id", userId);
                clip.addProperty("clipped_at", CoreRoutes.now());
                s.store.insert("coupon_clips", clip);
            }
            return Reply.ok(couponJson(s, coupon, userId));
        });

        s.api("GET", "reference/substitution_types", req -> Reply.ok(StubServer.page(s.store.findAll("substitution_types", t -> true))));
        s.api("POST", "shopping_list_items/{id}/substitution", req -> {
            JsonObject user = s.signedInUser(req.query("token"));
            JsonObject item = s.store.find("shopping_list_items", "id", req.param("id"));
            JsonObject list = item == null ? null : s.store.find("shopping_lists", "id", Store.string(item, "shopping_list_id"));
            if (list == null || !Store.string(user, "id").equals(Store.string(list, "user_id"))) {
                throw new Reply.ApiError(404, "shopping_list_item_not_found", "No shopping list item " + req.param("id"));
            }
            String typeId = CoreRoutes.blankToNull(req.query("substitution_type_id"));
            if (typeId == null) {
                throw new Reply.ApiError(400, "missing_substitution_type", "Choose a substitution preference");
            }
            JsonObject type = s.store.find("substitution_types", "id", typeId);
            if (type == null) {
                throw new Reply.ApiError(404, "substitution_type_not_found", "No substitution type " + typeId);
            }
            String productId = req.query("substitution_product_id");
            JsonObject substitute = null;
            if (CoreRoutes.blankToNull(productId) != null) {
                if (!SPECIFIC.equals(Store.string(type, "identifier"))) {
                    throw new Reply.ApiError(400, "invalid_substitution", Store.string(type, "name") + " takes no product");
                }
                substitute = s.store.find("products", "id", productId.trim());
                if (substitute == null) {
                    throw new Reply.ApiError(404, "product_not_found", "No product " + productId);
                }
                if (!Store.string(list, "store_id").equals(Store.string(substitute, "store_id"))) {
                    throw new Reply.ApiError(400, "product_not_at_store", Store.string(substitute, "name") + " is not sold at the list's store");
                }
                if (Store.string(substitute, "id").equals(Store.string(item, "product_id"))) {
                    throw new Reply.ApiError(400, "same_product", "A product cannot substitute itself");
                }
            }
            item.addProperty("substitution_type_id", typeId);
            boolean keep = SPECIFIC.equals(Store.string(type, "identifier")) && productId == null;
            if (substitute != null) {
                item.add("substitution_product", CoreRoutes.productJson(s, substitute));
            } else if (!keep) {
                item.remove("substitution_product");
            }
            return Reply.ok(CoreRoutes.itemJson(s, item, Store.string(list, "store_id")));
        });
    }

    /** One order or receipt at a store: who bought, when, which products (each once). */
    private record Basket(String userId, String at, List<String> productIds) {
    }

    /** The store's baskets; with a fulfilment type only its orders (receipts have none). */
    private static List<Basket> baskets(StubServer s, String storeId, String fulfillmentTypeId) {
        List<Basket> baskets = new ArrayList<>();
        for (JsonObject order : s.store.findAll("orders", o -> storeId.equals(Store.string(o, "store_id")))) {
            if ("cancelled".equals(CoreRoutes.statusIdentifier(s, order))
                    || (fulfillmentTypeId != null && !fulfillmentTypeId.equals(Store.string(order, "fulfillment_type_id")))) {
                continue;
            }
            List<String> ids = new ArrayList<>();
            s.store.findAll("order_items", i -> Store.string(order, "id").equals(Store.string(i, "order_id"))).forEach(i -> {
                if (!ids.contains(Store.string(i, "product_id"))) {
                    ids.add(Store.string(i, "product_id"));
                }
            });
            baskets.add(new Basket(Store.string(order, "user_id"), String.valueOf(Store.string(order, "created_at")), ids));
        }
        if (fulfillmentTypeId == null) {
            Map<String, Basket> receipts = new LinkedHashMap<>();
            for (JsonObject row : s.store.findAll("in_store_purchases", p -> storeId.equals(Store.string(p, "store_id")))) {
                Basket basket = receipts.computeIfAbsent(Store.string(row, "receipt_id"),
                        id -> new Basket(Store.string(row, "user_id"), Store.string(row, "purchased_at"), new ArrayList<>()));
                if (!basket.productIds.contains(Store.string(row, "product_id"))) {
                    basket.productIds.add(Store.string(row, "product_id"));
                }
            }
            baskets.addAll(receipts.values());
        }
        return baskets;
    }

    /** The signed-in user's id of the token, null for a guest or no token. */
    private static String clipper(StubServer s, String token) {
        JsonObject session = token == null ? null : s.store.find("sessions", "token", token);
        return session == null ? null : Store.string(session, "user_id");
    }

    private static boolean expired(JsonObject coupon) {
        String until = Store.string(coupon, "expires_on");
        return until != null && LocalDate.parse(until).isBefore(LocalDate.now());
    }

    private static boolean clipped(StubServer s, JsonObject coupon, String userId) {
        return userId != null && !s.store.findAll("coupon_clips", c -> userId.equals(Store.string(c, "user_id"))
                && Store.string(coupon, "id").equals(Store.string(c, "coupon_id"))).isEmpty();
    }

    private static JsonObject couponJson(StubServer s, JsonObject coupon, String userId) {
        JsonObject answer = coupon.deepCopy();
        answer.addProperty("is_clipped", clipped(s, coupon, userId));
        return answer;
    }
}
