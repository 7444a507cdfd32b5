/*
 * Adapts an a8.n_2 to ListIterator. Each operation first calls the inherited a(), then forwards to
 * the inherited field b cast to ListIterator. The second constructor starts that iterator at index
 * i of the list held in wrappedList.c.
 */
package app.util;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends P4_2 implements ListIterator {
    public final a8.n_2 list;

    public WrappedListIterator(a8.n_2 wrappedList) {
        super(wrappedList);
        this.list = wrappedList;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        a8.n_2 target = this.list;
        // Read before the insert, so target.g() runs only when the list was empty beforehand. For
        // example, adding to [] calls it and adding to [x] does not.
        boolean wasEmpty = target.isEmpty();
        a();
        ((ListIterator) this.b).add(obj);
        ((B7_2) target.g).getClass();
        if (wasEmpty) {
            target.g();
        }
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        a();
        return ((ListIterator) this.b).hasPrevious();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        a();
        return ((ListIterator) this.b).nextIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        a();
        return ((ListIterator) this.b).previous();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        a();
        return ((ListIterator) this.b).previousIndex();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        a();
        ((ListIterator) this.b).set(obj);
    }

    public WrappedListIterator(a8.n_2 wrappedList, int i) {
        // The iterator comes from listIterator(i) on wrappedList.c, so under the List contract an
        // i outside 0..size throws IndexOutOfBoundsException before this.list is set.
        super(wrappedList, ((List) wrappedList.c).listIterator(i));
        this.list = wrappedList;
    }
}
