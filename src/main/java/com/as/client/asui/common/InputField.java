package com.as.client.asui.common;

import javax.swing.JTextField;

/**
 * A one-line input whose value is its text.
 */
public class InputField extends JTextField {

    public String getValue() {
        return getText();
    }
}
