// Part of the REST server stand-in: Scan & Go (items scanned into an order, the order's items
// merged with the shopping list, the store card look-up) and the register's side of self-checkout,
// seeded from seed-scango.json.
package com.velrivel.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A Scan &amp; Go order takes items while it is being shopped (in_progress, or user_placed for the
 * in-lane type): each scan adds the product at the order's store, by quantity (a repeat scan adds
 * to the scanned row) or, for a weighed product, by the total the scale printed (one row each).
 * The app then pays it in person and marks it fulfilled; the register (pos/...) accepts such an
 * order, giving it the register's order number (other_attributes.ncr_order_id) that the app's QR
 * code carries, and closes it once paid (or cancels it) when that code is scanned.
 */
final class ScanGoRoutes {

    private ScanGoRoutes() {
    }

    static void register(StubServer s) {
        s.store.seed("seed-scango.json");

        s.api("POST", "order_items/create", req -> Reply.ok(scan(s, req)));
        s.api("GET", "orders/{id}/merged_items", req -> {
            JsonObject user = s.signedInUser(req.query("token"));
            JsonObject order = CoreRoutes.ownOrder(s, user, req.param("id"));
            String listId = CoreRoutes.blankToNull(req.query("shopping_list_id"));
            JsonObject list = listId == null ? null : CoreRoutes.ownList(s, user, listId);
            return Reply.ok(StubServer.page(merged(s, order, list)));
        });
        s.api("GET", "store_cards/lookup", req -> Reply.ok(lookUp(s, req)));

        // ---- the register ----
        s.api("POST", "pos/orders/{id}/accept", req -> {
            JsonObject order = s.store.find("orders", "id", req.param("id"));
            if (order == null) {
                throw new Reply.ApiError(404, "order_not_found", "No order " + req.param("id"));
            }
            if (!"in_person".equals(Store.string(order, "payment_type")) || !"fulfilled".equals(CoreRoutes.statusIdentifier(s, order))) {
                throw new Reply.ApiError(400, "order_not_pushed", "Order " + req.param("id") + " was not sent to the register");
            }
            JsonObject attributes = order.has("other_attributes") && order.get("other_attributes").isJsonObject()
                    ? order.getAsJsonObject("other_attributes") : new JsonObject();
            if (!attributes.has("ncr_order_id")) {
                attributes.addProperty("ncr_order_id", registerNumber(s, order));
            }
            order.add("other_attributes", attributes);
            return Reply.ok(CoreRoutes.orderJson(s, order));
        });
        s.api("POST", "pos/transactions/create", req -> {
            String code = CoreRoutes.blankToNull(req.query("code"));
            List<JsonObject> found = s.store.findAll("orders", o -> code != null && o.has("other_attributes")
                    && o.get("other_attributes").isJsonObject()
                    && code.equals(Store.string(o.getAsJsonObject("other_attributes"), "ncr_order_id")));
            if (found.isEmpty()) {
                throw new Reply.ApiError(404, "transaction_not_found", "No order has the code " + code);
            }
            JsonObject order = found.get(0);
            String status = CoreRoutes.statusIdentifier(s, order);
            if (!"fulfilled".equals(status) && !"audit_complete".equals(status)) {
                throw new Reply.ApiError(400, "order_not_ready", "Order " + code + " is " + status);
            }
            String result = req.query("result") == null ? "paid" : req.query("result");
            if (!result.equals("paid") && !result.equals("cancelled")) {
                throw new Reply.ApiError(400, "invalid_result", "result is paid or cancelled: " + result);
            }
            order.addProperty("status_id", OrderRoutes.statusId(s, result.equals("paid") ? "closed" : "cancelled"));
            order.addProperty("closed_at", CoreRoutes.now());
            return Reply.ok(CoreRoutes.orderJson(s, order));
        });
    }

    /** Adds a scanned product to the order and answers the order item with its product. */
    private static JsonObject scan(StubServer s, Router.Request req) {
        JsonObject user = s.signedInUser(req.query("token"));
        JsonObject order = CoreRoutes.ownOrder(s, user, required(req, "order_id"));
        String status = CoreRoutes.statusIdentifier(s, order);
        if (!"in_progress".equals(status) && !"user_placed".equals(status)) {
            throw new Reply.ApiError(400, "order_closed", "The order has been checked out (" + status + ")");
        }
        JsonObject product = s.store.find("products", "id", required(req, "product_id"));
        if (product == null) {
            throw new Reply.ApiError(404, "product_not_found", "No product " + req.query("product_id"));
        }
        if (!Store.string(order, "store_id").equals(Store.string(product, "store_id"))) {
            throw new Reply.ApiError(400, "product_not_in_store", Store.string(product, "name") + " is not sold at this store");
        }
        JsonObject item;
        if (CoreRoutes.flag(product, "is_weight_required")) {
            double total = positive(req, "fulfilled_item_total", "invalid_item_total");
            item = new JsonObject();
            item.addProperty("order_id", Store.string(order, "id"));
            item.addProperty("product_id", Store.string(product, "id"));
            item.addProperty("quantity", 1);
            item.addProperty("fulfilled_item_total", total);
            s.store.insert("order_items", item);
        } else {
            double quantity = positive(req, "fulfilled_quantity", "invalid_quantity");
            item = null;
            for (JsonObject row : rows(s, order)) {
                if (Store.string(product, "id").equals(Store.string(row, "product_id")) && row.has("fulfilled_quantity")) {
                    item = row;
                }
            }
            if (item == null) {
                item = new JsonObject();
                item.addProperty("order_id", Store.string(order, "id"));
                item.addProperty("product_id", Store.string(product, "id"));
                item.addProperty("quantity", 0);
                item.addProperty("fulfilled_quantity", 0);
                s.store.insert("order_items", item);
            }
            item.addProperty("quantity", CoreRoutes.number(item, "quantity") + quantity);
            item.addProperty("fulfilled_quantity", CoreRoutes.number(item, "fulfilled_quantity") + quantity);
        }
        JsonObject answer = item.deepCopy();
        answer.addProperty("product_name", Store.string(product, "name"));
        answer.add("product", CoreRoutes.productJson(s, product));
        return answer;
    }

