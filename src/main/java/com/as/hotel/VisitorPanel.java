/*
 * Lets the user build a list of visitors for one hotel context and send their ids as an
 * association. The dropdown starts with every visitor in the AppContext registry, shown as
 * id@name. addVisitor appends a visitor both to the dropdown texts and to the visitors Vector
 * behind the table, which reads it back through the ReportTableView callbacks. Submit sends the
 * record ids of all table rows with the context id, so setContext must run first; Cancel closes
 * the TopComponent holding the panel.
 */
package com.as.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.DataTable;
import com.as.client.asui.common.ItemComboBox;
import com.as.client.asui.common.LookupUtil;
import com.as.common.messages.AssociationMessage;
import com.as.common.messages.HotelContext;
import com.as.common.messages.VisitorRecord;
import com.as.interfaces.UiFiles.ReportTableView;
import com.as.interfaces.cellRenderer.RowNumberRenderer;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.windows.TopComponent;

public class VisitorPanel extends JPanel implements ReportTableView {

    /**
     * Rows of the table and the source of the ids sent on Submit; only addVisitor adds to it, and
     * a visitor added twice appears twice.
     */
    Vector visitors;
    private JButton addAssociatesButton;
    private JButton cancelButton;
    private JButton submitButton;
    private DataTable visitorTable;
    private JLabel visitorLabel;
    private ItemComboBox visitorList;
    private HotelController parent;
    private TopComponent parentTC;
    /**
     * Null until setContext runs; the submit handler reads its context id.
     */
    HotelContext context;
    /**
     * Dropdown texts; the same list object is handed to the combo box and grown by addVisitor.
     */
    private ArrayList displayItems = null;

    /** Creates new form VisitorPanel */
    public VisitorPanel(HotelController parent, TopComponent parentTC) {
        this.parent = parent;
        this.parentTC = parentTC;
        initComponents();

        // Must exist before buildItemList runs, because that method appends to it.
        displayItems = new ArrayList();

        visitorList.setItems(buildItemList());

        // The table starts empty, and registry visitors appear only in the dropdown.
        visitors = new Vector();

        visitorTable.setTableView(this);
        visitorTable.setRows(visitors);
    }

    private ArrayList buildItemList() {
        // Fetches the registry list on each pass and adds entries in registry order; for example,
        // id 12 with name A gives "12@A".
        for (int i = 0; i < AppContext.getInstance().getVisitorRegistry().getVisitors().size(); i++) {
            VisitorRecord vd = (VisitorRecord) AppContext.getInstance().getVisitorRegistry().getVisitors().elementAt(i);

            displayItems.add(vd.getVisitorId() + "@" + vd.getName());
        }
        // Returns the field itself, so the combo box and addVisitor work on one list.
        return displayItems;
    }

    public final void addVisitor(VisitorRecord visitor) {
        // A null visitor skips both additions but still refreshes the table.
        if (visitor != null) {
            // to show in dropdown
            displayItems.add(visitor.getVisitorId() + "@" + visitor.getName());
            // The grown list is set again so the combo box picks up the new entry.
            visitorList.setItems(displayItems);

            visitors.add(visitor);
        }
        // refresh the table to show the added visitor
        visitorTable.setRows(visitors);
        visitorTable.refresh();
    }

