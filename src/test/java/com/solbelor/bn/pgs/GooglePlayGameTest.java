/*
 * Signs in through GooglePlayGame after giving Credential Manager a chosen Google account as an
 * unsigned ID token. It checks the message sent to Unity, the number of credential requests logged
 * under GooglePlayGame, and the signed-in state. The answer arrives on another thread, so signIn
 * waits for the Unity log to grow by one. Tests run in name order because the signed-in state and
 * the set of accounts that signed in before last for the whole process, and the expected request
 * counts depend on that order.
 */
package com.solbelor.bn.pgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.credentials.CredentialManager;

import com.solbelor.bn.Logs;
import com.solbelor.bn.MainActivity;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/**
 * GooglePlayGame keeps process-wide state: the first test runs before any sign-in, and the one
 * that leaves the next sign-in offering every account runs last.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GooglePlayGameTest {
    private MainActivity activity;

    @Before
    public void startMainActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
    }

    /** An unsigned ID token, as Google's sign-in would hand it over. */
    private static String idToken(String subject, String email) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String payload = "{\"sub\":\"" + subject + "\",\"email\":\"" + email + "\"}";
        return base64.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString("signature".getBytes(StandardCharsets.UTF_8));
    }

    /** Signs in, waits for Unity's answer, and gives it with the number of requests made. */
    private String signIn() throws InterruptedException {
        // Counts the Unity messages so far, so that the wait is for one new answer rather than any
        // message.
        int sent = Logs.of("Unity").size();
        GooglePlayGame.SignIn(activity);
        // If no answer comes within ten seconds, the test fails: the last message is then an
        // earlier one, or the read throws on an empty log.
        List<String> unity = Logs.await("Unity", sent + 1);
        // The request count covers every GooglePlayGame message so far in this test, so a second
        // sign-in reports the first one's 2 plus its own.
        return unity.get(unity.size() - 1) + " after " + Logs.of("GooglePlayGame").size() + " requests";
    }

    @Test
    public void firstSignInRetriesWithEveryAccountAndLaterOnesSucceedAtOnce() throws InterruptedException {
        // Runs first by name, so no account has signed in yet. The first request, filtered to
        // authorized accounts, fails, and the retry offering every account succeeds: 2 requests.
        // That account is then authorized, so the next sign-in succeeds on its first request, 3 in
        // all.
        assertFalse(GooglePlayGame.IsSignedIn());
        CredentialManager.setGoogleAccount(idToken("1234567890", "player@example.com"));

        assertEquals("GooglePlayGame.SignInSucceed(1234567890) after 2 requests", signIn());
        assertEquals("GooglePlayGame.SignInSucceed(1234567890) after 3 requests", signIn());
        assertTrue(GooglePlayGame.IsSignedIn());
        assertEquals("player@example.com", GooglePlayGame.GetName());
        assertEquals("1234567890", GooglePlayGame.GetID());
    }

    @Test
    public void shortSubjectIsNotSignedIn() throws InterruptedException {
        // A new, unauthorized account again takes 2 requests. A four-digit subject is still sent
        // to Unity as a success, yet IsSignedIn must stay false.
        CredentialManager.setGoogleAccount(idToken("1234", "short@example.com"));

        assertEquals("GooglePlayGame.SignInSucceed(1234) after 2 requests", signIn());
        assertFalse(GooglePlayGame.IsSignedIn());
    }

    @Test
    public void signOutForgetsTheSignedInAccount() throws InterruptedException {
        CredentialManager.setGoogleAccount(idToken("2222233333", "other@example.com"));
        signIn();
        assertTrue(GooglePlayGame.IsSignedIn());

        // SignOut must clear what IsSignedIn reads.
        GooglePlayGame.SignOut(activity);
        assertFalse(GooglePlayGame.IsSignedIn());
    }

    @Test
    public void tokenThatDoesNotParseFails() throws InterruptedException {
        // A credential does come back, but its token is not an ID token, so Unity gets the parse
        // failure; it still takes 2 requests because this token was never authorized.
        CredentialManager.setGoogleAccount("not-a-token");

        assertEquals("GooglePlayGame.SignInFaileds(Failed to parse ID Token.) after 2 requests", signIn());
    }

    @Test
    public void withoutAnAccountSignInFailsAfterTheRetry() throws InterruptedException {
        // With no account, both the authorized-only request and the retry end in onError. Unity
        // gets the exception's class name and message.
        CredentialManager.setGoogleAccount(null);

        assertEquals("GooglePlayGame.SignInFaileds(androidx.credentials.exceptions.GetCredentialException:"
                + " No credentials available) after 2 requests", signIn());
    }
}
