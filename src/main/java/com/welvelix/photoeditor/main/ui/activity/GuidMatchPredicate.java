/*
 * Matches an element's guid against a fixed guid, ignoring case, with kind choosing the element
 * type: kind 0 expects PosterItem elements and every other kind expects StickerItemGroup elements.
 * The and, negate and or overrides send each kind to the interface's default composition.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;

import java.util.function.Predicate;
import model.PosterItem;

public final class GuidMatchPredicate implements Predicate {
        public final int kind;
        /**
         * Compared case-insensitively, so "Ab12" matches "aB12".
         */
        public final String guid;

        public GuidMatchPredicate(String guid, int kind) {
            this.kind = kind;
            this.guid = guid;
        }

        @Override
        public boolean test(Object o) {
            boolean ok = false;
            switch (this.kind) {
                case 0: {
                    // Here the element's guid is the receiver, so a PosterItem with a null guid
                    // throws NullPointerException, while a null stored guid just fails to match.
                    ok = ((PosterItem) o).guid.equalsIgnoreCase(this.guid);
                    return ok;
                }
                default: {
                    // Here the stored guid is the receiver, so the sides swap: a null stored guid
                    // throws, while a group whose getGuid() returns null just fails to match.
                    ok = ((String) this.guid).equalsIgnoreCase(((StickerItemGroup) o).getGuid());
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
            }
            return res;
        }
    }
