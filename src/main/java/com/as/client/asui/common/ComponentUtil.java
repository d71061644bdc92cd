package com.as.client.asui.common;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * Small helpers for placing components and reading their values.
 */
public final class ComponentUtil {

    private ComponentUtil() {
    }

    /** The location that centres a window of that size on the screen. */
    public static Point getCenteredLocation(Dimension size) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        return new Point(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
    }

    /** The field's value as the text to store: trimmed, empty when there is none. */
    public static String parseFieldValue(String value) {
        return value == null ? "" : value.trim();
    }
}
