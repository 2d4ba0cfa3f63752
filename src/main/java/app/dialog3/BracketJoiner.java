/*
 * Appends the right StringBuilder, wrapped in square brackets, onto the left one and returns the
 * left one: "a" and "b" give "a[b]".
 */
package app.dialog3;

import java.util.function.BinaryOperator;

public final class BracketJoiner implements BinaryOperator {
    @Override
    public final Object apply(Object left, Object right) {
        StringBuilder builder = (StringBuilder) left;
        StringBuilder inner = (StringBuilder) right;
        return builder.append('[').append(inner).append(']');
    }
}
