/*
 * Edits the tariffs of a vector of RoomRecord objects in a single shared dialog over the main
 * frame. setRecords fills one row per record, in vector order, and open shows the dialog. Save
 * writes each row's Tariff cell back into the record at the same index, sends the whole vector
 * with the title as request type, and closes the dialog.
 */
package com.as.client.asui.common;

import com.as.common.RoomRecord;
import com.as.common.messages.DataRequest;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Edits the daily tariff of stays. Save sends the new tariffs to the server, which keeps them for
 * the reports that follow.
 */
public final class TariffEditor extends JDialog {

    /**
     * Created on first use by getInstance and reused after each save, since dispose does not clear
     * it.
     */
    private static TariffEditor instance;
    private final DefaultTableModel model = new DefaultTableModel(new Object[]{"Room", "Name", "Tariff"}, 0) {

        @Override
        public boolean isCellEditable(int row, int column) {
            // Only the Tariff column can be edited; Room and Name are for display.
            return column == 2;
        }
    };
    private final JTable table = new JTable(model);
    private final JButton saveButton = new JButton("Save");
    private Vector records = new Vector();

    private TariffEditor() {
        super(ClientManager.getInstance().getMainFrame());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(saveButton);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        saveButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
    }

    public static synchronized TariffEditor getInstance() {
        if (instance == null) {
            instance = new TariffEditor();
        }
        return instance;
    }

    /** The stays to edit, one row each. */
    public void setRecords(Vector records) {
        // The vector itself is kept, so save changes the caller's records.
        this.records = records;
        model.setRowCount(0);
        for (Object item : records) {
            RoomRecord room = (RoomRecord) item;
            // An unknown room id leaves the Room cell empty, because null is passed as the
            // default.
            model.addRow(new Object[]{RoomLookup.getInstance().getRoomName(room.getRoomId(), null),
                room.getDisplayName(), room.getTariff().toPlainString()});
        }
    }

    /** Opens the editor; the mode is the request type of the save and the title. */
    public void open(String mode) {
        // save reads this title back as its request type.
        setTitle(mode);
        pack();
        setLocation(ComponentUtil.getCenteredLocation(getSize()));
        setVisible(true);
    }

    private void save() {
        // Commits a cell still being edited, so its text reaches the model before it is read.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        // Row and record share an index. Empty text becomes zero and " 1200.50" becomes 1200.50,
        // but text that is not a number throws NumberFormatException and nothing is sent.
        for (int row = 0; row < records.size(); row++) {
            ((RoomRecord) records.elementAt(row)).setTariff(FormatUtil.toDecimal(String.valueOf(model.getValueAt(row, 2))));
        }
        DataRequest request = new DataRequest();
        request.setRequestType(getTitle());
        request.setModuleName("HOTEL");
        request.setRecords(records);
        ClientManager.getInstance().sendRequest(request);
        dispose();
    }
}
