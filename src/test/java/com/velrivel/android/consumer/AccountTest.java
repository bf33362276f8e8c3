package com.velrivel.android.consumer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrivel.android.consumer.utils.Preferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.velrivel.android.consumer.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, sign-up and e-mail verification against the server stand-in, from a guest session. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Adds a logged-out session row to the server state and saves its token locally, so the app's
     * requests carry "guest-token" (Params adds any saved token); signing in or up must then
     * attach the user to this same row.
     */
    @Before
    public void guestSession() {
        server.server.state().with(d -> {
            JsonObject session = new JsonObject();
            session.addProperty("token", "guest-token");
            session.addProperty("is_user_logged_in", false);
            d.getAsJsonArray("sessions").add(session);
            return null;
        });
        Preferences.setToken(app, "guest-token");
    }

    /** The first item of a server collection whose field equals value, or null. */
    private JsonObject find(String collection, String field, String value) {
        // The match goes through getAsString, so a numeric id such as 101 equals "101"; JSON nulls
        // are skipped because getAsString throws on them, and deepCopy detaches the result from
        // the state it was read inside.
        return server.server.state().with(d -> {
            for (JsonElement e : d.getAsJsonArray(collection)) {
                JsonElement f = e.getAsJsonObject().get(field);
                if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) return e.getAsJsonObject().deepCopy();
            }
            return null;
        });
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Gives null when the layout shows no error, so tests can assert that a valid field stays
     * unmarked.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private String waitForToast() {
        ServerRule.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signingInSavesTheSessionAndTheUserThenReturns() {
        // setup() takes the activity through create, start and resume before any typing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_email, "ada@example.com");
        type(login, R.id.login_password, "analytical-engine");
        tap(login, R.id.btn_login);
        ServerRule.waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Lovelace", Preferences.getUserMeSessions(app).getLastName());
        // Signing in creates no new session; the guest token's existing row gets user_id 101 and
        // is_user_logged_in set to true.
        JsonObject session = find("sessions", "token", "guest-token");
        assertEquals("101", session.get("user_id").getAsString());
        assertTrue(session.get("is_user_logged_in").getAsBoolean());
    }

    @Test
    public void aWrongPasswordIsRefusedAndEmptyFieldsAreMarked() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty the errors appear at once, without any request, so no wait is
        // needed.
        tap(login, R.id.btn_login);
        assertEquals("E-mail required", error(login, R.id.input_layout_login_email));
        assertEquals("Password required", error(login, R.id.input_layout_login_password));
        type(login, R.id.login_email, "ada@example.com");
        type(login, R.id.login_password, "difference-engine");
        tap(login, R.id.btn_login);
        // A refusal shows a toast that begins with the server's error code, keeps the screen open
        // and saves no user.
        assertTrue(waitForToast().startsWith("invalid_credentials"));
        assertFalse(login.isFinishing());
        assertNull(Preferences.getUserMeSessions(app));
    }

    private SignUpActivity signUp(String first, String email, String confirmEmail, String password, String confirmPassword) {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.firstname, first);
        type(signUp, R.id.lastname, "Hopper");
        type(signUp, R.id.header_email, email);
        type(signUp, R.id.confirm_email, confirmEmail);
        type(signUp, R.id.password, password);
        type(signUp, R.id.confirm_password, confirmPassword);
        tap(signUp, R.id.sign_up);
        return signUp;
    }

    /** Signs Grace up and returns the intent of the verification screen it opens. */
    private Intent signUpGrace(SignUpActivity[] holder) {
        holder[0] = signUp("Grace", "grace@example.com", "grace@example.com", "cobol-1959", "cobol-1959");
        // peekNextStartedActivity leaves the intent queued so waitUntil can poll it;
        // getNextStartedActivity then consumes it, and later checks see only newer starts.
        ServerRule.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void signingUpCreatesTheUserAndOpensTheVerification() {
        SignUpActivity[] signUp = new SignUpActivity[1];
        Intent verify = signUpGrace(signUp);
        assertEquals(VerifyEmailActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("grace@example.com", verify.getStringExtra(VerifyEmailActivity.EXTRA_EMAIL));
        JsonObject user = find("users", "email", "grace@example.com");
        assertEquals("Hopper", user.get("last_name").getAsString());
        assertEquals(user.get("id").getAsString(), verify.getStringExtra(VerifyEmailActivity.EXTRA_USER_ID));
        assertEquals(user.get("id").getAsString(), find("sessions", "token", "guest-token").get("user_id").getAsString());
        assertEquals("grace@example.com", Preferences.getUserMeSessions(app).getEmail());

        // The verification screen returning RESULT_OK makes the sign-up screen finish with
        // RESULT_OK too.
        shadowOf(signUp[0]).receiveResult(verify, Activity.RESULT_OK, null);
        assertTrue(signUp[0].isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signUp[0]).getResultCode());
    }

    @Test
    public void theFormMarksEmptyFieldsAndDifferingEmailsOrPasswords() {
        // One submission has an empty first name, differing e-mails and differing passwords while
        // the last name is filled; every field is checked on its own, so the last name alone stays
        // unmarked.
        SignUpActivity signUp = signUp("", "grace@example.com", "grace@example.org", "cobol-1959", "cobol-1960");
        assertEquals("First name required", error(signUp, R.id.input_layout_firstname));
        assertNull(error(signUp, R.id.input_layout_lastname));
        assertEquals("The e-mail addresses do not match", error(signUp, R.id.input_layout_confirm_email));
        assertEquals("The passwords do not match", error(signUp, R.id.input_layout_confirm_password));
        // Invalid input reaches neither a new screen nor the server.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(find("users", "email", "grace@example.com"));
    }

    @Test
    public void anEmailAlreadyTakenIsRefused() {
        // The confirmation differs from the e-mail only in case and still passes, and the server
        // then matches the seeded address regardless of case, so the expected refusal is
        // email_already_taken.
        SignUpActivity signUp = signUp("Ada", "ADA@example.com", "ada@example.com", "cobol-1959", "cobol-1959");
        assertTrue(waitForToast().startsWith("email_already_taken"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void thirdPartySignUpIsNotAvailableAndSignInOpensLogin() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        tap(signUp, R.id.signup_google);
        // The toast text is the error code, a newline, then the readable message.
        assertEquals("sign_in_unavailable\nSigning in with Google is not available", ShadowToast.getTextOfLatestToast());
        tap(signUp, R.id.l_sign_in);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongVerificationCodeIsRefusedAndTheRightOneVerifies() {
        Intent intent = signUpGrace(new SignUpActivity[1]);
        String userId = intent.getStringExtra(VerifyEmailActivity.EXTRA_USER_ID);
        VerifyEmailActivity verify = Robolectric.buildActivity(VerifyEmailActivity.class, intent).setup().get();
        View progress = verify.findViewById(R.id.l_progressBar);
        assertEquals("Type the code we sent to grace@example.com",
                ((TextView) verify.findViewById(R.id.display_email)).getText().toString());

        String code = find("email_verifications", "user_id", userId).get("code").getAsString();
        // A code certain to be wrong is typed: 111111 if the real code is 000000, otherwise
        // 000000.
        type(verify, R.id.reset_code, code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.submit).performClick();
        // The progress bar shows as soon as Submit is clicked, before the reply arrives, and hides
        // once it is handled.
        assertEquals(View.VISIBLE, progress.getVisibility());
        ServerRule.waitUntil(() -> progress.getVisibility() == View.GONE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("invalid_verification_code"));
        assertFalse(verify.isFinishing());

        // Resending replaces the code, so the code is read again from the server state before the
        // second submission.
        tap(verify, R.id.resend_email);
        ServerRule.waitUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals("A new code was sent to grace@example.com", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.reset_code, find("email_verifications", "user_id", userId).get("code").getAsString());
        tap(verify, R.id.submit);
        ServerRule.waitUntil(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertTrue(find("users", "id", userId).get("email_verified").getAsBoolean());
        // A successful check marks the user verified and removes the pending verification record.
        assertNull(find("email_verifications", "user_id", userId));

        // A fresh screen built from the same intent finishes on Dismiss without submitting
        // anything.
        VerifyEmailActivity later = Robolectric.buildActivity(VerifyEmailActivity.class, intent).setup().get();
        tap(later, R.id.l_dismiss);
        assertTrue(later.isFinishing());
    }
}
