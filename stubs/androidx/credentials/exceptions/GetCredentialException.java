// Stand-in for Credential Manager's error (Google sign-in is not rebuilt here).
package androidx.credentials.exceptions;

public class GetCredentialException extends Exception {
    public GetCredentialException(String message) {
        super(message);
    }
}
