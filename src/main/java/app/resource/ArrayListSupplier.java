/*
 * Supplies a new, empty, mutable ArrayList on each get call; variant does not change the result,
 * because both branches build the same list.
 */
package app.resource;

import java.util.function.Supplier;

import java.util.ArrayList;

public final class ArrayListSupplier implements Supplier {
    public final int variant;

    public ArrayListSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object get() {
        if (this.variant != 0) {
            return new ArrayList();
        }
        return new ArrayList();
    }
}
