// Part of the REST server stand-in: checking out (creating, updating and placing orders), time
// slots, promotions, referral codes, reward points, payment types, saved cards, gift cards, the
// card tokenization and data-key payments of the payment provider and the card issuer's 3-D Secure
// challenge, seeded from seed-orders.json.
package com.velrivel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * An order being checked out has the status in_progress; it is made from the items of a shopping
 * list not yet crossed off (order_items; the list keeps the order as active_order_id, which a new
 * order at the same store reuses; a Scan &amp; Go order takes no list items) and every
 * change recomputes its fees, discounts and taxes from the store's "checkout" service provider
 * configuration. They are stored as the order's fees ({label, amount, kind}), so CoreRoutes'
 * orderJson totals them too. Placing it captures its gift-card holds and its card payment, sets
 * the status user_placed (a Scan &amp; Go order being paid: fulfilled) and empties the list's
 * active order. Money is computed in cents and answered as "$0.00" strings.
 */
final class OrderRoutes {

    static final String IN_PROGRESS = "in_progress";
    static final String PLACED = "user_placed";
    private static final DateTimeFormatter SLOT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SLOT_ID = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    /** Order fields the information step may set as they are sent. */
    private static final String[] TEXT_FIELDS = {"fulfillment_name", "fulfillment_email", "fulfillment_phone",
            "fulfillment_note", "order_notes", "delivery_address_1", "delivery_address_2", "delivery_city",
            "delivery_state", "delivery_postal_code", "safe_place"};

    private OrderRoutes() {
    }

    static void register(StubServer s) {
        s.store.seed("seed-orders.json");

        s.api("POST", "orders/create", req -> createOrder(s, req));
        s.api("POST", "orders/{id}/update", req -> {
            JsonObject order = ownOrder(s, req);
            update(s, req, order);
            return Reply.ok(answer(s, order));
        });
        s.api("POST", "orders/{id}/promotions/create", req -> {
            JsonObject order = openOrder(s, req);
            applyPromotion(s, order, required(req, "code"));
            return Reply.ok(answer(s, order));
        });
        s.api("POST", "orders/{id}/referrals/create", req -> {
            JsonObject order = openOrder(s, req);
            applyReferral(s, req, order, required(req, "code"));
            return Reply.ok(answer(s, order));
        });
        s.api("POST", "orders/{id}/place", req -> Reply.ok(answer(s, place(s, req, openOrder(s, req)))));
        s.api("POST", "order_payments/create", req -> orderPayment(s, req));
        s.api("GET", "order_payments/{id}", req -> {
            JsonObject record = s.store.find("order_payments", "id", req.param("id"));
            JsonObject order = record == null ? null : s.store.find("orders", "id", Store.string(record, "order_id"));
            if (order == null || !owner(s.session(req.query("token"))).equals(Store.string(order, "user_id"))) {
                throw new Reply.ApiError(404, "order_payment_not_found", "No order payment " + req.param("id"));
            }
            JsonObject reply = record.deepCopy();
            reply.add("order", answer(s, order));
            return Reply.ok(reply);
        });
        // The card issuer's side of the 3-D Secure challenge form that WebViewActivity posts (creq).
        s.router.add("POST", "three_d_secure/challenge", req -> {
            JsonObject record = s.store.find("order_payments", "challenge_data", required(req, "creq"));
            if (record == null || !"challenge".equals(Store.string(record, "status"))) {
                throw new Reply.ApiError(404, "challenge_not_found", "No open 3-D Secure challenge");
            }
            record.addProperty("status", "approved");
            arrayOf(s.store.find("orders", "id", Store.string(record, "order_id")), "payment_records").add(record);
            return Reply.ok(record);
        });

        s.api("GET", "slots", req -> {
            JsonObject store = CoreRoutes.store(s, required(req, "store_id"));
            JsonObject type = fulfillmentType(s, required(req, "fulfillment_type_id"));
            return Reply.ok(StubServer.page(freeSlots(s, store, type, null)));
        });
        s.api("GET", "payment_types", req -> {
            JsonObject config = checkoutConfig(s, Store.string(CoreRoutes.store(s, required(req, "store_id")), "id"));
            String identifier = Store.string(fulfillmentType(s, required(req, "fulfillment_type_id")), "identifier");
            List<JsonObject> types = new ArrayList<>();
            for (JsonElement e : array(config, "payment_types")) {
                if (contains(array(e.getAsJsonObject(), "fulfillment_types"), identifier)) {
                    types.add(e.getAsJsonObject());
                }
            }
            return Reply.ok(StubServer.page(types));
        });
        s.api("GET", "payment_methods", req -> {
            String userId = Store.string(s.signedInUser(req.query("token")), "id");
            return Reply.ok(StubServer.page(s.store.findAll("payment_methods", m -> userId.equals(Store.string(m, "user_id")))));
        });
        s.api("GET", "gift_cards/balance", req -> {
            JsonObject card = giftCard(s, req);
            JsonObject answer = new JsonObject();
            answer.addProperty("provider", Store.string(card, "provider"));
            answer.addProperty("balance", money(available(s, card)));
            return Reply.ok(answer);
        });
        // The payment provider's side of the card tokenization page that WebViewActivity shows: the
        // form it posts, answered by sending the page to the return address with the token or error.
        s.router.add("POST", "payment_tokens/create", req -> {
            String back = s.baseUrl() + "/" + req.version() + "/payment_tokens/return?";
            try {
                return Reply.redirect(back + "token=" + Store.string(tokenize(s, req), "token"));
            } catch (Reply.ApiError e) {
                return Reply.redirect(back + "error=" + URLEncoder.encode(e.getMessage(), StandardCharsets.UTF_8));
            }
        });
    }

