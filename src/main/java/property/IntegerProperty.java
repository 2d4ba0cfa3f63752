package property;

public abstract class IntegerProperty<T> extends Property<T, Integer> {
    public IntegerProperty(String name) {
        super(name);
    }

    public static void setInteger(Integer value) {
        // The int argument is boxed again, so this calls itself.
        setInteger(value.intValue());
    }

    @Override
    public final void set(T object, Integer value) {
        setInteger(value);
    }
}
