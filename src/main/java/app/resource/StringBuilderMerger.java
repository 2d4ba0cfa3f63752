/*
 * Appends the second StringBuilder onto the first and returns the first, which is changed in
 * place.
 */
package app.resource;

import java.util.function.BinaryOperator;

public final class StringBuilderMerger implements BinaryOperator {
    @Override
    public final Object apply(Object param0, Object param1) {
        return ((StringBuilder) param0).append((StringBuilder) param1);
    }
}
