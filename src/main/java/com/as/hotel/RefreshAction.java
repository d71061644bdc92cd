/*
 * Maps a button's action command to one of IpdReportTable's static row actions on the held table.
 */
package com.as.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the row action that the event names on the report's first selected stay, or refreshes the
 * report.
 */
final class RefreshAction implements ActionListener {

    private final IpdReportTable table;

    RefreshAction(IpdReportTable table) {
        this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if ("View".equals(command)) {
            IpdReportTable.viewSelectedRecord(table);
        } else if ("Modify Tariff".equals(command)) {
            IpdReportTable.modifyTariff(table);
        } else if ("Transfer Room".equals(command)) {
            IpdReportTable.transferRoom(table);
        } else if ("Bill Preview".equals(command)) {
            IpdReportTable.previewBill(table);
        } else if ("Room Services".equals(command)) {
            IpdReportTable.openRoomServices(table);
        } else if ("IPD File".equals(command)) {
            IpdReportTable.openIpdFile(table);
        } else {
            table.refreshTable();
        }
    }
}
