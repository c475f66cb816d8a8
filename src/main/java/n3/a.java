package n3;

import app.text.StringTable;

/**
 * The string table under the short name that ActivityDetailCategory uses.
 */
public final class a {

    private a() {
    }

    public static String a(long key) {
        return StringTable.decodeWithKey(key);
    }
}