    // ---- orders ----

    private static Reply createOrder(StubServer s, Router.Request req) {
        JsonObject session = s.session(req.query("token"));
        JsonObject store = CoreRoutes.store(s, required(req, "store_id"));
        boolean inLane = "self_in_lane_pickup".equals(Store.string(fulfillmentType(s, required(req, "fulfillment_type_id")), "identifier"));
        String listId = req.query("shopping_list_id");
        JsonObject list = null;
        if (listId != null) {
            list = s.store.find("shopping_lists", "id", listId);
            if (list == null || !owner(session).equals(Store.string(list, "user_id"))) {
                throw new Reply.ApiError(404, "shopping_list_not_found", "No shopping list " + listId);
            }
            JsonObject active = s.store.find("orders", "id", Store.string(list, "active_order_id"));
            if (active != null && IN_PROGRESS.equals(CoreRoutes.statusIdentifier(s, active))
                    && Store.string(store, "id").equals(Store.string(active, "store_id"))) {
                if (!inLane) copyItems(s, list, active);
                return Reply.ok(answer(s, active));
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", Store.newId());
        order.addProperty("user_id", owner(session));
        order.addProperty("store_id", Store.string(store, "id"));
        order.addProperty("shopping_list_id", listId);
        order.addProperty("status_id", statusId(s, IN_PROGRESS));
        order.addProperty("fulfillment_type_id", req.query("fulfillment_type_id"));
        order.addProperty("created_at", CoreRoutes.now());
        if (list != null && !inLane && copyItems(s, list, order) == 0) {
            throw new Reply.ApiError(400, "list_empty", "The list has no items left to order");
        }
        s.store.insert("orders", order);
        if (list != null) {
            list.addProperty("active_order_id", Store.string(order, "id"));
        }
        return Reply.ok(answer(s, order));
    }

    /**
     * Makes the order's items those of the list not yet crossed off, as the order's store sells
     * them (items it lacks are left out); returns how many.
     */
    private static int copyItems(StubServer s, JsonObject list, JsonObject order) {
        s.store.collection("order_items").asList().removeIf(i -> Store.string(order, "id")
                .equals(Store.string(i.getAsJsonObject(), "order_id")));
        int count = 0;
        for (JsonObject item : CoreRoutes.items(s, Store.string(list, "id"))) {
            JsonObject product = s.store.find("products", "id", Store.string(item, "product_id"));
            JsonObject sold = product == null ? null : CoreRoutes.productAt(s, product, Store.string(order, "store_id"));
            if (sold == null || (item.has("is_crossed") && item.get("is_crossed").getAsBoolean())) continue;
            JsonObject line = new JsonObject();
            line.addProperty("order_id", Store.string(order, "id"));
            line.addProperty("product_id", Store.string(sold, "id"));
            line.addProperty("quantity", CoreRoutes.number(item, "quantity"));
            s.store.insert("order_items", line);
            count++;
        }
        return count;
    }

    /** Applies the information step (and the other order settings) after checking each. */
    private static void update(StubServer s, Router.Request req, JsonObject order) {
        String statusId = req.query("status_id");
        if (statusId != null) {
            JsonObject status = s.store.find("order_statuses", "id", statusId);
            if (status == null) {
                throw new Reply.ApiError(404, "order_status_not_found", "No order status " + statusId);
            }
            order.addProperty("status_id", statusId);
        }
        if (req.query("card_number") != null) {
            order.addProperty("store_card_number", req.query("card_number"));
        }
        boolean changes = false;
        for (String key : req.query().keySet()) {
            changes |= !key.equals("app_key") && !key.equals("token") && !key.equals("store_id")
                    && !key.equals("status_id") && !key.equals("card_number");
        }
        if (!changes) {
            return;
        }
        if (!open(s, order)) {
            throw new Reply.ApiError(400, "order_not_editable", "The order has already been placed");
        }
        JsonObject config = checkoutConfig(s, Store.string(order, "store_id"));
        JsonObject changed = order.deepCopy();
        if (req.query("fulfillment_type_id") != null) {
            changed.addProperty("fulfillment_type_id", Store.string(fulfillmentType(s, req.query("fulfillment_type_id")), "id"));
        }
        String type = typeIdentifier(s, changed);
        for (String field : TEXT_FIELDS) {
            if (req.query(field) != null) {
                changed.addProperty(field, req.query(field).trim());
            }
        }
        if (req.query("fulfillment_name") != null) {
            checkInformation(changed, type);
        }
        if (req.query("slot_id") != null) {
            JsonObject slot = null;
            for (JsonObject free : freeSlots(s, CoreRoutes.store(s, Store.string(order, "store_id")),
                    fulfillmentType(s, Store.string(changed, "fulfillment_type_id")), Store.string(order, "id"))) {
                if (Store.string(free, "id").equals(req.query("slot_id"))) slot = free;
            }
            if (slot == null) {
                throw new Reply.ApiError(400, "slot_not_available", "The time slot is no longer available");
            }
            changed.add("order_slot", slot);
        }
        if (req.query("bagging_type") != null) {
            changed.add("bagging", option(config, "bagging_types", req.query("bagging_type"), "bagging type"));
        }
        if (req.query("drop_off_location") != null) {
            changed.add("drop_off", option(config, "drop_off_locations", req.query("drop_off_location"), "drop-off location"));
        }
        if (req.query("other_attributes") != null) {
            changed.add("other_attributes", otherAttributes(s, Store.string(order, "store_id"), req.query("other_attributes")));
        }
        if (req.query("gratuity") != null) {
            long tip = cents(req.query("gratuity"));
            if (!contains(array(config, "gratuity_fulfillment_types"), type)) {
                throw new Reply.ApiError(400, "gratuity_not_allowed", "A tip can only be added to " + array(config, "gratuity_fulfillment_types") + " orders");
            }
            if (tip < 0 || tip > itemTotal(s, changed)) {
                throw new Reply.ApiError(400, "invalid_gratuity", "The tip must be between $0.00 and the item total");
            }
            changed.addProperty("gratuity_cents", tip);
        }
        if (req.query("tax_exempt_id") != null) {
            String id = req.query("tax_exempt_id").trim();
            if (!id.isEmpty() && !Pattern.matches(Store.string(config, "tax_exempt_pattern"), id)) {
                throw new Reply.ApiError(400, "invalid_tax_exempt_id", "The tax-exempt id " + id + " is not valid");
            }
            changed.addProperty("tax_exempt_id", id.isEmpty() ? null : id);
        }
        if (req.query("reward_points") != null) {
            changed.addProperty("reward_points", rewardPoints(s, req, config, req.query("reward_points")));
        }
        changed.entrySet().forEach(e -> order.add(e.getKey(), e.getValue()));
    }

    private static void checkInformation(JsonObject order, String type) {
        for (String field : new String[] {"fulfillment_name", "fulfillment_email", "fulfillment_phone"}) {
            if (isBlank(Store.string(order, field))) {
                throw new Reply.ApiError(400, "missing_" + field, field.replace('_', ' ') + " is required");
            }
        }
        if (!Pattern.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+", Store.string(order, "fulfillment_email"))) {
            throw new Reply.ApiError(400, "invalid_email", "The e-mail address is not valid");
        }
        if ("delivery".equals(type) || "drop_ship".equals(type)) {
            for (String field : new String[] {"delivery_address_1", "delivery_city", "delivery_state", "delivery_postal_code"}) {
                if (isBlank(Store.string(order, field))) {
                    throw new Reply.ApiError(400, "missing_" + field, field.replace('_', ' ') + " is required for " + type);
                }
            }
        }
    }

    private static JsonObject option(JsonObject config, String list, String id, String what) {
        for (JsonElement e : array(config, list)) {
            if (id.equals(Store.string(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        throw new Reply.ApiError(400, "invalid_option", "Unknown " + what + ": " + id);
    }

    /** The answers of the store's order_other_attributes fields; required ones must be there. */
    private static JsonObject otherAttributes(StubServer s, String storeId, String raw) {
        JsonObject answers;
        try {
            answers = JsonParser.parseString(raw).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Reply.ApiError(400, "invalid_other_attributes", "other_attributes must be a JSON object");
        }
        for (JsonObject spc : s.store.findAll("service_provider_configurations", c ->
                "order_other_attributes".equals(Store.string(c, "service_provider_type"))
                        && (Store.string(c, "store_id") == null || storeId.equals(Store.string(c, "store_id"))))) {
            for (JsonElement f : array(spc.getAsJsonObject("config"), "fields")) {
                JsonObject field = f.getAsJsonObject();
                String answer = Store.string(answers, Store.string(field, "identifier"));
                boolean empty = isBlank(answer) || ("checkbox".equals(Store.string(field, "type")) && !"true".equals(answer));
                if (field.has("is_required") && field.get("is_required").getAsBoolean() && empty) {
                    throw new Reply.ApiError(400, "missing_other_attribute", Store.string(field, "label") + " is required");
                }
            }
        }
        return answers;
    }

    private static long rewardPoints(StubServer s, Router.Request req, JsonObject config, String value) {
        JsonObject user = s.signedInUser(req.query("token"));
        long points;
        try {
            points = Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new Reply.ApiError(400, "invalid_reward_points", "Points must be a whole number");
        }
        JsonObject account = s.store.find("reward_accounts", "user_id", Store.string(user, "id"));
        long balance = account == null ? 0 : account.get("points").getAsLong();
        long step = config.getAsJsonObject("reward_redemption").get("points_per_dollar").getAsLong();
        if (points < 0 || points > balance) {
            throw new Reply.ApiError(400, "insufficient_points", "You have " + balance + " points");
        }
        if (points % step != 0) {
            throw new Reply.ApiError(400, "invalid_reward_points", "Points are redeemed in steps of " + step);
        }
        return points;
    }

    // ---- promotions and referrals ----

    private static void applyPromotion(StubServer s, JsonObject order, String code) {
        JsonObject promotion = null;
        for (JsonObject p : s.store.findAll("promotions", p -> code.trim().equalsIgnoreCase(Store.string(p, "code")))) {
            promotion = p;
        }
        if (promotion == null) {
            throw new Reply.ApiError(404, "promotion_not_found", "The promotion code " + code + " is not valid");
        }
        String name = Store.string(promotion, "code");
        if (promotion.has("ends_at") && LocalDate.parse(Store.string(promotion, "ends_at")).isBefore(LocalDate.now())) {
            throw new Reply.ApiError(400, "promotion_expired", "The promotion " + name + " has expired");
        }
        JsonArray applied = arrayOf(order, "promotion_codes");
        if (contains(applied, name)) {
            throw new Reply.ApiError(400, "promotion_already_applied", "The promotion " + name + " is already applied");
        }
        long minimum = cents(Store.string(promotion, "min_item_total"));
        if (itemTotal(s, order) < minimum) {
            throw new Reply.ApiError(400, "promotion_minimum_not_met", "Spend " + money(minimum) + " or more to use " + name);
        }
        String onlyFor = Store.string(promotion, "fulfillment_type_identifier");
        if (onlyFor != null && !onlyFor.equals(typeIdentifier(s, order))) {
            throw new Reply.ApiError(400, "promotion_not_applicable", "The promotion " + name + " is for " + onlyFor + " orders only");
        }
        for (JsonElement other : applied) {
            JsonObject p = s.store.find("promotions", "code", other.getAsString());
            if (p != null && !(bool(p, "combinable") && bool(promotion, "combinable"))) {
                throw new Reply.ApiError(400, "promotion_not_combinable", "The promotion " + name + " cannot be combined with " + other.getAsString());
            }
        }
        applied.add(name);
    }

    private static void applyReferral(StubServer s, Router.Request req, JsonObject order, String code) {
        JsonObject user = s.signedInUser(req.query("token"));
        JsonObject referral = null;
        for (JsonObject r : s.store.findAll("referral_codes", r -> code.trim().equalsIgnoreCase(Store.string(r, "code")))) {
            referral = r;
        }
        if (referral == null) {
            throw new Reply.ApiError(404, "referral_not_found", "The referral code " + code + " is not valid");
        }
        if (Store.string(user, "id").equals(Store.string(referral, "user_id"))) {
            throw new Reply.ApiError(400, "referral_own_code", "You cannot use your own referral code");
        }
        if (order.has("referral_code") && !order.get("referral_code").isJsonNull()) {
            throw new Reply.ApiError(400, "referral_already_applied", "A referral code is already applied");
        }
        if (!s.store.findAll("orders", o -> Store.string(user, "id").equals(Store.string(o, "user_id"))
                && o.has("referral_code") && !o.get("referral_code").isJsonNull()).isEmpty()) {
            throw new Reply.ApiError(400, "referral_already_used", "You have already used a referral code");
        }
        order.addProperty("referral_code", Store.string(referral, "code"));
    }

    // ---- totals ----

    /**
     * Recomputes the order's checkout rows from its items and settings: its stored fees become
     * the rows other areas put there (no kind) plus this area's fees, discounts (negative) and
     * taxes, each with its kind; also stores the promotion, reward and payment rows, total_cents
     * and remaining_balance. Returns the order.
     */
    static JsonObject recompute(StubServer s, JsonObject order) {
        JsonObject config = checkoutConfig(s, Store.string(order, "store_id"));
        long items = itemTotal(s, order);
        String type = typeIdentifier(s, order);
        JsonArray rows = new JsonArray();
        long foreign = 0;
        for (JsonElement e : arrayOf(order, "fees")) {
            if (!e.getAsJsonObject().has("kind")) {
                rows.add(e);
                foreign += Math.round(CoreRoutes.number(e.getAsJsonObject(), "amount") * 100);
            }
        }

        long feeTotal = foreign;
        JsonObject typeFees = config.has("fees") ? config.getAsJsonObject("fees") : new JsonObject();
        long fulfillmentFee = cents(Store.string(typeFees, type));
        boolean free = config.has("free_fulfillment_minimum") && items >= cents(Store.string(config, "free_fulfillment_minimum"));
        if (fulfillmentFee > 0 && !free) {
            feeTotal += addRow(rows, "fee", Store.string(fulfillmentType(s, Store.string(order, "fulfillment_type_id")), "name") + " fee", fulfillmentFee);
        }
        if (order.has("bagging") && order.get("bagging").isJsonObject()) {
            long bagFee = cents(Store.string(order.getAsJsonObject("bagging"), "fee"));
            if (bagFee > 0) feeTotal += addRow(rows, "fee", Store.string(order.getAsJsonObject("bagging"), "label"), bagFee);
        }
        long tip = order.has("gratuity_cents") ? order.get("gratuity_cents").getAsLong() : 0;
        if (tip > 0) feeTotal += addRow(rows, "fee", "Tip", tip);

        JsonArray promotions = new JsonArray();
        JsonArray rewards = new JsonArray();
        long discountTotal = 0;
        // Discounts on the items (all but a free fulfillment) cannot pass the item total; the tax
        // is on what is left of it.
        long itemDiscount = 0;
        for (JsonElement code : arrayOf(order, "promotion_codes")) {
            JsonObject p = s.store.find("promotions", "code", code.getAsString());
            long off;
            switch (Store.string(p, "type")) {
                case "percent":
                    off = Math.round(items * p.get("value").getAsDouble() / 100);
                    break;
                case "free_fulfillment":
                    off = free ? 0 : fulfillmentFee;
                    break;
                default:
                    off = cents(Store.string(p, "value"));
            }
            boolean onFee = "free_fulfillment".equals(Store.string(p, "type"));
            off = Math.min(off, onFee ? fulfillmentFee : items - itemDiscount);
            itemDiscount += onFee ? 0 : off;
            String label = Store.string(p, "code") + " – " + Store.string(p, "description");
            discountTotal -= addRow(rows, "discount", label, -off);
            addRow(promotions, null, label, -off);
        }
        if (order.has("referral_code") && !order.get("referral_code").isJsonNull()) {
            JsonObject r = s.store.find("referral_codes", "code", Store.string(order, "referral_code"));
            long off = Math.min(cents(Store.string(r, "credit")), items - itemDiscount);
            itemDiscount += off;
            discountTotal -= addRow(rows, "discount", "Referral " + Store.string(r, "code"), -off);
        }
        long points = order.has("reward_points") ? order.get("reward_points").getAsLong() : 0;
        if (points > 0) {
            long perDollar = config.getAsJsonObject("reward_redemption").get("points_per_dollar").getAsLong();
            long off = Math.min(points * 100 / perDollar, items - itemDiscount);
            itemDiscount += off;
            String label = "Rewards (" + points + " points)";
            discountTotal -= addRow(rows, "discount", label, -off);
            addRow(rewards, null, label, -off);
        }

        long tax = 0;
        if (order.has("tax_exempt_id") && !order.get("tax_exempt_id").isJsonNull()) {
            addRow(rows, "tax", "Tax exempt (" + Store.string(order, "tax_exempt_id") + ")", 0);
        } else if (config.has("tax_rate")) {
            double rate = config.get("tax_rate").getAsDouble();
            tax = Math.round((items - itemDiscount) * rate);
            addRow(rows, "tax", String.format(Locale.US, "Sales tax %.1f%%", rate * 100), tax);
        }

        long total = Math.max(0, items + feeTotal - discountTotal + tax);
        JsonArray payments = new JsonArray();
        long paid = 0;
        for (JsonElement e : arrayOf(order, "payment_records")) {
            JsonObject record = e.getAsJsonObject();
            paid += addRow(payments, null, Store.string(record, "label"), record.get("amount_cents").getAsLong());
        }
        order.add("fees", rows);
        order.add("promotions", promotions);
        order.add("rewards", rewards);
        order.add("payments", payments);
        order.addProperty("total_cents", total);
        order.addProperty("remaining_balance", money(Math.max(0, total - paid)));
        return order;
    }

    /**
     * The order as the app reads it: CoreRoutes' orderJson of the recomputed order, its fee rows
     * split into fees, discounts and taxes.
     */
    static JsonObject answer(StubServer s, JsonObject order) {
        recompute(s, order);
        JsonObject answer = CoreRoutes.orderJson(s, order);
        JsonArray fees = new JsonArray();
        JsonArray discounts = new JsonArray();
        JsonArray taxes = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("fees")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject shown = new JsonObject();
            shown.addProperty("label", Store.string(row, "label"));
            shown.addProperty("fee", money(Math.round(CoreRoutes.number(row, "amount") * 100)));
            String kind = Store.string(row, "kind");
            ("discount".equals(kind) ? discounts : "tax".equals(kind) ? taxes : fees).add(shown);
        }
        answer.add("fees", fees);
        answer.add("discounts", discounts);
        answer.add("taxes", taxes);
        return answer;
    }

    /** Adds a row {label, amount (dollars), kind} (kind null: {label, fee "$x.xx"}); returns amount. */
    private static long addRow(JsonArray rows, String kind, String label, long amount) {
        JsonObject row = new JsonObject();
        row.addProperty("label", label);
        if (kind == null) {
            row.addProperty("fee", money(amount));
        } else {
            row.addProperty("amount", amount / 100.0);
            row.addProperty("kind", kind);
        }
        rows.add(row);
        return amount;
    }

    /** The order's item total in cents, as CoreRoutes' orderJson counts its order_items. */
    static long itemTotal(StubServer s, JsonObject order) {
        JsonObject counted = order.deepCopy();
        counted.remove("fees");
        return cents(Store.string(CoreRoutes.orderJson(s, counted), "item_total"));
    }

    static String typeIdentifier(StubServer s, JsonObject order) {
        return Store.string(fulfillmentType(s, Store.string(order, "fulfillment_type_id")), "identifier");
    }

    /** The id of the order status with this identifier. */
    static String statusId(StubServer s, String identifier) {
        JsonObject status = s.store.find("order_statuses", "identifier", identifier);
        if (status == null) {
            throw new IllegalStateException("no order status " + identifier);
        }
        return Store.string(status, "id");
    }

    /**
     * An order that can still be changed and paid: in progress, or a Scan &amp; Go order still
     * being shopped (user_placed, in-lane pickup).
     */
    static boolean open(StubServer s, JsonObject order) {
        String status = CoreRoutes.statusIdentifier(s, order);
        return IN_PROGRESS.equals(status) || (PLACED.equals(status) && "self_in_lane_pickup".equals(typeIdentifier(s, order)));
    }

    // ---- slots ----

    /**
     * The store's free slots of a fulfillment type, from the schedule of its checkout
     * configuration: the coming days' start hours, each slot taking `capacity` placed orders
     * (the order `except` does not count against its own slot).
     */
    static List<JsonObject> freeSlots(StubServer s, JsonObject store, JsonObject type, String except) {
        JsonObject config = checkoutConfig(s, Store.string(store, "id"));
        String identifier = Store.string(type, "identifier");
        List<JsonObject> slots = new ArrayList<>();
        JsonObject schedules = config.has("slots") ? config.getAsJsonObject("slots") : new JsonObject();
        if (!schedules.has(identifier)) {
            return slots;
        }
        JsonObject schedule = schedules.getAsJsonObject(identifier);
        LocalDateTime earliest = LocalDateTime.now().plusHours(schedule.get("lead_hours").getAsLong());
        for (int day = 0; day < schedule.get("days").getAsInt(); day++) {
            for (JsonElement hour : schedule.getAsJsonArray("start_hours")) {
                LocalDateTime start = LocalDate.now().plusDays(day).atTime(hour.getAsInt(), 0);
                if (start.isBefore(earliest)) continue;
                String id = "slot-" + Store.string(store, "id") + "-" + identifier + "-" + start.format(SLOT_ID);
                long taken = s.store.findAll("orders", o -> isBooked(s, o)
                        && !Store.string(o, "id").equals(except) && o.has("order_slot")
                        && id.equals(Store.string(o.getAsJsonObject("order_slot"), "id"))).size();
                if (taken >= schedule.get("capacity").getAsLong()) continue;
                JsonObject slot = new JsonObject();
                slot.addProperty("id", id);
                slot.addProperty("slot_start", start.format(SLOT_TIME));
                slot.addProperty("slot_end", start.plusMinutes(schedule.get("length_minutes").getAsLong()).format(SLOT_TIME));
                slots.add(slot);
            }
        }
        return slots;
    }

    /** A placed order that is not cancelled keeps its slot. */
    private static boolean isBooked(StubServer s, JsonObject order) {
        String status = CoreRoutes.statusIdentifier(s, order);
        return status != null && !IN_PROGRESS.equals(status) && !"cancelled".equals(status);
    }

    // ---- payments ----

    private static JsonObject giftCard(StubServer s, Router.Request req) {
        String number = required(req, "card_number").replaceAll("\\s", "");
        String provider = req.query("provider") != null ? req.query("provider") : "payeezy";
        JsonObject card = null;
        for (JsonObject c : s.store.findAll("gift_cards", c -> number.equals(Store.string(c, "card_number")) && provider.equals(Store.string(c, "provider")))) {
            card = c;
        }
        if (card == null) {
            throw new Reply.ApiError(404, "gift_card_not_found", "No " + provider + " card " + last4(number));
        }
        if (card.has("scv") && !Store.string(card, "scv").equals(req.query("scv"))) {
            throw new Reply.ApiError(400, "gift_card_invalid_scv", "The security code of the card is not correct");
        }
        return card;
    }

    /** The card's balance less what orders not yet placed hold on it. */
    static long available(StubServer s, JsonObject card) {
        long held = 0;
        for (JsonObject order : s.store.findAll("orders", o -> o.has("payment_records"))) {
            for (JsonElement e : arrayOf(order, "payment_records")) {
                JsonObject record = e.getAsJsonObject();
                if (!record.has("captured") && Store.string(card, "card_number").equals(Store.string(record, "card_number"))) {
                    held += e.getAsJsonObject().get("amount_cents").getAsLong();
                }
            }
        }
        return cents(Store.string(card, "balance")) - held;
    }

    private static Reply orderPayment(StubServer s, Router.Request req) {
        JsonObject order = s.store.find("orders", "id", required(req, "order_id"));
        if (order == null || !owner(s.session(req.query("token"))).equals(Store.string(order, "user_id"))) {
            throw new Reply.ApiError(404, "order_not_found", "No order " + req.query("order_id"));
        }
        String type = required(req, "payment_type");
        JsonObject record = new JsonObject();
        record.addProperty("id", Store.newId());
        record.addProperty("payment_type", type);
        if ("gift_card".equals(type)) {
            if (!open(s, order)) {
                throw new Reply.ApiError(400, "order_not_editable", "The order has already been placed");
            }
            recompute(s, order);
            JsonObject card = giftCard(s, req);
            long amount = cents(required(req, "amount"));
            long due = Math.max(0, order.get("total_cents").getAsLong() - paid(order));
            if (amount <= 0) {
                throw new Reply.ApiError(400, "invalid_amount", "The amount must be more than $0.00");
            }
            if (amount > available(s, card)) {
                throw new Reply.ApiError(400, "insufficient_balance", "The card's balance is " + money(available(s, card)));
            }
            if (amount > due) {
                throw new Reply.ApiError(400, "amount_exceeds_balance_due", "Only " + money(due) + " is left to pay");
            }
            record.addProperty("card_number", Store.string(card, "card_number"));
            record.addProperty("label", "Gift card •••• " + last4(Store.string(card, "card_number")));
            record.addProperty("amount_cents", amount);
            arrayOf(order, "payment_records").add(record);
        } else if ("credit_card".equals(type)) {
            dataKeyPayment(s, req, order, record);
        } else if (!"in_person".equals(type)) {
            throw new Reply.ApiError(400, "invalid_payment_type", "Unknown payment type " + type);
        } else {
            order.addProperty("payment_type", type);
        }
        JsonObject reply = record.deepCopy();
        reply.add("order", answer(s, order));
        return Reply.ok(reply);
    }

    /**
     * Pays what is left of the order with the data key of the provider's card page (a token of
     * payment_tokens/create; unknown or used, the card is declined), with the address the page
     * asked for. At a store whose checkout provider is moneris_3d the card holder must first pass
     * the 3-D Secure challenge (challenge_data, the creq that three_d_secure/challenge answers).
     */
    private static void dataKeyPayment(StubServer s, Router.Request req, JsonObject order, JsonObject record) {
        JsonObject token = s.store.find("payment_tokens", "token", required(req, "data_key"));
        if (token == null || token.get("used").getAsBoolean()) {
            throw new Reply.ApiError(402, "card_declined", "The card was declined");
        }
        token.addProperty("used", true);
        recompute(s, order);
        record.addProperty("order_id", Store.string(order, "id"));
        record.addProperty("label", Store.string(token, "label"));
        record.addProperty("amount_cents", Math.max(0, order.get("total_cents").getAsLong() - paid(order)));
        record.addProperty("billing_address", req.query("street_number") + " " + req.query("street_name") + " " + req.query("street_zipcode"));
        boolean secure = !s.store.findAll("service_provider_configurations", c -> "checkout".equals(Store.string(c, "service_provider_type"))
                && Store.string(order, "store_id").equals(Store.string(c, "store_id")) && "moneris_3d".equals(Store.string(c, "service_provider"))).isEmpty();
        if (secure) {
            record.addProperty("status", "challenge");
            record.addProperty("challenge_url", s.baseUrl() + "/" + req.version() + "/three_d_secure/challenge");
            record.addProperty("challenge_data", Store.newId());
        } else {
            record.addProperty("status", "approved");
            arrayOf(order, "payment_records").add(record);
        }
        s.store.insert("order_payments", record);
    }

    private static long paid(JsonObject order) {
        long paid = 0;
        for (JsonElement e : arrayOf(order, "payment_records")) {
            paid += e.getAsJsonObject().get("amount_cents").getAsLong();
        }
        return paid;
    }

    private static JsonObject tokenize(StubServer s, Router.Request req) {
        String number = required(req, "card_number").replaceAll("\\s", "");
        if (!luhn(number)) {
            throw new Reply.ApiError(400, "invalid_card_number", "The card number is not valid");
        }
        LocalDate now = LocalDate.now();
        int month = Integer.parseInt(required(req, "exp_month"));
        int year = Integer.parseInt(required(req, "exp_year"));
        if (year < now.getYear() || (year == now.getYear() && month < now.getMonthValue())) {
            throw new Reply.ApiError(400, "card_expired", "The card has expired");
        }
        if (!Pattern.matches("[0-9]{3,4}", required(req, "cvv"))) {
            throw new Reply.ApiError(400, "invalid_cvv", "The security code is not valid");
        }
        JsonObject token = new JsonObject();
        token.addProperty("token", "tok_" + Store.newId().replace("-", ""));
        token.addProperty("label", brand(number) + " •••• " + last4(number));
        token.addProperty("used", false);
        token.addProperty("country", req.query("country"));
        s.store.insert("payment_tokens", token);
        return token;
    }

    /**
     * Places the order: the information step must be done, its slot still free; what the gift
     * cards hold is captured and the rest is paid with a card token, a saved card or at the store.
     */
    private static JsonObject place(StubServer s, Router.Request req, JsonObject order) {
        JsonObject config = checkoutConfig(s, Store.string(order, "store_id"));
        if (isBlank(Store.string(order, "fulfillment_name"))) {
            throw new Reply.ApiError(400, "order_incomplete", "The order's contact information is missing");
        }
        if (s.store.findAll("order_items", i -> Store.string(order, "id").equals(Store.string(i, "order_id"))).isEmpty()) {
            throw new Reply.ApiError(400, "order_empty", "The order has no items");
        }
        JsonObject type = fulfillmentType(s, Store.string(order, "fulfillment_type_id"));
        boolean slotted = config.has("slots") && config.getAsJsonObject("slots").has(Store.string(type, "identifier"));
        if (slotted) {
            if (!order.has("order_slot")) {
                throw new Reply.ApiError(400, "slot_required", "Please choose a time slot");
            }
            String slotId = Store.string(order.getAsJsonObject("order_slot"), "id");
            if (freeSlots(s, CoreRoutes.store(s, Store.string(order, "store_id")), type, Store.string(order, "id")).stream()
                    .noneMatch(slot -> slotId.equals(Store.string(slot, "id")))) {
                throw new Reply.ApiError(400, "slot_not_available", "The time slot is no longer available");
            }
        }
        recompute(s, order);
        long due = Math.max(0, order.get("total_cents").getAsLong() - paid(order));
        String paymentType = required(req, "payment_type");
        JsonObject token = null;
        if (due > 0 && !offered(config, paymentType, Store.string(type, "identifier"))) {
            throw new Reply.ApiError(400, "payment_type_not_offered", "The store does not take " + paymentType + " for " + Store.string(type, "identifier") + " orders");
        }
        if (due > 0) {
            switch (paymentType) {
                case "credit_card":
                    if (req.query("payment_method_id") != null) {
                        JsonObject method = s.store.find("payment_methods", "id", req.query("payment_method_id"));
                        if (method == null || !Store.string(method, "user_id").equals(Store.string(order, "user_id"))) {
                            throw new Reply.ApiError(404, "payment_method_not_found", "No saved card " + req.query("payment_method_id"));
                        }
                        order.addProperty("payment_label", Store.string(method, "label"));
                    } else {
                        token = s.store.find("payment_tokens", "token", required(req, "payment_token"));
                        if (token == null || token.get("used").getAsBoolean()) {
                            throw new Reply.ApiError(400, "invalid_payment_token", "The card could not be charged; please enter it again");
                        }
                        order.addProperty("payment_label", Store.string(token, "label"));
                        order.addProperty("billing_country", Store.string(token, "country"));
                    }
                    break;
                case "pay_in_store":
                    order.addProperty("payment_label", "Pay at the store");
                    break;
                default:
                    throw new Reply.ApiError(400, "balance_due", money(due) + " is left to pay");
            }
        }
        for (JsonElement e : arrayOf(order, "payment_records")) {
            JsonObject record = e.getAsJsonObject();
            JsonObject card = s.store.find("gift_cards", "card_number", Store.string(record, "card_number"));
            if (card != null && !record.has("captured")) {
                card.addProperty("balance", money(cents(Store.string(card, "balance")) - record.get("amount_cents").getAsLong()));
                record.addProperty("captured", true);
            }
        }
        if (token != null) {
            token.addProperty("used", true);
            if ("true".equals(req.query("save_payment_method")) && Store.string(order, "user_id") != null
                    && !Store.string(order, "user_id").startsWith("session:")) {
                JsonObject method = new JsonObject();
                method.addProperty("user_id", Store.string(order, "user_id"));
                method.addProperty("label", Store.string(token, "label"));
                s.store.insert("payment_methods", method);
            }
        }
        long points = order.has("reward_points") ? order.get("reward_points").getAsLong() : 0;
        if (points > 0) {
            JsonObject account = s.store.find("reward_accounts", "user_id", Store.string(order, "user_id"));
            account.addProperty("points", account.get("points").getAsLong() - points);
        }
        order.addProperty("payment_type", paymentType);
        order.addProperty("status_id", statusId(s, PLACED.equals(CoreRoutes.statusIdentifier(s, order)) ? "fulfilled" : PLACED));
        order.addProperty("placed_at", LocalDateTime.now().format(SLOT_TIME));
        JsonObject list = s.store.find("shopping_lists", "id", Store.string(order, "shopping_list_id"));
        if (list != null && Store.string(order, "id").equals(Store.string(list, "active_order_id"))) {
            list.add("active_order_id", null);
        }
        return order;
    }

    /** Whether the store's checkout configuration offers the payment type for the fulfillment type. */
    private static boolean offered(JsonObject config, String paymentType, String fulfillmentType) {
        for (JsonElement e : array(config, "payment_types")) {
            JsonObject offer = e.getAsJsonObject();
            if (paymentType.equals(Store.string(offer, "identifier")) && contains(array(offer, "fulfillment_types"), fulfillmentType)) {
                return true;
            }
        }
        return false;
    }

    // ---- lookups ----

    /** The session's owner: its user, or the guest session itself. */
    static String owner(JsonObject session) {
        String user = Store.string(session, "user_id");
        return user != null ? user : "session:" + Store.string(session, "token");
    }

    private static JsonObject ownOrder(StubServer s, Router.Request req) {
        JsonObject order = s.store.find("orders", "id", req.param("id"));
        if (order == null || !owner(s.session(req.query("token"))).equals(Store.string(order, "user_id"))) {
            throw new Reply.ApiError(404, "order_not_found", "No order " + req.param("id"));
        }
        return order;
    }

    private static JsonObject openOrder(StubServer s, Router.Request req) {
        JsonObject order = ownOrder(s, req);
        if (!open(s, order)) {
            throw new Reply.ApiError(400, "order_not_editable", "The order has already been placed");
        }
        return order;
    }

    private static JsonObject fulfillmentType(StubServer s, String id) {
        JsonObject tag = s.store.find("tags", "id", id);
        if (tag == null || !"fulfillment_type".equals(Store.string(tag, "type"))) {
            throw new Reply.ApiError(404, "fulfillment_type_not_found", "No fulfillment type " + id);
        }
        return tag;
    }

    /** The config of the store's "checkout" service provider configuration ({} when none). */
    static JsonObject checkoutConfig(StubServer s, String storeId) {
        for (JsonObject spc : s.store.findAll("service_provider_configurations", c ->
                "checkout".equals(Store.string(c, "service_provider_type")) && storeId != null && storeId.equals(Store.string(c, "store_id")))) {
            return spc.getAsJsonObject("config");
        }
        return new JsonObject();
    }

    // ---- values ----

    private static String required(Router.Request req, String key) {
        String value = req.query(key);
        if (isBlank(value)) {
            throw new Reply.ApiError(400, "missing_parameter", key + " is required");
        }
        return value.trim();
    }

    static long cents(String amount) {
        if (isBlank(amount)) return 0;
        try {
            return Math.round(Double.parseDouble(amount.replace("$", "").trim()) * 100);
        } catch (NumberFormatException e) {
            throw new Reply.ApiError(400, "invalid_amount", "Not an amount: " + amount);
        }
    }

    static String money(long cents) {
        return (cents < 0 ? "-" : "") + String.format(Locale.US, "$%d.%02d", Math.abs(cents) / 100, Math.abs(cents) % 100);
    }

    static boolean luhn(String number) {
        if (!Pattern.matches("[0-9]{12,19}", number)) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static String brand(String number) {
        switch (number.charAt(0)) {
            case '4':
                return "Visa";
            case '5':
                return "Mastercard";
            case '3':
                return "American Express";
            default:
                return "Card";
        }
    }

    private static String last4(String number) {
        return number.length() <= 4 ? number : number.substring(number.length() - 4);
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** The order's array under key, created empty when missing. */
    private static JsonArray arrayOf(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.isJsonPrimitive() && e.getAsString().equals(value)) return true;
        }
        return false;
    }
}
