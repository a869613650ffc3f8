/*
 * Runs the login and account screens against a StandInBackend seeded with one existing email
 * account and one note. The tests read back both what the app stored locally and what the backend
 * recorded. setUp builds a fresh backend before the LoginController and tearDown stops it, so
 * every test starts with no issued tokens. accessToken reads the stored token from AccountStore
 * and serverTokens counts the backend's tokens, so a test can show that a failed or refused login
 * changed neither.
 */
package com.zenvetor.hqaccount.controllers;

import org.robolectric.annotation.Config;
import app.core.Seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.core.Seen.seen;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvetor.hqcore.common.AccountStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core.StandInBackend;
import app.core.UserSession;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.views.LoginActivity;

/** Account sign-up and login against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StandInBackend backend;
    private LoginController screen;

    @Before
    public void setUp() throws Exception {
        // The seed holds one entry under accounts, used by the login tests, and one note keyed "5"
        // under notes, which the note test opens by that id.
        backend = new StandInBackend("{\"accounts\": {\"old@mail.com\": {\"full_name\": \"Old\", \"password\": \"pw1\", \"created_at\": \"2026-01-01\"}}, "
                + "\"notes\": {\"5\": {\"notifaction_title\": \"Welcome\", \"notifaction_text\": \"Your account is ready\", \"notifaction_photo\": \"\", "
                + "\"notifaction_action_button\": \"Open\", \"notifaction_action_key\": \"LINK\", \"notifaction_action_value\": \"\", \"notifaction_extra_value\": \"\"}}}");
        screen = Robolectric.buildActivity(LoginController.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private String accessToken() throws InterruptedException {
        // Blocks on the suspend get of the access-token item from the login screen's AccountStore;
        // tests compare the value before and after an attempt.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new AccountStore(screen).get(AccountStore.Companion.getAccessTokenItem(), cont));
    }

    private int serverTokens() throws Exception {
        // A missing tokens object means no token was ever issued and counts as 0; otherwise each
        // key is an issued token that maps to its account's email.
        org.json.JSONObject tokens = backend.state().optJSONObject("tokens");
        return tokens == null ? 0 : tokens.length();
    }

    private void type(int id, String text) {
        ((TextInputLayout) screen.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void emailSignupThenLoginStoresToken() throws Exception {
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // Tab 1 holds the sign-up form; the looper is idled so its fields are in place before
        // typing.
        tabs.getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(R.id.full_name_input, "Ali");
        type(R.id.email_input, "ali@mail.com");
        type(R.id.password_input, "secret");
        screen.findViewById(R.id.submit_signup).performClick();
        // The token is saved in the background, so it is polled, and a read failure counts as not
        // saved yet.
        assertTrue(StandInBackend.await(() -> { try { return !accessToken().isEmpty(); } catch (Exception e) { return false; } }));
        // The stored token must be a key in the backend's tokens, mapped to the signed-up email.
        assertEquals("ali@mail.com", backend.state().getJSONObject("tokens").getString(accessToken()));

        // the stored token opens the account page
        MyAccountController account = Robolectric.buildActivity(MyAccountController.class).setup().get();
        TextView name = account.findViewById(R.id.full_name_label);
        // The name is filled in after the page opens, so it is polled.
        assertTrue(StandInBackend.await(() -> "Ali".contentEquals(name.getText())));
    }

    @Test
    public void wrongPasswordShowsNotFoundAndStoresNothing() throws Exception {
        // Read before the attempt so the test can show that it did not change.
        String before = accessToken();
        type(R.id.email_input, "old@mail.com");
        type(R.id.password_input, "wrong");
        screen.findViewById(R.id.submit_login).performClick();
        // The toast only appears once the backend answers, so the test waits for any toast and
        // then checks its text.
        assertTrue(StandInBackend.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals(screen.getString(R.string.account_error_record_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(before, accessToken());
        assertEquals(0, serverTokens());
    }

    @Test
    public void invalidEmailIsRejectedBeforeSending() throws Exception {
        // An address with no domain suffix is refused by the form itself: the error is set on
        // click, and no token reaches the backend.
        type(R.id.email_input, "old@mail");
        type(R.id.password_input, "pw1");
        screen.findViewById(R.id.submit_login).performClick();
        assertEquals(screen.getString(R.string.account_invalid_email),
                ((TextInputLayout) screen.findViewById(R.id.email_input)).getError().toString());
        assertEquals(0, serverTokens());
    }

    @Test
    public void googleAndFacebookAnswerNotSignedIn() throws Exception {
        String before = accessToken();
        screen.findViewById(R.id.facebook_login_button).performClick();
        screen.findViewById(R.id.google_login_button).performClick();
        // Takes the next activity started for a result, runs it as Google's SignInHubActivity, and
        // passes its result code and intent back to the login screen, as Android would.
        Intent signIn = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity hub = Robolectric.buildActivity(
                com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class, signIn).setup().get();
        shadowOf(screen).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The short sleep gives any background work started by the result time to finish before
        // the token checks.
        Thread.sleep(300);
        assertEquals(before, accessToken());
        assertEquals(0, serverTokens());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void nicknameLoginRejectsProfanityAndEmpty() {
        // Nickname sign-in lives in LoginActivity, so it is built separately from the screen made
        // in setUp.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextInputLayout nickname = login.findViewById(R.id.nickname_input);
        // A lone newline counts as empty and gives the required-nickname error.
        nickname.getEditText().setText("\n");
        Seen.seen(login.findViewById(R.id.send_user_info_click)).performClick();
        assertEquals(login.getString(R.string.nickname_required_alert), nickname.getError().toString());
        // A profane nickname gets the bad-name error instead.
        nickname.getEditText().setText("my dick");
        login.findViewById(R.id.send_user_info_click).performClick();
        assertEquals(login.getString(R.string.nickname_bad_alert), nickname.getError().toString());
        // Neither attempt signs the user in.
        assertFalse(UserSession.isLoggedIn(login));
    }

    /** A note sent to the user opens with its title and text. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void noteShowsItsTitleAndText() throws Exception {
        // The note id goes in as a string extra matching the key under notes in the seed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), net.ixnolio.mcb.views.NoteDetailsActivity.class).putExtra("id", "5");
        android.app.Activity note = Robolectric.buildActivity(net.ixnolio.mcb.views.NoteDetailsActivity.class, intent).setup().get();
        TextView title = note.findViewById(R.id.note_title);
        // The title is filled in later, so it is polled before seen checks the title and then the
        // text view.
        assertTrue(StandInBackend.await(() -> "Welcome".equals(title.getText().toString())));
        seen(title);
        assertEquals("Your account is ready", seen((TextView) note.findViewById(R.id.note_text)).getText().toString());
    }
}
