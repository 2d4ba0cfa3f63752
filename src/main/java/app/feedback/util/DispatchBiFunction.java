/*
 * Reduction step that appends one item, wrapped in square brackets, to a StringBuilder and returns
 * that same builder. Id 0 takes a String, and every other id takes a FeedbackType and uses its
 * name. FeedbackSender runs id 0 over the type names, so "Bug" and "Crash" yield "[Bug][Crash]".
 */
package app.feedback.util;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import app.core.Logger2;
import feedbackinfo.FeedbackType;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class DispatchBiFunction implements BiFunction {
    public final int $id;

    public DispatchBiFunction(int id) {
        $id = id;
    }

    @Override
    public final BiFunction andThen(Function after) {
        switch ($id) {
            case 0:
                return BiFunction.super.andThen(after);
            default:
                return BiFunction.super.andThen(after);
        }
    }

    @Override
    public final Object apply(Object obj, Object other) {
        if ($id != 0) {
            StringBuilder acc = (StringBuilder) obj;
            FeedbackType item = (FeedbackType) other;
            Logger2 logger = FeedbackActivity.LOG;
            return acc.append('[').append(item.name).append(']');
        }
        StringBuilder acc2 = (StringBuilder) obj;
        String item2 = (String) other;
        return acc2.append('[').append(item2).append(']');
    }
}
