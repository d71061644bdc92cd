/*
 * Shows an editable table of examination headers for one IPD section and sends the values the user
 * typed as a single IPD file message. The constructor picks a fixed header list from the section
 * code and turns each header into a HeaderValue row. It hands the row Vector to a DataTable, which
 * calls back into this class through ReportTableView for column names, cell values and edits.
 * setValueAt writes each edit into its row and records the row in editedRows, and getAddBtnAction
 * later walks tableRows, keeping only recorded rows. The patient id is read only on Submit, so
 * setPatientId must run before it.
 */
package com.as.hotel;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.InputField;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.messages.HeaderValue;
import com.as.common.messages.IpdFileMessage;
import com.as.interfaces.UiFiles.ReportTableView;
import com.as.interfaces.cellRenderer.RowNumberRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class ExaminationDialog extends JDialog implements ReportTableView {

    private JPanel contentPanel;
    private JButton closeButton;
    JButton submitButton;
    private DataTable table;
    private InputField inputField;
    /**
     * Read in the constructor to choose headers, and on Submit for the section number.
     */
    String sectionCode = null;
    /**
     * The stay (patient) whose IPD file the section belongs to.
     */
    long patientId;
    /**
     * Rows of the table, one HeaderValue per header in header order; getValueAt and setValueAt
     * index this Vector by the table's row index.
     */
    private Vector tableRows;
    /**
     * Rows the user has edited, with one entry per edit, so a row edited twice appears twice;
     * getAddBtnAction only asks whether a row is contained, so repeats never duplicate lines in
     * the sent text.
     */
    Vector editedRows;
    /**
     * Header texts chosen in the constructor; stays null when the section code matches none of the
     * four known codes.
     */
    private ArrayList headers = null;

    /**
     * The section code must be given here rather than through setExaminationType, because the
     * header list is chosen once in this constructor; a later setExaminationType changes only the
     * section number sent on Submit.
     */
    public ExaminationDialog(HotelController controller, String aSectionCode) {
        super(ClientManager.getInstance().getMainFrame());

        this.sectionCode = aSectionCode;

        // The components must exist before the table view is attached and the rows are loaded
        // below.
        initComponents();

        //Intialize edited rows
        editedRows = new Vector();

        // initialize table row container
        tableRows = new Vector();

        // set table view to the dialog
        table.setTableView(this);

        // Codes are compared after trimming, so " GPE " selects the same 14 headers as "GPE". A
        // null or unknown code leaves headers null, and loadRows iterates that list, so the dialog
        // needs one of these four codes.
        if (sectionCode != null && sectionCode.trim().equals("GPE")) {
            headers = new ArrayList();
            headers.add("Built");
            headers.add("Height");
            headers.add("Pulse Rate");
            headers.add("Respiratory Rate");
            headers.add("Temperature");
            headers.add("Tongue");
            headers.add("Lymphadenopathy");
            headers.add("Pallor");
            headers.add("Weight");
            headers.add("Icterus");
            headers.add("Cynosis");
            headers.add("Oedema");
            headers.add("Clubbing");
            headers.add("Others");

        } else if (sectionCode != null && sectionCode.trim().equals("AVP")) {

            headers = new ArrayList();
            headers.add("Nadi");
            headers.add("Mala");
            headers.add("Mutra");
            headers.add("Jihawa");
            headers.add("Shabad");
            headers.add("Sparsh");
            headers.add("Drika");
            headers.add("Akriti");

        } else if (sectionCode != null && sectionCode.trim().equals("SAMPRAPTI_G")) {
            headers = new ArrayList();
            headers.add("Dosha");
            headers.add("Dushya");
            headers.add("Adhisthana");
            headers.add("Strotas");
            headers.add("Strotodustiti");
            headers.add("Anupshaya");
            headers.add("Sadhayashadhyata");
        } else if (sectionCode != null && sectionCode.trim().equals("DVP")) {
            headers = new ArrayList();
            headers.add("Prakriti");
            headers.add("Vikriti");
            headers.add("Sara");
            headers.add("Samhanan");
            headers.add("Pramana");
            headers.add("Satmyan");
            headers.add("Sattva");
            headers.add("Ahara Shakti");
            headers.add("Vyayama Shakti");
            headers.add("Vaya");
        }

        loadRows(headers);

        //add Hotkeys
        submitButton.registerKeyboardAction(
                new ActionListener() {

                    // Ctrl+S sends the section but, unlike the Submit button, does not dispose the
                    // dialog, so pressing it again sends another message with the current edits.
                    public void actionPerformed(ActionEvent e) {
                        getAddBtnAction();
                    }
                },
                KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        closeButton.registerKeyboardAction(
                new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        // Ctrl+W closes without the confirmation that the Close button asks for.
                        dispose();
                    }
                },
                KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.CTRL_MASK),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Centers on the size that pack() computed in initComponents; the dialog is built without
        // modality, so the constructor returns once it is visible.
        setLocation(ComponentUtil.getCenteredLocation(getSize()));
        setResizable(false);
        setVisible(true);
    }

    /**
     * This method is called from within the constructor to initialize the dialog.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        contentPanel = new javax.swing.JPanel();
        closeButton = new javax.swing.JButton();
        submitButton = new javax.swing.JButton();
        table = new com.as.client.asui.common.DataTable();
        inputField = new com.as.client.asui.common.InputField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // This first title comes from the resource bundle; setExaminationHeading later replaces
        // the whole border.
        contentPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(ExaminationDialog.class, "Hotel_TableDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(closeButton, org.openide.util.NbBundle.getMessage(ExaminationDialog.class, "Hotel_TableDialog.btnClose.text")); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(submitButton, org.openide.util.NbBundle.getMessage(ExaminationDialog.class, "Hotel_TableDialog.btnsubmit.text")); // NOI18N
        submitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                submitButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(inputField, javax.swing.GroupLayout.PREFERRED_SIZE, 190, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 43, Short.MAX_VALUE)
                .addComponent(submitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(30, 30, 30)
                .addComponent(closeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(table, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(table, javax.swing.GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(submitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(closeButton))
                    .addComponent(inputField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(contentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(3, 3, 3))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void closeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        // An answer of 0 is the only one that closes; any other answer keeps the dialog open with
        // its edits.
        int answer = MessageDialogs.showConfirm(this, "Do you want to Close this Dialog. ", "Cancel");
        if (answer == 0) {
            dispose();
        }
    }//GEN-LAST:event_closeButtonActionPerformed

    private void submitButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_submitButtonActionPerformed
        // Sends first and then disposes; an exception from getAddBtnAction leaves this handler
        // before dispose runs, so the dialog stays open.
        getAddBtnAction();
        dispose();
    }//GEN-LAST:event_submitButtonActionPerformed

    // <editor-fold defaultstate="collapsed" desc=" Table Model ">
    public boolean showTotalForColumn(int colIndex) {
        return false;
    }

    public String[] getColumnNames() {
        return new String[]{"S.No.", "Headers", "Value"};
    }

    public boolean isCellEditable(int row, int col) {
        // Only the Value column is editable; S.No. and Headers are fixed.
        return col == 2;
    }

    public int getVisibleColumnCount() {
        return getColumnNames().length;
    }

    public Class getcolumnClass(int columnIndex) {
        Class[] columnClass =
                new Class[]{
                    RowNumberRenderer.class, String.class, String.class
                };
        // The index follows getColumnNames, so these three entries must stay in step with its
        // three names; column 0 uses RowNumberRenderer.
        return columnClass[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        HeaderValue value = (HeaderValue) tableRows.elementAt(rowIndex);

        switch (columnIndex) {
            case 0:
                // Row numbers start at 1, so row index 0 shows 1.
                return (rowIndex + 1);

            case 1:
                return value.getHeader();

            case 2:
                // Shows the text that setValueAt stored through setOldName.
                return value.getOldName();

            default:
                return "";
        }
    }

    public void tableMouseClickedAction(MouseEvent e) {
        //empty
    }

    public void setTableAttributes() {
        // Passes 32 and 35 for S.No. and 100 and 100 for Headers; the Value column gets no call
        // here.
        table.setColumnWidth(0, 32, 35);
        table.setColumnWidth(1, 100, 100);
    }

    public void refreshTable() {
        //empty
    }

    public String getReportTitle() {
        return "";
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

        // the Value column of the edited row
        if (columnIndex == 2) {
            // The new text is written into the edited row.
            HeaderValue value = (HeaderValue) tableRows.elementAt(rowIndex);
            // String.valueOf turns a null value into the text "null" rather than failing.
            value.setOldName(String.valueOf(aValue));

            // if value is edited then store in vector list
            editedRows.add(value);
        }

    }

    public String getParentName() {
        return "";
    }

    /**
     * Sends the edited values as the patient's section, one "header : value" line per edited
     * header in header order, through the same MOD_IPD_FILE message as the history dialog.
     */
    public void getAddBtnAction() {
        // Walking tableRows rather than editedRows keeps header order and emits each row once. For
        // example, edits to Pulse Rate and then Built give "Built : a\nPulse Rate : b". With no
        // edits the text is empty, but the message is still sent.
        StringBuilder text = new StringBuilder();
        for (Object row : tableRows) {
            if (editedRows.contains(row)) {
                HeaderValue value = (HeaderValue) row;
                // A newline goes before every line except the first, so the text has no leading or
                // trailing newline.
                text.append(text.length() == 0 ? "" : "\n").append(value.getHeader()).append(" : ").append(value.getOldName());
            }
        }
        IpdFileMessage message = new IpdFileMessage();
        // The entry value comes from the input field beside the buttons and is separate from the
        // table text.
        message.setEntryValue(ComponentUtil.parseFieldValue(inputField.getValue()));
        message.setText(text.toString());
        message.setPatientId(patientId);
        // GPE, AVP, DVP and SAMPRAPTI_G are sections 7 to 10 of the IPD file.
        message.setSectionType(Arrays.asList("GPE", "AVP", "DVP", "SAMPRAPTI_G").indexOf(sectionCode.trim()) + 7);
        // Uses the same message key and module as HistoryDialog, which sends section numbers 1 to
        // 6 and 11 to 15.
        message.setMsg_key("MOD_IPD_FILE");
        message.setModuleName("HOTEL");
        ClientManager.getInstance().sendMessage(message);
    }

    // </editor-fold>

    /**
     * <p> Fills the table with one row per header. </p>
     * @param headers header texts of the rows.
     */
    private void loadRows(ArrayList<String> headers) {

        // Clearing first lets a second call replace the rows rather than append to them.
        if (tableRows != null) {
            tableRows.clear();
        }

        // add row values to the records.
        for (String str : headers) {
            HeaderValue value = new HeaderValue();
            value.setHeader(str);
            tableRows.add(value);
        }

        // load table row with values.
        table.setRows(tableRows);

    }

    /**
     * <p> Sets the title on the border of the content panel. </p>
     * @param title to display on the header of content panel.
     */
    public final void setExaminationHeading(String title) {
        // Replaces the bundle title border built in initComponents with one from ClientManager.
        contentPanel.setBorder(ClientManager.getInstance().createTitledBorder(title));
    }

    /**
     * <p> Sets the section code. </p>
     * @param sectionCode section code.
     */
    public final void setExaminationType(String sectionCode) {
        // The headers were fixed in the constructor, so this only changes the section number that
        // Submit sends; it must be one of the four codes to give 7 to 10.
        this.sectionCode = sectionCode;
    }

    public final void setPatientId(long aId) {
        // Read only when getAddBtnAction builds the message, so it must be set before Submit or
        // Ctrl+S; until then it is 0.
        patientId = aId;
    }
}
