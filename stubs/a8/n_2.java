// Stands in for Guava's AbstractMapBasedMultimap.WrappedList (package-private there): a key's value
// list inside a multimap; g() puts the list into the owner's map once it holds values.
package a8;

import app.util.B7_2;
import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

public class n_2 extends AbstractList<Object> {
    public final Object g;
    public final Object key;
    public Collection<Object> c;
    public final n_2 parent;

    public n_2(B7_2 owner, Object key, List<Object> list, n_2 parent) {
        this.g = owner;
        this.key = key;
        this.c = list;
        this.parent = parent;
    }

    /** Adds the list to the owner's map; a sublist hands this to its parent list. */
    public void g() {
        if (parent != null) {
            parent.g();
        } else {
            ((B7_2) g).map.put(key, c);
        }
    }

    @Override
    public Object get(int index) {
        return ((List<Object>) c).get(index);
    }

    @Override
    public int size() {
        return c.size();
    }
}
