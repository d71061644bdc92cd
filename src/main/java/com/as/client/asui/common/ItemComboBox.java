package com.as.client.asui.common;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo box that lists the items it is given.
 */
public class ItemComboBox extends JComboBox {

    public void setItems(List items) {
        setModel(new DefaultComboBoxModel(items.toArray()));
    }
}
