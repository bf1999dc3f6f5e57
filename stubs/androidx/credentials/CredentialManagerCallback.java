// Stand-in for Credential Manager's callback (Google sign-in is not rebuilt here).
package androidx.credentials;

public interface CredentialManagerCallback<R, E extends Throwable> {
    void onResult(R result);

    void onError(E e);
}
