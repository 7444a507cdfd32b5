package u6;

public final class M_2 {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing with any other instance throws a NullPointerException.
        if (obj instanceof M_2) {
            throw null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // throw null raises NullPointerException, so an M_2 cannot serve as a hash set element or
        // map key.
        throw null;
    }
}
