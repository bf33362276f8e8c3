// Part of the REST server stand-in: reward programs, store-card balances and reward history.
package com.velrivel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.List;

/**
 * The signed-in user's store card (users.store_card_number) collects reward_history entries
 * (points earned or redeemed). GET rewards derives the card's balances for a reward program:
 * the points are the sum of the card's entries, the reward per gallon is reward_per_tier for
 * every full points_per_tier points, at most max_reward_per_gallon. The history is served
 * newest first, paged by skip/limit (all of it without limit).
 */
final class RewardRoutes {

    private RewardRoutes() {
    }

    static void register(StubServer s) {
        s.store.seed("seed-rewards.json");

        s.api("GET", "rewards", req -> {
            String card = storeCard(s.signedInUser(req.query("token")));
            String provider = req.query("service_provider");
            if (provider == null || provider.isEmpty()) {
                throw new Reply.ApiError(400, "missing_service_provider", "service_provider is required");
            }
            JsonObject program = s.store.find("reward_programs", "service_provider", provider);
            if (program == null) {
                throw new Reply.ApiError(404, "reward_program_not_found", "No reward program " + provider);
            }
            int points = history(s, card).stream().mapToInt(e -> e.get("points").getAsInt()).sum();
            BigDecimal tiers = BigDecimal.valueOf(Math.max(0, points / program.get("points_per_tier").getAsInt()));
            BigDecimal perGallon = tiers.multiply(new BigDecimal(Store.string(program, "reward_per_tier")))
                    .min(new BigDecimal(Store.string(program, "max_reward_per_gallon")))
                    .setScale(2, RoundingMode.DOWN);

            JsonArray balances = new JsonArray();
            balances.add(balance("points", "Points", String.valueOf(points)));
            balances.add(balance("reward_per_gallon", "Reward per gallon", perGallon.toPlainString()));
            JsonObject rewards = new JsonObject();
            rewards.addProperty("store_card_number", card);
            rewards.addProperty("service_provider", provider);
            rewards.add("balances", balances);
            return Reply.ok(rewards);
        });
        s.api("GET", "user_store_cards/{store_card_number}/rewards_history", req -> {
            String card = storeCard(s.signedInUser(req.query("token")));
            if (!card.equals(req.param("store_card_number"))) {
                throw new Reply.ApiError(404, "store_card_not_found", "No store card " + req.param("store_card_number") + " on this account");
            }
            List<JsonObject> entries = history(s, card);
            int skip = number(req.query("skip"), 0, "skip");
            int limit = number(req.query("limit"), Integer.MAX_VALUE, "limit");
            if (skip < 0 || limit < 1) {
                throw new Reply.ApiError(400, "invalid_parameter", "limit must be positive and skip not negative");
            }
            int from = Math.min(skip, entries.size());
            JsonObject page = StubServer.page(entries.subList(from, from + Math.min(limit, entries.size() - from)));
            page.addProperty("total", entries.size());
            return Reply.ok(page);
        });
    }

    /** The user's store card number; a user without one has no rewards. */
    private static String storeCard(JsonObject user) {
        String card = Store.string(user, "store_card_number");
        if (card == null || card.isEmpty()) {
            throw new Reply.ApiError(404, "store_card_not_found", "There is no store card on this account");
        }
        return card;
    }

    /** The card's entries, newest first. */
    private static List<JsonObject> history(StubServer s, String card) {
        List<JsonObject> entries = s.store.findAll("reward_history", e -> card.equals(Store.string(e, "store_card_number")));
        entries.sort(Comparator.comparing((JsonObject e) -> Store.string(e, "created_at")).reversed());
        return entries;
    }

    private static JsonObject balance(String identifier, String label, String value) {
        JsonObject balance = new JsonObject();
        balance.addProperty("identifier", identifier);
        balance.addProperty("label", label);
        balance.addProperty("balance", value);
        return balance;
    }

    private static int number(String value, int fallback, String name) {
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Reply.ApiError(400, "invalid_parameter", name + " is not a number: " + value);
        }
    }
}
