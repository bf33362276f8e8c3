// Part of the REST server stand-in: the account calls (create a user, sign in, verify the e-mail
// address, send a new code), seeded from seed-account.json.
package com.velrivel.stub.server;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Users sign in with their e-mail address and the password kept in "user_credentials". A new
 * account has a pending code in "email_verifications" (the code the e-mail would carry) until it
 * is verified.
 */
final class AccountRoutes {

    /** Optional user fields users/create copies from the query. */
    private static final String[] USER_FIELDS = {"phone", "selected_store_id", "store_card_number"};

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        s.store.seed("seed-account.json");
        // The web addresses of the landing tiles and of the sign-up terms and privacy join the
        // default configuration's mobileModules.
        JsonObject conf = s.store.configuration("velrivel");
        if (!conf.has("mobileModules")) {
            conf.add("mobileModules", new JsonObject());
        }
        JsonObject modules = conf.getAsJsonObject("mobileModules");
        s.store.with(d -> d.getAsJsonObject("account_links")).entrySet()
                .forEach(e -> modules.add(e.getKey(), e.getValue().deepCopy()));

        s.api("POST", "users/create", req -> createUser(s, req));
        s.api("POST", "sessions/{token}/sign_in", req -> signIn(s, req));
        s.api("POST", "users/{id}/verify_email", req -> {
            JsonObject user = ownUser(s, req);
            String code = required(req, "code");
            JsonObject pending = pending(s, user);
            if (!code.trim().equals(Store.string(pending, "code"))) {
                throw new Reply.ApiError(422, "invalid_verification_code", "The verification code is not correct");
            }
            s.store.remove("email_verifications", "user_id", Store.string(user, "id"));
            user.addProperty("email_verified", true);
            return Reply.ok(user);
        });
        s.api("POST", "users/{id}/resend_verification_email", req -> {
            JsonObject user = ownUser(s, req);
            pending(s, user).addProperty("code", newCode());
            JsonObject sent = new JsonObject();
            sent.addProperty("email", Store.string(user, "email"));
            sent.addProperty("sent", true);
            return Reply.ok(sent);
        });
    }

    /**
     * Creates a user and makes it the user of the calling session (signed in, unless it is a
     * guest user: is_guest_user=true, which needs no name, e-mail or password).
     */
    private static Reply createUser(StubServer s, Router.Request req) {
        JsonObject session = s.session(req.query("token"));
        boolean guest = "true".equals(req.query("is_guest_user"));
        JsonObject user = new JsonObject();
        if (!guest) {
            String firstName = required(req, "first_name");
            String lastName = required(req, "last_name");
            String email = required(req, "email").trim();
            String password = required(req, "password");
            if (!email.contains("@")) {
                throw new Reply.ApiError(422, "invalid_email", "Not an e-mail address: " + email);
            }
            if (userByEmail(s, email) != null) {
                throw new Reply.ApiError(409, "email_already_taken", "An account already uses " + email);
            }
            user.addProperty("first_name", firstName.trim());
            user.addProperty("last_name", lastName.trim());
            user.addProperty("email", email);
            user.addProperty("email_verified", false);
            s.store.insert("users", user);
            JsonObject credentials = new JsonObject();
            credentials.addProperty("user_id", Store.string(user, "id"));
            credentials.addProperty("password", password);
            s.store.collection("user_credentials").add(credentials);
            JsonObject verification = new JsonObject();
            verification.addProperty("user_id", Store.string(user, "id"));
            verification.addProperty("code", newCode());
            s.store.collection("email_verifications").add(verification);
        } else {
            user.addProperty("is_guest_user", true);
            s.store.insert("users", user);
        }
        for (String field : USER_FIELDS) {
            if (req.query(field) != null) {
                user.addProperty(field, req.query(field));
            }
        }
        user.addProperty("created_at", Instant.now().toString());
        // The lists the session made without a user (CoreRoutes.listOwner) stay its lists.
        JsonObject sessionOwner = s.store.find("session_owners", "id", OrderRoutes.owner(session));
        if (sessionOwner != null) {
            s.store.findAll("shopping_lists", l -> Store.string(sessionOwner, "id").equals(Store.string(l, "user_id")))
                    .forEach(l -> l.addProperty("user_id", Store.string(user, "id")));
            user.add("last_used_shopping_list_id", sessionOwner.get("last_used_shopping_list_id"));
        }
        session.addProperty("user_id", Store.string(user, "id"));
        session.addProperty("is_user_logged_in", !guest);
        return Reply.ok(user);
    }

    /** Signs the session of the path in as the user with this e-mail address and password. */
    private static Reply signIn(StubServer s, Router.Request req) {
        JsonObject session = s.session(req.param("token"));
        String email = required(req, "email").trim();
        String password = required(req, "password");
        JsonObject user = userByEmail(s, email);
        JsonObject credentials = user == null ? null
                : s.store.find("user_credentials", "user_id", Store.string(user, "id"));
        if (credentials == null || !password.equals(Store.string(credentials, "password"))) {
            throw new Reply.ApiError(401, "invalid_credentials", "The e-mail address or the password is not correct");
        }
        session.addProperty("user_id", Store.string(user, "id"));
        session.addProperty("is_user_logged_in", true);
        return Reply.ok(session);
    }

    /** The user of the path, who must be the user of the calling session. */
    private static JsonObject ownUser(StubServer s, Router.Request req) {
        JsonObject user = s.signedInUser(req.query("token"));
        if (!req.param("id").equals(Store.string(user, "id"))) {
            throw new Reply.ApiError(403, "forbidden", "Not the user of this session");
        }
        return user;
    }

    private static JsonObject pending(StubServer s, JsonObject user) {
        JsonObject pending = s.store.find("email_verifications", "user_id", Store.string(user, "id"));
        if (pending == null) {
            throw new Reply.ApiError(422, "email_already_verified", "The e-mail address is already verified");
        }
        return pending;
    }

    private static JsonObject userByEmail(StubServer s, String email) {
        List<JsonObject> found = s.store.findAll("users", u -> email.equalsIgnoreCase(Store.string(u, "email")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static String required(Router.Request req, String key) {
        String value = req.query(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Reply.ApiError(422, "missing_parameter", key + " is required");
        }
        return value;
    }

    private static String newCode() {
        return String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
    }
}
