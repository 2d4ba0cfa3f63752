/*
 * Reduction step for streams, with its body picked by $id. Id 0 appends a String to a
 * StringBuilder with comma separators. Id 1 files a ResourceInfo into a HashMap. Any other id
 * appends a Pair's first value in square brackets. Each branch mutates and returns its first
 * argument, so it fits as the accumulator of a three-argument reduce, with MergeOperator of the
 * same id as the combiner.
 */
package app.feedback.util;

import androidx.core.util.Pair;

import com.welvelix.photoeditor.main.business.source.ResourceInfo;


import java.util.function.BiFunction;
import java.util.function.Function;

import java.util.HashMap;

public final class DispatchAccumulator implements BiFunction {
    public final int $id;

    public DispatchAccumulator(int id) {
        $id = id;
    }

    @Override
    public final BiFunction andThen(Function after) {
        switch ($id) {
            case 0:
                return BiFunction.super.andThen(after);
            case 1:
                return BiFunction.super.andThen(after);
            default:
                return BiFunction.super.andThen(after);
        }
    }

    @Override
    public final Object apply(Object obj, Object other) {
        if ($id != 0) {
            if ($id != 1) {
                StringBuilder acc = (StringBuilder) obj;
                Pair<String, String> item = (Pair) other;
                return acc.append('[').append((String) item.first).append(']');
            }
            HashMap<String, ResourceInfo> hashMap = (HashMap) obj;
            ResourceInfo resInfo = (ResourceInfo) other;
            // Stickers are keyed by url, other resources by guid
            if ("stickers".equals(resInfo.getResourceType())) {
                // A key already present is replaced by the newer ResourceInfo.
                hashMap.put(resInfo.getUrl(), resInfo);
            } else {
                hashMap.put(resInfo.getGuid(), resInfo);
            }
            return hashMap;
        }
        StringBuilder acc2 = (StringBuilder) obj;
        String item2 = (String) other;
        // A length above 1 means an item already follows the opening bracket: from "[", the names
        // "Bug" and then "Crash" give "[Bug" and then "[Bug,Crash".
        if (acc2.length() > 1) {
            acc2.append(',');
        }
        return acc2.append(item2);
    }
}
