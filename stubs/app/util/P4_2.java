// Stands in for Guava's AbstractMapBasedMultimap.WrappedCollection.WrappedIterator (package-private):
// iterates a wrapped list's values and fails once the list's backing collection was replaced.
package app.util;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public class P4_2 implements Iterator {
    public final Iterator b;
    private final a8.n_2 wrapped;
    private final Collection<Object> originalValues;

    public P4_2(a8.n_2 wrapped) {
        this(wrapped, wrapped.c.iterator());
    }

    public P4_2(a8.n_2 wrapped, Iterator iterator) {
        this.wrapped = wrapped;
        this.originalValues = wrapped.c;
        this.b = iterator;
    }

    /** Throws when the wrapped list now stands on another collection than when iteration began. */
    public final void a() {
        if (wrapped.c != originalValues) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean hasNext() {
        a();
        return b.hasNext();
    }

    @Override
    public Object next() {
        a();
        return b.next();
    }

    @Override
    public void remove() {
        b.remove();
    }
}
