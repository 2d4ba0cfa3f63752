package property;

/**
 * A typed property implementation that encapsulates a method {@code setter} for a float
 * value.
 *
 * @param <T> The class on which the Property is declared.
 */
public abstract class FloatProperty<T> extends Property<T, Float> {
    /**
     * Default constructor to capture the name of the property.
     *
     * @param name Name of the property.
     */
    public FloatProperty(String name) {
        super(name);
    }

    @Override
    public final void set(T object, Float value) {
        setFloat(object, value);
    }

    /**
     * Sets the value of the property on the supplied object.
     *
     * @param object Object whose property should be set.
     * @param value A new value for this property.
     */
    public abstract void setFloat(T object, float value);
}
