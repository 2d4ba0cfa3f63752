// Stand-in for Firebase Installations as a merged dispatcher case asks it: an id and a token made on this machine, no server asked.
package installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class InstallationIdProvider {
    /**
     * 22 hex characters; Firebase's ids are 22 base64url characters.
     */
    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);

    public Task<String> getId() {
        return Tasks.forResult(id);
    }

    public Task<AuthToken> getToken() {
        return Tasks.forResult(new AuthToken("local-" + id));
    }
}
