/*
 * A Supplier that makes a new, empty collection on each call. Its kind picks the class: 0 gives an
 * ArrayList, and any other value gives a LinkedList.
 */
package ads.interstitial;

import java.util.function.Supplier;

import java.util.ArrayList;
import java.util.LinkedList;

public final class CollectionSupplier implements Supplier {
    public final int kind;

    public CollectionSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                return new ArrayList();
            }

            default: {
                return new LinkedList();
            }
        }
    }
}
