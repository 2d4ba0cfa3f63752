// Stand-in for Firebase Installations' auth token, as a merged dispatcher case reads it; only the SDK reaches it.
package installations;

public class AuthToken {
    private final String token;

    public AuthToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
