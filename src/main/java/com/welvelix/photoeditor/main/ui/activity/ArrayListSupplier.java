/*
 * Supplies a new, empty ArrayList on each get() call, whatever kind it was built with; kind only
 * selects a switch branch, and every branch, including unknown values through default, returns the
 * same kind of result.
 */
package com.welvelix.photoeditor.main.ui.activity;

import java.util.function.Supplier;

import java.util.ArrayList;

public final class ArrayListSupplier implements Supplier {
        public final int kind;

        public ArrayListSupplier(int kind) {
            this.kind = kind;
        }

        @Override
        public Object get() {
            switch (this.kind) {
                case 0:
                default: {
                    return new ArrayList();
                }
                case 1: {
                    return new ArrayList();
                }
                case 2: {
                    return new ArrayList();
                }
            }
        }
    }
