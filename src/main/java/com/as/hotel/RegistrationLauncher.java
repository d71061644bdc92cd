/*
 * One reused dialog registers a visitor. open reloads the occupation list from RoomLookup, resets
 * the fields and shows the dialog. Save builds a VisitorRecord, wraps it in a REGISTER DataRequest
 * keyed by the registration type, sends it and closes the dialog. The occupations vector and the
 * combo box must hold the same entries in the same order, because Save turns the combo's selected
 * index back into an occupation id.
 */
package com.as.hotel;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.InputField;
import com.as.client.asui.common.ItemComboBox;
import com.as.client.asui.common.RoomLookup;
import com.as.common.messages.DataRequest;
import com.as.common.messages.LookupRecord;
import com.as.common.messages.VisitorRecord;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Registers a visitor: Save sends the visitor to the server, which gives its ids and answers with
 * it (the controller then adds it to the registry and the visitor panel).
 */
final class RegistrationLauncher extends JDialog {

    /**
     * One dialog is shared by every caller; getInstance is synchronized so only one is ever
     * created.
     */
    private static RegistrationLauncher instance;
    private final InputField nameField = new InputField();
    /**
     * open does not reset this choice, so the sex picked last time stays selected when the dialog
     * is opened again.
     */
    private final JComboBox sexList = new JComboBox(new String[]{"M", "F", "O"});
    private final ItemComboBox occupationList = new ItemComboBox();
    private final InputField mobileField = new InputField();
    private final InputField nationalityField = new InputField();
    private final JButton saveButton = new JButton("Save");
    private final Vector occupations = new Vector();
    private String registrationType;

    private RegistrationLauncher() {
        super(ClientManager.getInstance().getMainFrame());
        setLayout(new GridLayout(0, 2, 4, 4));
        nameField.setColumns(16);
        add(new JLabel("Name"));
        add(nameField);
        add(new JLabel("Sex"));
        add(sexList);
        add(new JLabel("Occupation"));
        add(occupationList);
        add(new JLabel("Mobile"));
        add(mobileField);
        add(new JLabel("Nationality"));
        add(nationalityField);
        add(new JLabel());
        add(saveButton);
        saveButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                VisitorRecord visitor = new VisitorRecord();
                visitor.setName(nameField.getValue());
                visitor.setSexCode((String) sexList.getSelectedItem());
                // The selected index is looked up in occupations, which is correct only while the
                // combo items were built from that same vector in the same order in open.
                visitor.setOccupationId(((LookupRecord) occupations.elementAt(occupationList.getSelectedIndex())).getId());
                visitor.setMobile(mobileField.getValue());
                visitor.setNationality(nationalityField.getValue());
                Vector records = new Vector();
                records.add(visitor);
                DataRequest request = new DataRequest();
                request.setRequestType("REGISTER");
                // The type last passed to open becomes the message key, while the request type
                // REGISTER is what the controller matches the answer on.
                request.setMsg_key(registrationType);
                request.setModuleName("HOTEL");
                request.setRecords(records);
                ClientManager.getInstance().sendRequest(request);
                // dispose only releases the window; the instance stays, and a later open shows it
                // again through setVisible.
                dispose();
            }
        });
    }

    static synchronized RegistrationLauncher getInstance() {
        if (instance == null) {
            instance = new RegistrationLauncher();
        }
        return instance;
    }

    /** Opens an empty registration of that type, with the name filled in. */
    void open(String type, String name) {
        registrationType = type;
        setTitle("Registration : " + type);
        // Clearing and reloading here keeps the vector aligned with the names given to the combo
        // box below.
        occupations.clear();
        occupations.addAll(RoomLookup.getInstance().getAll("OCCUPATION"));
        ArrayList names = new ArrayList();
        for (Object occupation : occupations) {
            names.add(((LookupRecord) occupation).getDisplayName());
        }
        occupationList.setItems(names);
        nameField.setText(name);
        mobileField.setText("");
        nationalityField.setText("");
        // pack runs before the location is computed, because the centering uses the size that pack
        // produces.
        pack();
        setLocation(ComponentUtil.getCenteredLocation(getSize()));
        setVisible(true);
    }
}
