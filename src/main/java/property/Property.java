/*
 * Abstract named accessor: subclasses must implement get, and only writable ones override set,
 * because the base set always throws.
 */
package property;

/**
 * A named value that can be read from, and optionally written to, objects of a given type.
 *
 * <p>You can create a new property by either subclassing this class or using one of the
 * convenience subclasses, such as {@link property.FloatProperty FloatProperty} and
 * {@link property.IntegerProperty IntegerProperty}.</p>
 *
 * @param <T> Type of object this property will get and set values on.
 * @param <V> Type on this property's values.
 */
public abstract class Property<T, V> {
    /**
     * The name of this property.
     */
    public final String name;

    /**
     * Create a new property.
     *
     * @param name The name of the property
     */
    public Property(String name) {
        // In this class the name is used only to build the read-only error message, and it is not
        // checked for null.
        this.name = name;
    }

    /**
     * Return the value of this property on the inspection target object.
     *
     * @param object The object whose property is queried.
     * @return The value of the property on the given object.
     */
    public abstract V get(T object);

    /**
     * Set the value for this property on the inspection target object.
     *
     * <p>If the Property is read-only, it will throw a {@link UnsupportedOperationException}
     * from the default implementation. Properties which are read-only should override get()
     * only.</p>
     *
     * @param object The object whose property should be set.
     * @param value The value for that property of the given object.
     */
    public void set(T object, V value) {
        // Example: a property named alpha gives the message Property alpha is read-only; a null
        // name prints as null.
        throw new UnsupportedOperationException("Property " + name + " is read-only");
    }
}
