/*
 * Tests objects by a type code given at construction. Type 0 treats the target as an edit activity
 * and the tested object as a list, and passes lists long enough to hold the activity's selected
 * index. Any other type treats both as custom sticker data and passes every sticker whose GUID
 * differs from the target's, so filtering a stream with it drops the target.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.main.model.data.CustomStickerData;

import java.util.function.Predicate;

import java.util.List;
import java.util.Objects;

public final class ConfigurablePredicate implements Predicate<Object> {
    public final int type;
    public final Object target;

    public ConfigurablePredicate(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Predicate and(Predicate and) {
        return Predicate.super.and(and);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate or) {
        return Predicate.super.or(or);
    }

    @Override
    public boolean test(Object obj) {
        switch (this.type) {
            case 0: {
                BaseEditActivity editActivity = (BaseEditActivity) this.target;
                List list = (List) obj;
                // Only lists that hold an entry at the selected index pass
                return list.size() > editActivity.selectedIndex;
            }
            default: {
                CustomStickerData data = (CustomStickerData) this.target;
                CustomStickerData other = (CustomStickerData) obj;
                // Objects.equals accepts null on either side, and two null GUIDs count as equal,
                // so such a sticker is rejected.
                return !Objects.equals(data.getGuid(), other.getGuid());
            }
        }
    }
}
