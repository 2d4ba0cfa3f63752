/*
 * Combiner that appends the second StringBuilder to the first and returns the first, ignoring $id.
 * FeedbackSender pairs it with DispatchBiFunction when it joins the type names.
 */
package app.feedback.util;

import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class StringConcatOperator implements BinaryOperator {
    public final int $id;

    public StringConcatOperator(int id) {
        $id = id;
    }

    @Override
    public final BiFunction andThen(Function after) {
        switch ($id) {
            case 0:
                return BinaryOperator.super.andThen(after);
            default:
                return BinaryOperator.super.andThen(after);
        }
    }

    @Override
    public final Object apply(Object obj, Object other) {
        return ((StringBuilder) obj).append((StringBuilder) other);
    }
}