    /**
     * The order's items one row per product (quantities and weighed totals added up), each with
     * its product, item_total and, when the list holds that product, shopping_list_item_id.
     */
    private static List<JsonObject> merged(StubServer s, JsonObject order, JsonObject list) {
        Map<String, JsonObject> byProduct = new LinkedHashMap<>();
        for (JsonObject row : rows(s, order)) {
            JsonObject product = s.store.find("products", "id", Store.string(row, "product_id"));
            if (product == null) continue;
            JsonObject merged = byProduct.get(Store.string(product, "id"));
            if (merged == null) {
                merged = new JsonObject();
                merged.addProperty("id", Store.string(row, "id"));
                merged.addProperty("order_id", Store.string(order, "id"));
                merged.addProperty("product_id", Store.string(product, "id"));
                merged.addProperty("product_name", Store.string(product, "name"));
                merged.add("product", CoreRoutes.productJson(s, product));
                merged.addProperty("quantity", 0);
                merged.addProperty("amount", 0);
                byProduct.put(Store.string(product, "id"), merged);
            }
            double quantity = row.has("fulfilled_quantity") ? CoreRoutes.number(row, "fulfilled_quantity") : CoreRoutes.number(row, "quantity");
            double amount = row.has("fulfilled_item_total") ? CoreRoutes.number(row, "fulfilled_item_total")
                    : CoreRoutes.number(product, "base_price") * quantity;
            merged.addProperty("quantity", CoreRoutes.number(merged, "quantity") + quantity);
            merged.addProperty("amount", CoreRoutes.number(merged, "amount") + amount);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject merged : byProduct.values()) {
            merged.addProperty("item_total", CoreRoutes.money(CoreRoutes.number(merged, "amount")));
            merged.remove("amount");
            if (list != null) {
                for (JsonObject listItem : CoreRoutes.items(s, Store.string(list, "id"))) {
                    JsonObject listed = s.store.find("products", "id", Store.string(listItem, "product_id"));
                    JsonObject here = listed == null ? null : CoreRoutes.productAt(s, listed, Store.string(order, "store_id"));
                    if (here != null && Store.string(here, "id").equals(Store.string(merged, "product_id"))) {
                        merged.addProperty("shopping_list_item_id", Store.string(listItem, "id"));
                    }
                }
            }
            items.add(merged);
        }
        return items;
    }

    /** The store card issued to the e-mail address or phone number; no card_number when none is. */
    private static JsonObject lookUp(StubServer s, Router.Request req) {
        String storeId = required(req, "store_id");
        CoreRoutes.store(s, storeId);
        String email = CoreRoutes.blankToNull(req.query("email"));
        String phone = CoreRoutes.blankToNull(req.query("phone")) == null ? null : req.query("phone").replaceAll("[^0-9]", "");
        if (email == null && phone == null) {
            throw new Reply.ApiError(400, "missing_parameter", "email or phone is required");
        }
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Reply.ApiError(400, "invalid_email", "Not an e-mail address: " + email);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("store_id", storeId);
        for (JsonObject card : s.store.findAll("store_cards", c -> (Store.string(c, "store_id") == null || storeId.equals(Store.string(c, "store_id")))
                && ((email != null && email.equalsIgnoreCase(Store.string(c, "email")))
                || (phone != null && phone.equals(String.valueOf(Store.string(c, "phone")).replaceAll("[^0-9]", "")))))) {
            answer.addProperty("card_number", Store.string(card, "card_number"));
            answer.addProperty("name", Store.string(card, "name"));
        }
        return answer;
    }

    /** The register's number of an order: the store id and a running number of that store. */
    private static String registerNumber(StubServer s, JsonObject order) {
        String storeId = Store.string(order, "store_id");
        int taken = s.store.findAll("orders", o -> storeId.equals(Store.string(o, "store_id")) && o.has("other_attributes")
                && o.get("other_attributes").isJsonObject() && o.getAsJsonObject("other_attributes").has("ncr_order_id")).size();
        return String.format(Locale.US, "%s-%04d", storeId, taken + 1);
    }

    private static List<JsonObject> rows(StubServer s, JsonObject order) {
        return s.store.findAll("order_items", i -> Store.string(order, "id").equals(Store.string(i, "order_id")));
    }

    private static String required(Router.Request req, String key) {
        String value = CoreRoutes.blankToNull(req.query(key));
        if (value == null) {
            throw new Reply.ApiError(400, "missing_parameter", key + " is required");
        }
        return value;
    }

    private static double positive(Router.Request req, String key, String code) {
        String value = required(req, key);
        double number;
        try {
            number = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Reply.ApiError(400, code, key + " is not a number: " + value);
        }
        if (number <= 0) {
            throw new Reply.ApiError(400, code, key + " must be above 0");
        }
        return number;
    }

}