    public final void setContext(HotelContext aContext) {
        context = aContext;
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        visitorLabel = new javax.swing.JLabel();
        submitButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        addAssociatesButton = new javax.swing.JButton();
        visitorTable = new com.as.client.asui.common.DataTable();
        visitorList = new com.as.client.asui.common.ItemComboBox();

        setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(VisitorPanel.class, "Visitor_Panel.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 0, 153))); // NOI18N
        setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N

        visitorLabel.setText(org.openide.util.NbBundle.getMessage(VisitorPanel.class, "Visitor_Panel.jLabel1.text")); // NOI18N

        submitButton.setText(org.openide.util.NbBundle.getMessage(VisitorPanel.class, "Visitor_Panel.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                submitButtonActionPerformed(evt);
            }
        });

        cancelButton.setText(org.openide.util.NbBundle.getMessage(VisitorPanel.class, "Visitor_Panel.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        addAssociatesButton.setText(org.openide.util.NbBundle.getMessage(VisitorPanel.class, "Visitor_Panel.btnAddAssociates.text")); // NOI18N
        addAssociatesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addAssociatesButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addComponent(visitorLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(visitorList, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addAssociatesButton)
                .addContainerGap(132, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(247, Short.MAX_VALUE)
                .addComponent(submitButton)
                .addGap(61, 61, 61)
                .addComponent(cancelButton)
                .addGap(44, 44, 44))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(visitorTable, javax.swing.GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(visitorLabel)
                        .addComponent(addAssociatesButton))
                    .addComponent(visitorList, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(visitorTable, javax.swing.GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(submitButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void addAssociatesButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addAssociatesButtonActionPerformed
        // Opens the registration launcher with type ASSOC and an empty second argument; this
        // handler adds nothing to the table.
        RegistrationLauncher.getInstance().open("ASSOC", "");
    }//GEN-LAST:event_addAssociatesButtonActionPerformed

    private void submitButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_submitButtonActionPerformed
        // send the ids of all listed visitors as associates
        AssociationMessage message = new AssociationMessage();
        // The ids are record ids, not the visitor ids shown in column 1; an empty table sends an
        // empty list.
        Vector ids = new Vector();
        for (VisitorRecord visitor : (Vector<VisitorRecord>) visitors) {
            ids.add(Long.valueOf(visitor.getRecordId()));
        }
        message.setVisitorIds(ids);
        // context must have been set through setContext before Submit.
        message.setContextId(context.getContextId());
        message.setModuleName("HOTEL");
        message.setAssociationType("ASSOC");
        // The panel stays open after sending; only Cancel closes it.
        ClientManager.getInstance().sendMessage(message);
    }//GEN-LAST:event_submitButtonActionPerformed

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        // Cancel closes the window that holds the panel.
        parentTC.close();
    }//GEN-LAST:event_cancelButtonActionPerformed

    public void setTableAttributes() {
        // empty
    }

    public boolean showTotalForColumn(int columnIndex) {
        return false;
    }

    public String[] getColumnNames() {
        return new String[]{"S.No", "Visitor Id", "Name", "Sex", "Occupation", "Mobile", "Nationality"};
    }

    public boolean isCellEditable(int row, int col) {
        // The table is read-only, so setValueAt receives no edits and does nothing.
        return false;
    }

    public int getVisibleColumnCount() {
        return getColumnNames().length;
    }

    public Class getcolumnClass(int columnIndex) {
        Class[] columnClass =
                new Class[]{
                    RowNumberRenderer.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    String.class
                };
        // Seven entries matching the seven column names, with the row number first.
        return columnClass[columnIndex];
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // empty
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows out of range and a null Vector show empty text rather than failing.
        if (visitors == null || rowIndex >= visitors.size()) {
            return "";
        }
        VisitorRecord vd = (VisitorRecord) visitors.elementAt(rowIndex);
        switch (columnIndex) {
            case 0:
                // Row index 0 shows 1.
                return (rowIndex + 1);
            case 1:
                return vd.getVisitorId();
            case 2:
                return vd.getName();
            case 3:
                // The stored sex code is shown as its name through LookupUtil.
                return LookupUtil.getInstance().getSexName(vd.getSexCode());
            case 4:
                // The occupation id is looked up through ClientManager and shown by its display
                // name.
                return ClientManager.getInstance().getOccupation(vd.getOccupationId()).getDisplayName();
            case 5:
                return vd.getMobile();
            case 6:
                return vd.getNationality();

            default:
                return "";
        }
    }

    public void tableMouseClickedAction(MouseEvent e) {
    }

    public void refreshTable() {
    }

    public String getReportTitle() {
        return "";
    }

    public String getParentName() {
        // Unlike the other views, returns this class's full name, com.as.hotel.VisitorPanel.
        return this.getClass().getName();
    }

    public void getAddBtnAction() {
    }
}
