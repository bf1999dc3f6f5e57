// Stand-in for Credential Manager's credential base class (Google sign-in is not rebuilt here).
package androidx.credentials;

public abstract class Credential {
}
