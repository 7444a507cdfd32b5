// Stands in for Guava's AbstractMapBasedMultimap (its map of key to value collection is private):
// the owner of a8.n_2's wrapped lists.
package app.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class B7_2 {
    public final Map<Object, Collection<Object>> map = new HashMap<>();
}
