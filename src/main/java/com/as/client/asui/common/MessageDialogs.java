package com.as.client.asui.common;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * The client's message and confirmation boxes.
 */
public final class MessageDialogs {

    private MessageDialogs() {
    }

    public static void showMessage(Component parent, String text) {
        JOptionPane.showMessageDialog(parent, text);
    }

    /** Asks yes or no; answers 0 for yes. */
    public static int showConfirm(Component parent, String text, String title) {
        return JOptionPane.showConfirmDialog(parent, text, title, JOptionPane.YES_NO_OPTION);
    }
}
