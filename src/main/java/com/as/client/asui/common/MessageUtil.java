/*
 * Shows a modal box over the parent, titled "Warning" with the warning icon, and returns once it
 * is closed.
 */
package com.as.client.asui.common;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * The client's warning box.
 */
public final class MessageUtil {

    private MessageUtil() {
    }

    public static void showWarning(Component parent, String text) {
        JOptionPane.showMessageDialog(parent, text, "Warning", JOptionPane.WARNING_MESSAGE);
    }
}
