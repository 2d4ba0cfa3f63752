// Stand-in for Crashlytics' native (NDK) crash component, as its deferred proxy holds it.
package crash;

public interface NativeComponent {
}
