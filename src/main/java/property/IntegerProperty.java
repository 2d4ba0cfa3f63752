/*
 * Integer Property whose boxed set unboxes and forwards to setInteger; a null value throws
 * NullPointerException.
 */
package property;

public abstract class IntegerProperty<T> extends Property<T, Integer> {
    public IntegerProperty(String name) {
        super(name);
    }

    public abstract void setInteger(T object, int value);

    @Override
    public final void set(T object, Integer value) {
        setInteger(object, value);
    }
}
