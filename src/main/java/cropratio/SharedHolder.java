/*
 * Declares a volatile static slot for a shared instance, plus a nested immutable value class that
 * holds three floats in constructor order.
 */
package cropratio;

public final class SharedHolder {
    public static volatile SharedHolder instance;

    public static final class FloatTriple {
        public final float first;
        public final float second;
        public final float third;

        public FloatTriple(float value1, float value2, float value3) {
            this.first = value1;
            this.second = value2;
            this.third = value3;
        }
    }
}
