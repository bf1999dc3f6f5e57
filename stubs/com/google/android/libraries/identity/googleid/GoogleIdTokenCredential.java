// Stand-in for Google's ID token credential (Google sign-in is not rebuilt here): reads the ID
// token out of a credential's Bundle, where the CredentialManager stand-in puts it.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

public class GoogleIdTokenCredential {
    public static final String ID_TOKEN = "id_token";

    private final String idToken;

    private GoogleIdTokenCredential(String idToken) {
        this.idToken = idToken;
    }

    public static GoogleIdTokenCredential createFrom(Bundle data) {
        return new GoogleIdTokenCredential(data.getString(ID_TOKEN));
    }

    public String getIdToken() {
        return idToken;
    }
}
