/*
 * Immutable pair of ints: first takes the width argument and second takes the height argument.
 */
package cropratio;

public final class IntPair {
    public final int second;
    public final int first;

    public IntPair(int width, int height) {
        this.first = width;
        this.second = height;
    }
}
