// Stand-in for Credential Manager's custom credential (Google sign-in is not rebuilt here):
// carries a credential's data Bundle.
package androidx.credentials;

import android.os.Bundle;

public class CustomCredential extends Credential {
    private final Bundle data;

    public CustomCredential(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }
}
