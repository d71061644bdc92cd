package com.as.client.asui.common;

import java.util.Hashtable;

/**
 * The names of the client's fixed codes.
 */
public final class LookupUtil {

    private static final LookupUtil INSTANCE = new LookupUtil();
    private final Hashtable<String, String> sexNames = new Hashtable<String, String>();

    private LookupUtil() {
        sexNames.put("M", "Male");
        sexNames.put("F", "Female");
        sexNames.put("O", "Other");
    }

    public static LookupUtil getInstance() {
        return INSTANCE;
    }

    /** The name of a sex code; an unknown code is shown as it is. */
    public String getSexName(String code) {
        String name = code == null ? null : sexNames.get(code);
        return name == null ? code : name;
    }
}
