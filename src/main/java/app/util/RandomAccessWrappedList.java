/*
 * a8.n_2 marked RandomAccess; all four constructor arguments pass unchanged to the superclass.
 */
package app.util;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessWrappedList extends a8.n_2 implements RandomAccess {
    public RandomAccessWrappedList(B7_2 owner, Object obj, List list, a8.n_2 parent) {
        super(owner, obj, list, parent);
    }
}
