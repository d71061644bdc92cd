/*
 * Lets the user move the stay in a report request to another room. getInstance builds one shared
 * dialog. setRequest stores the request, lists every room except the request's current one, and
 * shows the dialog. Transfer puts the picked room's id in as the request's only item, sends the
 * request and disposes the dialog.
 */
package com.as.hotel;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.RoomLookup;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.StayRecord;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Moves a guest's stay to another room: the user picks the room, and Transfer sends the request
 * with the new room id as its one item.
 */
final class RoomTransferDialog extends JDialog {

    private static RoomTransferDialog instance;
    private final JLabel currentRoom = new JLabel();
    private final JComboBox roomList = new JComboBox();
    private final JButton transferButton = new JButton("Transfer");
    /**
     * Room ids in the same order as the combo box entries, so the selected index in roomList finds
     * the matching id here.
     */
    private final Vector roomIds = new Vector();
    /**
     * Set by setRequest; Transfer fills in and sends this same object, so setRequest has to run
     * before the button is pressed.
     */
    private ReportRequest request;

    private RoomTransferDialog() {
        super(ClientManager.getInstance().getMainFrame());
        setLayout(new FlowLayout());
        add(currentRoom);
        add(new JLabel("to"));
        add(roomList);
        add(transferButton);
        transferButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                Vector newRoom = new Vector();
                newRoom.add(roomIds.elementAt(roomList.getSelectedIndex()));
                request.setItems(newRoom);
                ClientManager.getInstance().sendRequest(request);
                dispose();
            }
        });
    }

    static synchronized RoomTransferDialog getInstance() {
        if (instance == null) {
            instance = new RoomTransferDialog();
        }
        return instance;
    }

    void setDialogTitle(String title) {
        setTitle(title);
    }

    /** Offers every other room for the stay of the request's room and guest, and shows the dialog. */
    void setRequest(ReportRequest request) {
        this.request = request;
        currentRoom.setText("Room " + RoomLookup.getInstance().getRoomName(request.getRoomId(), null));
        // Both lists are cleared together, so a reused dialog drops the previous rooms and the
        // indexes stay aligned.
        roomIds.clear();
        roomList.removeAllItems();
        for (Object item : RoomLookup.getInstance().getAll("ROOM")) {
            StayRecord room = (StayRecord) item;
            // Skips the stay's current room; with rooms 5, 6 and 7 and the request in room 6, the
            // box offers 5 and 7 and roomIds holds 5 and 7.
            if (room.getId() != request.getRoomId()) {
                roomIds.add(room.getId());
                roomList.addItem(room.getName());
            }
        }
        pack();
        setLocation(ComponentUtil.getCenteredLocation(getSize()));
        setVisible(true);
    }
}
