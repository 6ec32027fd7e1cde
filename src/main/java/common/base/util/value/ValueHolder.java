// Holds one value that is set later (an entry), so the value can be handed out before it is known.
package common.base.util.value;

public final class ValueHolder {

    public Entry entry;

    /** The value, or null while it is not set. */
    public Object get() {
        return entry != null ? entry.value : null;
    }

    public void set(Object value) {
        if (entry == null) {
            entry = new Entry();
        }
        entry.value = value;
    }

    /** The slot the value sits in; belongs to its holder. */
    public final class Entry {
        public Object value;
    }
}
