/*
 * Sells a service to a room through one shared window built by findInstance. setSaleBook and
 * setRoom set the state that the Save handler reads. Save packs the room name, service, quantity,
 * amount and today's date into one record. It sends that record as a ROOM_SERVICE_SALE data
 * request of the HOTEL module under the sale book id, then clears the three input fields.
 */
package com.as.hotel;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.FormatUtil;
import com.as.client.asui.common.InputField;
import com.as.common.messages.DataRequest;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.openide.windows.TopComponent;

/**
 * Sells a service to a room: Save sends the sale, dated today, under the sale book.
 */
final class Room_Services_TopComponent extends TopComponent {

    private static Room_Services_TopComponent instance;
    private final JLabel roomLabel = new JLabel();
    private final InputField serviceField = new InputField();
    private final InputField quantityField = new InputField();
    private final InputField amountField = new InputField();
    private final JButton saveButton = new JButton("Save");
    /**
     * Record id the sale is sent under; zero until setSaleBook is called.
     */
    private long saleBook;
    /**
     * Room name sent as the first value of each sale and shown in roomLabel; null until setRoom is
     * called.
     */
    private String room;

    private Room_Services_TopComponent() {
        setName("Room Services");
        serviceField.setColumns(16);
        setLayout(new GridLayout(0, 2, 4, 4));
        add(new JLabel("Room"));
        add(roomLabel);
        add(new JLabel("Service"));
        add(serviceField);
        add(new JLabel("Quantity"));
        add(quantityField);
        add(new JLabel("Amount"));
        add(amountField);
        add(new JLabel());
        add(saveButton);
        saveButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The order of adds is the record layout: room, service, quantity as a long,
                // amount as a decimal, date.
                Vector sale = new Vector();
                sale.add(room);
                sale.add(serviceField.getValue());
                // trim lets a quantity typed as " 3 " parse as 3.
                sale.add(Long.valueOf(quantityField.getValue().trim()));
                sale.add(FormatUtil.toDecimal(amountField.getValue()));
                sale.add(FormatUtil.toSqlDate(new Date()));
                DataRequest request = new DataRequest();
                request.setRequestType("ROOM_SERVICE_SALE");
                request.setModuleName("HOTEL");
                request.setRecordId(saleBook);
                request.setRecords(sale);
                ClientManager.getInstance().sendMessage(request);
                // Only the inputs are cleared; the room and sale book stay set, so several sales
                // can be entered for one room.
                serviceField.setText("");
                quantityField.setText("");
                amountField.setText("");
            }
        });
    }

    static synchronized Room_Services_TopComponent findInstance() {
        if (instance == null) {
            instance = new Room_Services_TopComponent();
        }
        return instance;
    }

    void setSaleBook(long saleBook) {
        this.saleBook = saleBook;
    }

    void setRoom(String roomName) {
        room = roomName;
        roomLabel.setText(roomName);
    }
}
