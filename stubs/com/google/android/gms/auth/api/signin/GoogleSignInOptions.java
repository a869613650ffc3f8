// Stand-in for Google Play services auth (com.google.android.gms:play-services-auth).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, null, false);
    /**
     * Identical to DEFAULT_SIGN_IN here; the library's version requests the games sign-in scope.
     */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(false, null, false);

    private final boolean requestEmail;
    private final String serverClientId;
    private final boolean requestProfile;

    private GoogleSignInOptions(boolean requestEmail, String serverClientId, boolean requestProfile) {
        this.requestEmail = requestEmail;
        this.serverClientId = serverClientId;
        this.requestProfile = requestProfile;
    }

    public String getServerClientId() {
        return serverClientId;
    }

    public static final class Builder {
        private boolean requestEmail;
        private String serverClientId;
        private boolean requestProfile;

        public Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            requestEmail = options.requestEmail;
            serverClientId = options.serverClientId;
            requestProfile = options.requestProfile;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public Builder requestProfile() {
            requestProfile = true;
            return this;
        }

        /**
         * Returns the builder unchanged; the library adds the ID scope to the options.
         */
        public Builder requestId() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requestEmail, serverClientId, requestProfile);
        }
    }
}
