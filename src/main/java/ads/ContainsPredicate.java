/*
 * A keyword Predicate used in two ways, chosen by mode. The and, negate and or overrides only
 * delegate to the interface defaults, in every branch.
 */
package ads;

import com.welvelix.photoeditor.main.model.data.LabelData;

import java.util.function.Predicate;

import java.util.List;

/**
 * Mode 0 tests whether a list contains the keyword; any other mode tests whether a
 * label's value contains the keyword, ignoring case.
 */
public final class ContainsPredicate implements Predicate {
    public final int mode;
    public final String keyword;

    public ContainsPredicate(String keyword, int mode) {
        this.mode = mode;
        this.keyword = keyword;
    }

    @Override
    public final Predicate and(Predicate other) {
        switch (this.mode) {
            case 0:
                return Predicate.super.and(other);
            default:
                return Predicate.super.and(other);
        }
    }

    @Override
    public final Predicate negate() {
        switch (this.mode) {
            case 0:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public final Predicate or(Predicate other) {
        switch (this.mode) {
            case 0:
                return Predicate.super.or(other);
            default:
                return Predicate.super.or(other);
        }
    }

    @Override
    public final boolean test(Object object) {
        int n = this.mode;
        String keyword = this.keyword;
        switch (n) {
            case 0:
                // List.contains uses equals, so this match is exact and case-sensitive: keyword
                // "en" matches a list holding "en" but not one holding "EN".
                return ((List) object).contains(keyword);
            default:
                // Both sides are lowercased with the default locale, so keyword "Sun" matches
                // value "Sunset" as "sun" inside "sunset".
                return ((LabelData) object).getValue().toLowerCase().contains(keyword.toLowerCase());
        }
    }
}
