// Stand-in for Firebase Installations' auth token, named as a merged dispatcher case names it; only the SDK reaches it.
package installations;

public class AuthToken {
}
