// Stand-in for Google's ID option for Credential Manager (Google sign-in is not rebuilt here): it
// carries its settings to the CredentialManager stand-in.
package com.google.android.libraries.identity.googleid;

import androidx.credentials.CredentialOption;

/**
 * Keeps only the account filter, true by default; client ID and auto-select are dropped, which
 * Google's option keeps.
 */
public class GetGoogleIdOption extends CredentialOption {
    private final boolean filterByAuthorizedAccounts;

    private GetGoogleIdOption(boolean filterByAuthorizedAccounts) {
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
    }

    public boolean isFilterByAuthorizedAccounts() {
        return filterByAuthorizedAccounts;
    }

    public static class Builder {
        private boolean filterByAuthorizedAccounts = true;

        public Builder setFilterByAuthorizedAccounts(boolean filterByAuthorizedAccounts) {
            this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
            return this;
        }

        public Builder setServerClientId(String serverClientId) {
            return this;
        }

        public Builder setAutoSelectEnabled(boolean autoSelectEnabled) {
            return this;
        }

        public GetGoogleIdOption build() {
            return new GetGoogleIdOption(filterByAuthorizedAccounts);
        }
    }
}
