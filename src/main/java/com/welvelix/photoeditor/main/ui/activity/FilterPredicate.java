/*
 * Tests elements against a fixed filter object, with kind choosing both the element type and what
 * filter must be. Kinds 0 and 1 test stickers, kind 2 matches a MainActivity's promotion banner
 * id, and any other value matches a poster guid. A filter or element of the wrong type for its
 * kind throws ClassCastException. The and, negate and or overrides send every kind to the
 * interface's default composition.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.components.sticker.StickerType;
import com.welvelix.photoeditor.main.model.data.CustomStickerData;

import app.editor.EraserStickerView;
import app.editor.StickerView;
import app.festival.model.MainItemWrapper;
import java.util.function.Predicate;
import app.poster.PosterDetailDialog;

import java.util.Objects;
import java.util.Set;

public final class FilterPredicate implements Predicate {
        public final int kind;
        /**
         * Holds an EraserStickerView for kind 0, a Set of bitmap paths for kind 1, a MainActivity
         * for kind 2 and a PosterDetailDialog for any other kind.
         */
        public final Object filter;

        public FilterPredicate(Object filter, int kind) {
            this.kind = kind;
            this.filter = filter;
        }

        @Override
        public boolean test(Object o) {
            boolean ok = false;
            switch (this.kind) {
                default: {
                    // Case-insensitive, so an element "ABC" matches a poster guid "abc"; the
                    // element is the receiver, so a null element throws NullPointerException.
                    ok = ((String) o).equalsIgnoreCase(((PosterDetailDialog) this.filter).poster.guid);
                    return ok;
                }
                case 0: {
                    EraserStickerView sticker = (EraserStickerView) this.filter;
                    // Objects.equals counts two null ids as a match and a single null id as no
                    // match.
                    ok = Objects.equals(((CustomStickerData) o).getGuid(), sticker.stickerId);
                    return ok;
                }
                case 1: {
                    // An element passes only if it has a bitmap path, that path is absent from the
                    // set, and its type is CUSTOMER; a null path fails before the set is
                    // consulted.
                    ok = ((EraserStickerView) o).bitmapPath != null
                            && !((Set) this.filter).contains(((EraserStickerView) o).bitmapPath)
                            && ((EraserStickerView) o).stickerType == StickerType.CUSTOMER;
                    return ok;
                }
                case 2: {
                    // The element's id is the receiver, so it must be non-null; a null banner id
                    // simply fails to match.
                    ok = ((MainItemWrapper) o).id.equals(((MainActivity) this.filter).promotionBannerData.id);
                    return ok;
                }
            }
        }

        @Override
        public Predicate and(Predicate other) {
            Predicate res;
            switch (this.kind) {
                case 0:
                default: {
                    res = Predicate.super.and(other);
                    break;
                }
                case 1: {
                    res = Predicate.super.and(other);
                    break;
                }
                case 2: {
                    res = Predicate.super.and(other);
                    break;
                }
                case 3: {
                    res = Predicate.super.and(other);
                    break;
                }
            }
            return res;
        }

        @Override
        public Predicate negate() {
            Predicate res;
            switch (this.kind) {
                case 0:
                default: {
                    res = Predicate.super.negate();
                    break;
                }
                case 1: {
                    res = Predicate.super.negate();
                    break;
                }
                case 2: {
                    res = Predicate.super.negate();
                    break;
                }
                case 3: {
                    res = Predicate.super.negate();
                    break;
                }
            }
            return res;
        }

        @Override
        public Predicate or(Predicate other) {
            Predicate res;
            switch (this.kind) {
                case 0:
                default: {
                    res = Predicate.super.or(other);
                    break;
                }
                case 1: {
                    res = Predicate.super.or(other);
                    break;
                }
                case 2: {
                    res = Predicate.super.or(other);
                    break;
                }
                case 3: {
                    res = Predicate.super.or(other);
                    break;
                }
            }
            return res;
        }
    }
