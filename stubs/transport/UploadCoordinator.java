// Stand-in for Firebase datatransport's upload coordinator, named as merged dispatcher cases name it; only the SDK reaches them.
package transport;

public class UploadCoordinator {
}
