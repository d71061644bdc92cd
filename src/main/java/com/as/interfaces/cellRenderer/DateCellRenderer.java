package com.as.interfaces.cellRenderer;

import com.as.client.asui.common.ClientManager;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a date cell in the client's date format.
 */
public class DateCellRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        setText(value instanceof Date ? ClientManager.getInstance().getFormatter().formatDate((Date) value) : "");
    }
}
