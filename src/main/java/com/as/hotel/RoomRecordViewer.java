/*
 * Shows a table whose first column holds fourteen field labels and whose every other column holds
 * one stay's values, in the same order. The single dialog is reused, and each call to show
 * rebuilds the model from scratch.
 */
package com.as.hotel;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.FormatUtil;
import com.as.client.asui.common.RoomLookup;
import com.as.common.RoomRecord;

import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the fields of stays, one column per stay.
 */
final class RoomRecordViewer extends JDialog {

    private static RoomRecordViewer instance;
    private final DefaultTableModel model = new DefaultTableModel();

    private RoomRecordViewer() {
        super(ClientManager.getInstance().getMainFrame(), "Stay");
        add(new JScrollPane(new JTable(model)));
    }

    static synchronized RoomRecordViewer getInstance() {
        if (instance == null) {
            instance = new RoomRecordViewer();
        }
        return instance;
    }

    void show(Vector records) {
        // Both counts are reset so that the columns and rows of an earlier call do not remain.
        // addColumn with an array then gives the model one row for each entry, so there are
        // fourteen rows.
        model.setColumnCount(0);
        model.setRowCount(0);
        model.addColumn("Field", new Object[]{"Name", "Room", "Reg No.", "Check In", "Check Out", "Days",
            "Tariff", "Discount", "Advance", "Total Amt.", "Status", "Billed", "Doctor", "Department"});
        FormatUtil formatter = ClientManager.getInstance().getFormatter();
        RoomLookup lookup = RoomLookup.getInstance();
        for (Object item : records) {
            // Every item must be a RoomRecord, or the cast throws.
            RoomRecord room = (RoomRecord) item;
            // The header is built from the id, for example "Stay 42", and the values follow the
            // label order of the Field column.
            model.addColumn("Stay " + room.getId(), new Object[]{room.getDisplayName(),
                lookup.getRoomName(room.getRoomId(), null), room.getOldName(),
                formatter.formatDate(room.getCheckInDate()), formatter.formatDate(room.getCheckOutDate()),
                room.getTotalDays(), room.getTariff(), room.getDiscount(), room.getAdvance(), room.getTotalAmount(),
                room.getStatus(), room.isBilled() ? "Billed" : "UnBilled", lookup.getDoctorName(room.getDoctorId(), null),
                lookup.getDepartmentName(room.getDoctorId(), null)});
        }
        // The dialog is sized to the rebuilt table before it is centered and shown.
        pack();
        setLocation(ComponentUtil.getCenteredLocation(getSize()));
        setVisible(true);
    }
}
