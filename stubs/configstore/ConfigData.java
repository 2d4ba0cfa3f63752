// Stand-in for Firebase Remote Config's config container: a version and its values.
package configstore;

import java.util.Collections;
import java.util.Map;

public final class ConfigData {
    public final String version;
    public final Map<String, String> values;

    public ConfigData(String version, Map<String, String> values) {
        this.version = version;
        this.values = Collections.unmodifiableMap(values);
    }
}
