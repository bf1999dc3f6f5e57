// Stand-in for Credential Manager with Google sign-in (Google sign-in is not rebuilt here). By
// default the device has no Google account and every request ends in onError. Only a test's own
// call, setGoogleAccount, gives it one, as an ID token. An option that filters by authorized
// accounts offers only an account that signed in to this app before. The callback runs on the
// executor given.
package androidx.credentials;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public class CredentialManager {
    private static volatile String accountIdToken;
    private static final Set<String> authorizedAccounts = Collections.synchronizedSet(new HashSet<>());

    /** A test's own call: the device's Google account, as its ID token; null for none. */
    public static void setGoogleAccount(String idToken) {
        accountIdToken = idToken;
    }

    public static CredentialManager create(Context context) {
        return new CredentialManager();
    }

    public void getCredentialAsync(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                   Executor executor,
                                   CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        final String idToken = accountIdToken;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (CredentialOption option : request.options) {
                    boolean authorizedOnly = ((GetGoogleIdOption) option).isFilterByAuthorizedAccounts();
                    if (idToken != null && (!authorizedOnly || authorizedAccounts.contains(idToken))) {
                        authorizedAccounts.add(idToken);
                        Bundle data = new Bundle();
                        data.putString(GoogleIdTokenCredential.ID_TOKEN, idToken);
                        callback.onResult(new GetCredentialResponse(new CustomCredential(data)));
                        return;
                    }
                }
                callback.onError(new GetCredentialException("No credentials available"));
            }
        });
    }
}
