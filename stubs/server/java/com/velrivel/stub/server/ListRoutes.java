// Part of the REST server stand-in: one-click orders of a shopping list (the list CRUD is in CoreRoutes).
package com.velrivel.stub.server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * A user may save one-click defaults per store (one_click_settings: fulfilment type and payment).
 * The slot a one-click order gets is the first whole-hour slot of the store's rule
 * (one_click_slot_rules: opening hours, lead time, length) that starts at least lead_hours from
 * now (UTC). Placing the order copies the list's items still to buy, as the store sells them,
 * into a user_placed order.
 */
final class ListRoutes {

    private static final DateTimeFormatter SLOT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SLOT_ID = DateTimeFormatter.ofPattern("yyyyMMddHH");

    private ListRoutes() {
    }

    static void register(StubServer s) {
        s.store.seed("seed-lists.json");

        s.api("GET", "one_click_checkout", req -> {
            JsonObject user = s.signedInUser(req.query("token"));
            JsonObject settings = settings(s, user, storeId(s, req));
            JsonObject answer = new JsonObject();
            JsonObject type = s.store.find("tags", "id", Store.string(settings, "fulfillment_type_id"));
            answer.addProperty("fulfillment_type_name", type == null ? null : Store.string(type, "name"));
            answer.add("slot", nextSlot(s, settings));
            return Reply.ok(answer);
        });
        s.api("POST", "shopping_lists/{id}/one_click_checkout", req -> {
            JsonObject user = s.signedInUser(req.query("token"));
            JsonObject list = CoreRoutes.ownList(s, user, req.param("id"));
            String storeId = storeId(s, req);
            JsonObject settings = settings(s, user, storeId);
            JsonObject slot = nextSlot(s, settings);
            if (!Store.string(slot, "id").equals(req.query("slot_id"))) {
                throw new Reply.ApiError(409, "slot_unavailable", "The slot " + req.query("slot_id")
                        + " can no longer be booked; the next one starts " + Store.string(slot, "slot_start"));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : CoreRoutes.items(s, Store.string(list, "id"))) {
                JsonObject product = s.store.find("products", "id", Store.string(item, "product_id"));
                JsonObject sold = product == null ? null : CoreRoutes.productAt(s, product, storeId);
                boolean crossed = item.has("is_crossed") && item.get("is_crossed").getAsBoolean();
                if (sold != null && !crossed) {
                    JsonObject row = new JsonObject();
                    row.addProperty("product_id", Store.string(sold, "id"));
                    row.addProperty("quantity", CoreRoutes.number(item, "quantity"));
                    rows.add(row);
                }
            }
            if (rows.isEmpty()) {
                throw new Reply.ApiError(400, "shopping_list_empty", "The list has nothing this store can sell");
            }
            JsonObject order = new JsonObject();
            order.addProperty("user_id", Store.string(user, "id"));
            order.addProperty("store_id", storeId);
            order.addProperty("shopping_list_id", Store.string(list, "id"));
            JsonObject placed = s.store.find("order_statuses", "identifier", "user_placed");
            order.addProperty("status_id", placed == null ? null : Store.string(placed, "id"));
            order.addProperty("fulfillment_type_id", Store.string(settings, "fulfillment_type_id"));
            order.addProperty("fulfillment_name", (Store.string(user, "first_name") + " " + Store.string(user, "last_name")).trim());
            order.addProperty("fulfillment_email", Store.string(user, "email"));
            order.addProperty("payment_method", Store.string(settings, "payment_method"));
            order.add("order_slot", slot);
            order.addProperty("created_at", CoreRoutes.now());
            s.store.insert("orders", order);
            for (JsonObject row : rows) {
                row.addProperty("order_id", Store.string(order, "id"));
                s.store.insert("order_items", row);
            }
            return Reply.ok(CoreRoutes.orderJson(s, order));
        });
    }

    /** The store_id query parameter, which must name a known store. */
    private static String storeId(StubServer s, Router.Request req) {
        String storeId = CoreRoutes.blankToNull(req.query("store_id"));
        if (storeId == null) {
            throw new Reply.ApiError(400, "missing_store_id", "store_id is required");
        }
        return Store.string(CoreRoutes.store(s, storeId), "id");
    }

    private static JsonObject settings(StubServer s, JsonObject user, String storeId) {
        List<JsonObject> found = s.store.findAll("one_click_settings",
                o -> Store.string(user, "id").equals(Store.string(o, "user_id")) && storeId.equals(Store.string(o, "store_id")));
        if (found.isEmpty()) {
            throw new Reply.ApiError(404, "one_click_not_set", "No one-click order defaults saved for this store");
        }
        return found.get(0);
    }

    /** The first slot of the store's rule for the saved fulfilment type that can still be booked. */
    private static JsonObject nextSlot(StubServer s, JsonObject settings) {
        List<JsonObject> rules = s.store.findAll("one_click_slot_rules",
                r -> Store.string(settings, "store_id").equals(Store.string(r, "store_id"))
                        && Store.string(settings, "fulfillment_type_id").equals(Store.string(r, "fulfillment_type_id")));
        if (rules.isEmpty()) {
            throw new Reply.ApiError(404, "no_slots", "The store offers no slots for this fulfillment type");
        }
        JsonObject rule = rules.get(0);
        int first = (int) CoreRoutes.number(rule, "first_hour");
        int last = (int) CoreRoutes.number(rule, "last_hour");
        int length = (int) CoreRoutes.number(rule, "length_hours");
        LocalDateTime earliest = LocalDateTime.now(ZoneOffset.UTC).plusHours((long) CoreRoutes.number(rule, "lead_hours"));
        LocalDateTime start = earliest.truncatedTo(ChronoUnit.HOURS);
        if (start.isBefore(earliest)) {
            start = start.plusHours(1);
        }
        if (start.getHour() < first) {
            start = start.withHour(first);
        } else if (start.getHour() + length > last) {
            start = start.plusDays(1).withHour(first);
        }
        JsonObject slot = new JsonObject();
        slot.addProperty("id", "slot-" + Store.string(settings, "store_id") + "-" + SLOT_ID.format(start));
        slot.addProperty("slot_start", SLOT_TIME.format(start));
        slot.addProperty("slot_end", SLOT_TIME.format(start.plusHours(length)));
        return slot;
    }
}
