package app.text;

/**
 * The app's literals are kept out of the sources and looked up by key. The table that held their
 * texts is not part of this code base, so nothing is decoded: each key stands for itself, as its
 * decimal text, which gives every literal one stable, opaque name.
 */
public final class StringTable {

    private StringTable() {
    }

    public static String decodeWithKey(long key) {
        return Long.toString(key);
    }
}
