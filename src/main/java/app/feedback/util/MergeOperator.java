/*
 * Combiner for reductions, paired with DispatchAccumulator of the same id. Id 1 merges the second
 * HashMap of ResourceInfo into the first, and its entries replace those under equal keys. Every
 * other id appends the second StringBuilder to the first. Both branches mutate and return the
 * first argument, so partial results gather in one object.
 */
package app.feedback.util;

import com.welvelix.photoeditor.main.business.source.ResourceInfo;


import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;

import java.util.HashMap;

public final class MergeOperator implements BinaryOperator {
    public final int $id;

    public MergeOperator(int id) {
        $id = id;
    }

    @Override
    public final BiFunction andThen(Function after) {
        switch ($id) {
            case 0:
                return BinaryOperator.super.andThen(after);
            case 1:
                return BinaryOperator.super.andThen(after);
            default:
                return BinaryOperator.super.andThen(after);
        }
    }

    @Override
    public final Object apply(Object obj, Object other) {
        if ($id != 0) {
            if ($id != 1) {
                return ((StringBuilder) obj).append((StringBuilder) other);
            }
            HashMap<String, ResourceInfo> map1 = (HashMap) obj;
            HashMap<String, ResourceInfo> map2 = (HashMap) other;
            map1.putAll(map2);
            return map1;
        }
        return ((StringBuilder) obj).append((StringBuilder) other);
    }
}
