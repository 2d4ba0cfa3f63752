// Stand-in for Firebase Analytics' connector handle: one listener registered under one origin.
package a5;

public final class b_2 {
    public final String origin;
    public final Object listener;

    public b_2(String origin, Object listener) {
        this.origin = origin;
        this.listener = listener;
    }
}
