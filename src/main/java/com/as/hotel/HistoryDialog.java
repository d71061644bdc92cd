/*
 * Collects free text and an entry value for one numbered section of a stay's IPD file and sends
 * them as an IPD file message. The constructor builds and shows the dialog at once. The caller
 * then sets the heading, prompt, section type and patient id through the setters, and the submit
 * handler reads them. Submit checks the text and the id, maps the section name to a number, sends
 * through ClientManager and disposes. Cancel disposes without sending.
 */
package com.as.hotel;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.InputField;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.messages.IpdFileMessage;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class HistoryDialog extends JDialog {

    private JPanel contentPanel;
    private JLabel promptLabel;
    private JButton cancelButton;
    private JButton submitButton;
    private JScrollPane scrollPane;
    JTextArea detailArea;
    InputField valueField;
    /**
     * Used only by setHeading to build the titled border.
     */
    private HotelController controller;
    /**
     * Stays null until setHistoryType is called. While it is null, Submit sends nothing but still
     * closes the dialog.
     */
    String sectionType = null;
    /**
     * Sent as the patient id; it is 0 until setPatientId runs, and the submit handler treats 0 as
     * missing.
     */
    long ipdId;

    /**
     * The dialog is built without modality, so setVisible returns and the caller can configure it
     * afterwards.
     */
    public HistoryDialog(HotelController controller) {
        super(ClientManager.getInstance().getMainFrame());

        this.controller = controller;

        initComponents();

        // Centers on the size that pack() computed in initComponents.
        setLocation(ComponentUtil.getCenteredLocation(getSize()));
        setResizable(false);
        setVisible(true);
    }

    public final void setSubHeading(String aPrompt) {
        // Replaces the bundle text given to the label in initComponents.
        promptLabel.setText(aPrompt);
    }

    public final void setHistoryType(String aType) {
        sectionType = aType;
    }

    public final void setHeading(String aTitle) {
        // Replaces the bundle title border from initComponents with one from the controller.
        contentPanel.setBorder(controller.createTitledBorder(aTitle));
    }

    public final void setPatientId(long aId) {
        ipdId = aId;
    }

    /**
    * This method is called from within the constructor to
    * initialize the form.
    */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        contentPanel = new JPanel();
        promptLabel = new JLabel();
        scrollPane = new JScrollPane();
        detailArea = new JTextArea();
        submitButton = new JButton();
        cancelButton = new JButton();
        valueField = new InputField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        contentPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(HistoryDialog.class, "Hotel_DetailDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(51, 51, 255))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(promptLabel, org.openide.util.NbBundle.getMessage(HistoryDialog.class, "Hotel_DetailDialog.jLabel1.text")); // NOI18N

        // 20 columns by 5 rows is only the area's preferred size; the layout holds the scroll pane
        // at 120 pixels tall.
        detailArea.setColumns(20);
        detailArea.setRows(5);
        scrollPane.setViewportView(detailArea);

        org.openide.awt.Mnemonics.setLocalizedText(submitButton, org.openide.util.NbBundle.getMessage(HistoryDialog.class, "Hotel_DetailDialog.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                submitButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(HistoryDialog.class, "Hotel_DetailDialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(11, 11, 11)
                        .addComponent(valueField, javax.swing.GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
                        .addGap(32, 32, 32)
                        .addComponent(submitButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addComponent(promptLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(promptLabel)
                .addGap(18, 18, 18)
                .addComponent(scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(submitButton)
                    .addComponent(cancelButton)
                    .addComponent(valueField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(26, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The checks run in order: text first, then IPD id. A failed check or send keeps the dialog
     * open. Any other path ends in dispose().
     */
    private void submitButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_submitButtonActionPerformed
        try {
            // isEmpty rejects only zero-length text, so text of only spaces or newlines passes and
            // is sent.
            if (detailArea.getText().isEmpty()) {
                MessageDialogs.showMessage(this, "Text Area is empty .The Submit operation cannot be perform");
                detailArea.requestFocus();
                return;
            }
            // Focus returns to the text area here too, and the entered text stays in place for
            // another try.
            if (ipdId == 0L) {
                MessageDialogs.showMessage(this,
                        "IPD information not available. The Submit operation cannot be perform");
                detailArea.requestFocus();
                return;
            }
            if (sectionType != null) {
                IpdFileMessage message = new IpdFileMessage();
                message.setEntryValue(ComponentUtil.parseFieldValue(valueField.getValue()));
                message.setText(detailArea.getText());
                message.setPatientId(ipdId);
                // map the section name to its numeric section type
                if (sectionType.equals("SYMPTOMS")) {
                    message.setSectionType(1);
                } else if (sectionType.equals("PRESENT_ILLNESS")) {
                    message.setSectionType(2);
                } else if (sectionType.equals("PAST_ILLNESS")) {
                    message.setSectionType(3);
                } else if (sectionType.equals("FAMILY_HISTORY")) {
                    message.setSectionType(4);
                } else if (sectionType.equals("PSHISTORY")) {
                    message.setSectionType(5);
                } else if (sectionType.equals("MOH")) {
                    message.setSectionType(6);
                } else if (sectionType.equals("LOCAL_EXAM")) {
                    message.setSectionType(11);
                } else if (sectionType.equals("TEST_S")) {
                    message.setSectionType(12);
                } else if (sectionType.equals("DIAGNOSE")) {
                    message.setSectionType(13);
                } else if (sectionType.equals("TREATMENT")) {
                    message.setSectionType(14);
                } else if (sectionType.equals("DIET_CHART")) {
                    message.setSectionType(15);
                }
                message.setMsg_key("MOD_IPD_FILE");
                message.setModuleName("HOTEL");
                // Reached only with non-empty text, a non-zero id and a non-null section type.
                ClientManager.getInstance().sendMessage(message);
            }
        } catch (Exception e) {
            // The user is told and the dialog stays open with the entered text.
            e.printStackTrace();
            MessageDialogs.showMessage(this, "The Submit operation failed: " + e.getMessage());
            return;
        }
        dispose();
    }//GEN-LAST:event_submitButtonActionPerformed

    private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        // Closes without confirmation and discards the typed text.
        dispose();
    }//GEN-LAST:event_cancelButtonActionPerformed
}
