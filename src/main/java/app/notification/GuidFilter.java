/*
 * Predicate that matches GUID-like strings; the kind set at construction decides what the input
 * and the payload are. Kind 0 compares two strings ignoring case. Kind 1 compares a sticker
 * group's GUID with a string ignoring case. Any other kind compares a string exactly with the GUID
 * of a CustomStickerData. The and, or and negate methods use the default Predicate behaviour for
 * every kind.
 */
package app.notification;

import app.resource.CustomStickerViewModel;

import com.welvelix.photoeditor.main.model.data.CustomStickerData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;

import java.util.function.Predicate;

import java.io.Serializable;
import java.util.Objects;

public final class GuidFilter implements Predicate {
    public final int kind;
    public final Serializable payload;

    /**
     * The constructor takes payload first and kind second, the reverse of the field order.
     */
    public GuidFilter(Serializable payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Predicate and(Predicate other) {
        switch (kind) {
            case 0:
                return Predicate.super.and(other);
            case 1:
                return Predicate.super.and(other);
            default:
                return Predicate.super.and(other);
        }
    }

    @Override
    public final Predicate negate() {
        switch (kind) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public final Predicate or(Predicate other) {
        switch (kind) {
            case 0:
                return Predicate.super.or(other);
            case 1:
                return Predicate.super.or(other);
            default:
                return Predicate.super.or(other);
        }
    }

    @Override
    public final boolean test(Object input) {
        switch (kind) {
            case 0: {
                String value = (String) payload;
                String item = (String) input;
                return item.equalsIgnoreCase(value);
            }

            case 1: {
                String value = (String) payload;
                StickerItemGroup item = (StickerItemGroup) input;
                return item.getGuid().equalsIgnoreCase(value);
            }

            default: {
                CustomStickerData value = (CustomStickerData) payload;
                String item = (String) input;
                int defaultIndex = CustomStickerViewModel.DEFAULT_INDEX;
                // This match is case-sensitive and null-tolerant: "abc" does not match "ABC" here,
                // unlike kinds 0 and 1, and two null GUIDs match.
                return Objects.equals(item, value.getGuid());
            }
        }

    }
}
