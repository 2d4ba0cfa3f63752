// Stand-in for Firebase datatransport's backend interface, named as merged dispatcher cases name it.
package transport.backend;

public interface TransportBackend {
}
