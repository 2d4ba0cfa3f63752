/*
 * Appends a string and then a comma to a StringBuilder and returns the same builder, so joining
 * "a" then "b" gives "a,b,".
 */
package app.resource;

import java.util.function.BiFunction;

public final class CommaJoiner implements BiFunction {
    @Override
    public final Object apply(Object param0, Object param1) {
        return ((StringBuilder) param0).append((String) param1).append(',');
    }
}
