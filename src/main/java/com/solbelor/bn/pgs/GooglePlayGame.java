/*
 * Signs a player in with a Google ID token through Android Credential Manager and relays the
 * outcome to a Unity object by UnitySendMessage. SignIn builds a request and starts it
 * asynchronously. The callback parses the returned token, keeps its payload in static state and
 * sends the subject to Unity, or else reports a failure string. A static flag makes the first
 * attempt offer only already-authorized accounts with auto-select, and an error then triggers one
 * retry over all accounts. IsSignedIn, GetID and GetName read the stored payload, and SignOut
 * clears it.
 */
package com.solbelor.bn.pgs;

import android.app.Activity;
import android.content.Intent;
import android.os.CancellationSignal;
import android.util.Log;

import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleIdToken;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GooglePlayGame {

    /**
     * Kept so the error callback can restart SignIn with the same activity.
     */
    private static Activity _activity;



    /**
     * Name of the Unity GameObject that receives the SignInSucceed and SignInFaileds messages;
     * also used as the log tag.
     */
    private static String UnityObjectName = "GooglePlayGame";
    private static int RC_SIGN_IN = 9001;
    private static final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Returns at once; the result reaches Unity later from the callback, which may call SignIn
     * again on the executor thread.
     */
    public static void SignIn(Activity aActivity) {
        _activity = aActivity;
        Log.d(UnityObjectName, "GooglePlayGame:start");


        // While filterByAuthorizedAccounts is true, only accounts already authorized for this app
        // are offered and one may be picked automatically; once it is false, every account on the
        // device is offered.
        GetGoogleIdOption googleIdOption = new GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)
                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .setAutoSelectEnabled(filterByAuthorizedAccounts)
                .build();

        GetCredentialRequest request = new GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build();

        // If this signal is cancelled, Unity gets SignInFaileds with the text Cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                UnityPlayer.UnitySendMessage(UnityObjectName, "SignInFaileds", "Cancelled");
            }
        });

        CredentialManager credentialManager =
                CredentialManager.create(aActivity);
        // The callback runs on one single-thread executor shared by every call, not the UI thread.
        credentialManager.getCredentialAsync(
                aActivity,
                request,
                cancellationSignal,
                executor,
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onResult(GetCredentialResponse result) {
                        // Re-arms authorized-accounts-first mode for the next sign-in after any
                        // success, including one reached on the all-accounts retry.
                        filterByAuthorizedAccounts=true;
                        CustomCredential credential = (CustomCredential) result.getCredential();
                        // The Google ID option yields a custom credential whose data bundle holds
                        // the token; createFrom rebuilds the typed credential from it.
                        GoogleIdTokenCredential googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.getData());
                        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
                        try {
                            // Parsing splits the JWT and reads its payload claims; the subject
                            // claim is the account's stable Google ID that Unity receives.
                            GoogleIdToken idToken = GoogleIdToken.parse(jsonFactory, googleIdTokenCredential.getIdToken());
                            payload = idToken.getPayload();
                            UnityPlayer.UnitySendMessage(UnityObjectName, "SignInSucceed", payload.getSubject());
                        } catch (Exception e) {
                            e.printStackTrace();
                            UnityPlayer.UnitySendMessage(UnityObjectName, "SignInFaileds", "Failed to parse ID Token.");
                        }

                    }

                    @Override
                    public void onError(GetCredentialException e) {

                        // First failure with authorized-account filtering: retry showing all accounts
                        if (filterByAuthorizedAccounts) {
                            filterByAuthorizedAccounts=false;
                            // The retry builds a new request with filtering and auto-select off,
                            // so its own error lands in the else branch.
                            GooglePlayGame.SignIn(_activity);

                        }
                        else
                        {
                            // Reached after the all-accounts attempt fails; the flag stays false,
                            // so the next SignIn starts with all accounts.
                            UnityPlayer.UnitySendMessage(UnityObjectName, "SignInFaileds", e.toString());
                        }
                    }
                }
        );
    }

    public static void SignOut(Activity aActivity) {
        payload = null;
    }

    /**
     * Signed in only when a payload is held and its subject has at least five characters; a
     * four-character subject returns false.
     */
    public static boolean IsSignedIn() {
        if (payload == null) {
            return false;
        }
        String id = payload.getSubject();
        if (id != null && id.length() >= 5)
            return true;
        return false;
    }

    public static String GetName() {
        return payload.getEmail();
    }

    public static void OnActivityResult(int request, int response, Intent data) {

    }

    /**
     * Payload of the last successfully parsed token; null until a sign-in succeeds and again after
     * SignOut.
     */
    private static GoogleIdToken.Payload payload = null;
    private static boolean filterByAuthorizedAccounts = true;
    public static String GetID() {
        return payload.getSubject();

    }
}
