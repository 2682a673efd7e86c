/*
 * Wraps the page screen's navigation Bundle once fromBundle has checked that the keys headers,
 * child and data are present, then reads each value from the Bundle when its getter is called.
 */
package reader;

import android.os.Bundle;

/**
 * The page screen's arguments, read from its navigation Bundle; each one is required.
 */
public class PageFragmentArgs {
    private final Bundle arguments;

    private PageFragmentArgs(Bundle arguments) {
        this.arguments = arguments;
    }

    public static PageFragmentArgs fromBundle(Bundle bundle) {
        // Only the presence of each key is checked: a key stored with a null value passes, and its
        // getter then returns null.
        for (String key : new String[] {"headers", "child", "data"}) {
            if (!bundle.containsKey(key)) {
                throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
            }
        }
        return new PageFragmentArgs(bundle);
    }

    public String getHeaders() {
        return arguments.getString("headers");
    }

    /**
     * getStringArray returns null if the value stored under child is not a String array.
     */
    public String[] getChild() {
        return arguments.getStringArray("child");
    }

    public String getData() {
        return arguments.getString("data");
    }
}
