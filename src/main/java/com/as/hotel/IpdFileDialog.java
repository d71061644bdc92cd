/*
 * Shows one patient record's IPD file as fifteen section buttons, each beside a check box, with a
 * Print button and a select-all box below them. load accepts two kinds of input: a RoomRecord,
 * which it remembers as the patient and for which it sends an IPD_FILE request, and a DataRequest,
 * whose records it filters to that patient and stores by section type in itemsByCode.
 * updateTooltips reads that map to put each section's text on its button, and
 * btnPrintActionPerformed reads it to collect the sections whose boxes are ticked. Each section
 * button opens a new history or examination dialog for the patient's id, so a RoomRecord must
 * reach load before any button is pressed.
 */
package com.as.hotel;

import com.as.client.asui.common.ClientManager;
import com.as.common.DataObject;
import com.as.common.RoomRecord;
import com.as.common.messages.DataRequest;
import com.as.common.messages.IpdFileMessage;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * A dialog owned by the client's main frame; it closes by disposing itself, and its section state
 * lives in patient and itemsByCode, which load replaces on each call.
 */
public class IpdFileDialog extends javax.swing.JDialog {

    /**
     * Set from ClientManager.getInstance() in the constructor; the methods below call
     * getInstance() again wherever they need the manager.
     */
    private ClientManager uiManager;
    /**
     * The controller given to the constructor; every section handler passes it to the dialog
     * factory as the new dialog's context.
     */
    HotelController context;
    /**
     * The last RoomRecord given to load; stays null until then. Its id filters reply records and
     * goes to every section dialog, and its name titles the details border.
     */
    RoomRecord patient;
    /**
     * Maps a section type code to that section's message for the current patient; rebuilt on every
     * load and read by updateTooltips and btnPrintActionPerformed.
     */
    Hashtable<Integer, IpdFileMessage> itemsByCode = null;

    public IpdFileDialog(HotelController controller) {
        // Passing the main frame as owner ties this dialog to that window, so it is positioned
        // against it and minimised with it.
        super(ClientManager.getInstance().getMainFrame());
        context = controller;
        uiManager = ClientManager.getInstance();
        // Starts with an empty map so updateTooltips and the Print handler can iterate it before
        // any load call.
        itemsByCode = new Hashtable<Integer, IpdFileMessage>();
        // Builds and lays out every component; the fields it assigns must exist before load or any
        // handler touches them.
        initComponents();
    }

    /**
     * A patient record requests its IPD file; the answer to that request fills
     * the sections of this dialog.
     */
    @SuppressWarnings("unchecked")
    public final void load(DataObject item) {
        // A fresh map on every call: a RoomRecord load clears the previous patient's sections
        // until the reply arrives, and a DataRequest load keeps only that reply's messages.
        itemsByCode = new Hashtable<Integer, IpdFileMessage>();
        if (item instanceof RoomRecord) {
            // Stored before the request is sent because the later DataRequest branch and every
            // button handler read patient.
            patient = (RoomRecord) item;
            // The request names its type IPD_FILE, the patient's id as record id and module HOTEL;
            // nothing is awaited here, so the dialog first shows blank tooltips.
            DataRequest req = new DataRequest();
            req.setRequestType("IPD_FILE");
            req.setRecordId(patient.getId());
            req.setModuleName("HOTEL");
            ClientManager.getInstance().sendRequest(req);
        } else if (item instanceof DataRequest) {
            // Replaces the bundle title set in initComponents with one that includes the patient's
            // name; this branch reads patient, so it relies on an earlier RoomRecord load.
            detailsPanel.setBorder(ClientManager.getInstance().createTitledBorder("IPD File [ " + patient.getName() + " ]"));

            // The records are cast to Vector<IpdFileMessage> without a check.
            // Any element that is not an IpdFileMessage throws a ClassCastException when the loop
            // reaches it.
            for (IpdFileMessage msg : (Vector<IpdFileMessage>) ((DataRequest) item).getRecords()) {
                // Drops records for other patients; for example, with patient id 7 and messages
                // for ids 7, 9 and 7, only the two for id 7 are kept.
                if (msg.getPatientId() == patient.getId()) {
                    // Keyed by section type, so a second message with the same type replaces the
                    // first; for types 3, 3 and 5 the map ends with two entries, the later type 3
                    // message and the type 5 one.
                    itemsByCode.put(msg.getSectionType(), msg);
                }
            }
        }
        // Runs on both branches, so after a RoomRecord load every tooltip is blank and after a
        // reply each section with a message shows its text.
        updateTooltips();
        // Packs again because the new border title and tooltips can change the preferred size.
        pack();
    }

    /**
     * Makes each section button's tooltip show the text of its section's message in itemsByCode,
     * or nothing when the section has no message.
     */
    private void updateTooltips() {
        // Every tooltip is blanked first so that a section absent from the new map loses the
        // previous patient's text; this also overwrites the bundle tooltips given to btnPersSocio
        // and btnFamilyHistory in initComponents.
        btnSymptoms.setToolTipText("");
        btnPresentIllness.setToolTipText("");
        btnPastHistory.setToolTipText("");
        btnFamilyHistory.setToolTipText("");
        btnPersSocio.setToolTipText("");
        btnMohHistory.setToolTipText("");
        btnGeneralPhy.setToolTipText("");
        btnAstha.setToolTipText("");
        btnDashvidha.setToolTipText("");
        btnSamprapti.setToolTipText("");
        btnLocalExamination.setToolTipText("");
        btnTestSuggested.setToolTipText("");
        btnDiagnose.setToolTipText("");
        btnTreatment.setToolTipText("");
        btnDietChart.setToolTipText("");

        // Hashtable iteration follows no key order, which matters only where two keys share one
        // button.
        Iterator<Map.Entry<Integer, IpdFileMessage>> iterator = itemsByCode.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, IpdFileMessage> entry = iterator.next();
            // Keys 0 and 1 both set the Symptoms tooltip, so when both are present the one
            // iterated last is shown; keys outside 0 to 15 match no case and are ignored.
            switch (entry.getKey()) {
                case 0:
                case 1:
                    btnSymptoms.setToolTipText(entry.getValue().getText());
                    break;
                case 2:
                    btnPresentIllness.setToolTipText(entry.getValue().getText());
                    break;
                case 3:
                    btnPastHistory.setToolTipText(entry.getValue().getText());
                    break;
                case 4:
                    btnFamilyHistory.setToolTipText(entry.getValue().getText());
                    break;
                case 5:
                    btnPersSocio.setToolTipText(entry.getValue().getText());
                    break;
                case 6:
                    btnMohHistory.setToolTipText(entry.getValue().getText());
                    break;
                case 7:
                    btnGeneralPhy.setToolTipText(entry.getValue().getText());
                    break;
                case 8:
                    btnAstha.setToolTipText(entry.getValue().getText());
                    break;
                case 9:
                    btnDashvidha.setToolTipText(entry.getValue().getText());
                    break;
                case 10:
                    btnSamprapti.setToolTipText(entry.getValue().getText());
                    break;
                case 11:
                    btnLocalExamination.setToolTipText(entry.getValue().getText());
                    break;
                case 12:
                    btnTestSuggested.setToolTipText(entry.getValue().getText());
                    break;
                case 13:
                    btnDiagnose.setToolTipText(entry.getValue().getText());
                    break;
                case 14:
                    btnTreatment.setToolTipText(entry.getValue().getText());
                    break;
                case 15:
                    btnDietChart.setToolTipText(entry.getValue().getText());
                    break;
            }
        }
    }

    /**
     * Called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // All components are created first because the listener and layout code below refers to
        // them all.
        mainPanel = new javax.swing.JPanel();
        detailsPanel = new javax.swing.JPanel();
        btnSymptoms = new javax.swing.JButton();
        btnPresentIllness = new javax.swing.JButton();
        btnPersSocio = new javax.swing.JButton();
        btnPastHistory = new javax.swing.JButton();
        btnMohHistory = new javax.swing.JButton();
        btnGeneralPhy = new javax.swing.JButton();
        btnAstha = new javax.swing.JButton();
        btnDashvidha = new javax.swing.JButton();
        btnSamprapti = new javax.swing.JButton();
        btnFamilyHistory = new javax.swing.JButton();
        btnLocalExamination = new javax.swing.JButton();
        btnDiagnose = new javax.swing.JButton();
        btnTreatment = new javax.swing.JButton();
        btnTestSuggested = new javax.swing.JButton();
        btnDietChart = new javax.swing.JButton();
        chkPresentIllness = new javax.swing.JCheckBox();
        chkTreatment = new javax.swing.JCheckBox();
        chkSymptoms = new javax.swing.JCheckBox();
        chkFamilyHistory = new javax.swing.JCheckBox();
        chkPastIllness = new javax.swing.JCheckBox();
        chkPersonalSocio = new javax.swing.JCheckBox();
        chkLocalExamination = new javax.swing.JCheckBox();
        chkGeneralPhysical = new javax.swing.JCheckBox();
        chkTestSuggested = new javax.swing.JCheckBox();
        chkAstha = new javax.swing.JCheckBox();
        chkMohHistory = new javax.swing.JCheckBox();
        chkDashvidha = new javax.swing.JCheckBox();
        chkSamprapti = new javax.swing.JCheckBox();
        chkDiagnose = new javax.swing.JCheckBox();
        chkDietChart = new javax.swing.JCheckBox();
        btnPrint = new javax.swing.JButton();
        chkSelectAll = new javax.swing.JCheckBox();

        // Closing the window disposes it instead of hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Main panel in a fixed pink background behind the details panel and the Print row.
        mainPanel.setBackground(new java.awt.Color(255, 204, 204));

        detailsPanel.setBackground(new java.awt.Color(255, 255, 204));
        // The initial border title comes from the bundle; load replaces the whole border once a
        // reply arrives.
        detailsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 13), new java.awt.Color(0, 51, 51))); // NOI18N
        // The main panel's layout gives detailsPanel its own sizes (346 preferred width, a fixed
        // 572 height), so this 330 by 270 value does not size it there.
        detailsPanel.setPreferredSize(new java.awt.Dimension(330, 270));

        // Mnemonics.setLocalizedText lets the bundle text mark a mnemonic character, which becomes
        // the button's keyboard shortcut.
        org.openide.awt.Mnemonics.setLocalizedText(btnSymptoms, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnSymptoms.text")); // NOI18N
        // Each section button asks for 250 by 25; the horizontal group below stretches all of them
        // to one common width.
        btnSymptoms.setPreferredSize(new java.awt.Dimension(250, 25));
        // Every section button's listener only forwards the event to its private handler method,
        // which ignores the event object.
        btnSymptoms.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSymptomsActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnPresentIllness, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnHPresent.text")); // NOI18N
        btnPresentIllness.setPreferredSize(new java.awt.Dimension(250, 25));
        btnPresentIllness.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPresentIllnessActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnPersSocio, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnPersSocio.text")); // NOI18N
        // Only btnPersSocio and btnFamilyHistory get a bundle tooltip here, and updateTooltips
        // replaces both on every load.
        btnPersSocio.setToolTipText(org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnPersSocio.toolTipText")); // NOI18N
        btnPersSocio.setPreferredSize(new java.awt.Dimension(250, 25));
        btnPersSocio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPersSocioActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnPastHistory, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnHPast.text")); // NOI18N
        btnPastHistory.setPreferredSize(new java.awt.Dimension(250, 25));
        btnPastHistory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPastHistoryActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnMohHistory, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnMOHistort.text")); // NOI18N
        // The handler never reads the event, so this action command has no effect on what the
        // click does.
        btnMohHistory.setActionCommand(org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnMOHistort.actionCommand")); // NOI18N
        btnMohHistory.setPreferredSize(new java.awt.Dimension(250, 25));
        btnMohHistory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnMohHistoryActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnGeneralPhy, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnGeneralPhy.text")); // NOI18N
        btnGeneralPhy.setPreferredSize(new java.awt.Dimension(250, 25));
        btnGeneralPhy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGeneralPhyActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnAstha, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnAstha.text")); // NOI18N
        btnAstha.setPreferredSize(new java.awt.Dimension(250, 25));
        btnAstha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAsthaActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnDashvidha, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnDashvidha.text")); // NOI18N
        btnDashvidha.setPreferredSize(new java.awt.Dimension(250, 25));
        btnDashvidha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDashvidhaActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnSamprapti, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnSamprapti.text")); // NOI18N
        btnSamprapti.setPreferredSize(new java.awt.Dimension(250, 25));
        btnSamprapti.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSampraptiActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnFamilyHistory, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnFamilyHistory.text")); // NOI18N
        btnFamilyHistory.setToolTipText(org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnFamilyHistory.toolTipText")); // NOI18N
        btnFamilyHistory.setPreferredSize(new java.awt.Dimension(250, 25));
        btnFamilyHistory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFamilyHistoryActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnLocalExamination, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnLocalExamination.text")); // NOI18N
        btnLocalExamination.setPreferredSize(new java.awt.Dimension(250, 25));
        btnLocalExamination.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLocalExaminationActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnDiagnose, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnDiagnose.text")); // NOI18N
        btnDiagnose.setPreferredSize(new java.awt.Dimension(250, 25));
        btnDiagnose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDiagnoseActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnTreatment, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnTreatment.text")); // NOI18N
        btnTreatment.setPreferredSize(new java.awt.Dimension(250, 25));
        btnTreatment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTreatmentActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnTestSuggested, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnTestSuggested.text")); // NOI18N
        btnTestSuggested.setPreferredSize(new java.awt.Dimension(250, 25));
        btnTestSuggested.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTestSuggestedActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnDietChart, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnDietChart.text")); // NOI18N
        btnDietChart.setPreferredSize(new java.awt.Dimension(250, 25));
        btnDietChart.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDietChartActionPerformed(evt);
            }
        });

        // Details layout: a column of buttons on the left and a column of check boxes 18 pixels to
        // its right, with each row matched by baseline.
        javax.swing.GroupLayout detailsPanelLayout = new javax.swing.GroupLayout(detailsPanel);
        detailsPanel.setLayout(detailsPanelLayout);
        // The button column is a non-resizable trailing group whose members have no maximum, so
        // every button takes the width of the widest; the check box column keeps natural widths
        // with a trailing gap of at least 29.
        detailsPanelLayout.setHorizontalGroup(
            detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(detailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(btnAstha, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnGeneralPhy, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnMohHistory, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnDiagnose, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnDietChart, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnTreatment, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnDashvidha, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnSamprapti, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnLocalExamination, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnPersSocio, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnFamilyHistory, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnPresentIllness, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnPastHistory, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnSymptoms, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnTestSuggested, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(chkTreatment)
                    .addComponent(chkFamilyHistory)
                    .addComponent(chkPersonalSocio)
                    .addComponent(chkLocalExamination)
                    .addComponent(chkGeneralPhysical)
                    .addComponent(chkTestSuggested)
                    .addComponent(chkAstha)
                    .addComponent(chkMohHistory)
                    .addComponent(chkDashvidha)
                    .addComponent(chkDiagnose)
                    .addComponent(chkSamprapti)
                    .addComponent(chkDietChart)
                    .addComponent(chkPresentIllness)
                    .addComponent(chkSymptoms)
                    .addComponent(chkPastIllness))
                .addContainerGap(29, Short.MAX_VALUE))
        );
        // Rows run Symptoms to Diet Chart, each button on the baseline of its box; the Symptoms
        // row stacks btnSymptoms and the Present Illness row in one branch whose leading gap can
        // grow, beside chkSymptoms, which sits at the top, and later rows are separated by related
        // or unrelated gaps.
        detailsPanelLayout.setVerticalGroup(
            detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(detailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(detailsPanelLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btnSymptoms, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(btnPresentIllness, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(chkPresentIllness))
                        .addGap(6, 6, 6))
                    .addGroup(detailsPanelLayout.createSequentialGroup()
                        .addComponent(chkSymptoms)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnPastHistory, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkPastIllness))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(chkFamilyHistory)
                    .addComponent(btnFamilyHistory, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnPersSocio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkPersonalSocio))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnMohHistory, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkMohHistory))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnGeneralPhy, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkGeneralPhysical))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnAstha, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkAstha))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnDashvidha, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkDashvidha))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnSamprapti, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkSamprapti))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnLocalExamination, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkLocalExamination))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnTestSuggested, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkTestSuggested))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnDiagnose, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkDiagnose))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnTreatment, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkTreatment))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnDietChart, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkDietChart))
                .addContainerGap())
        );

        // A bold 18 point font makes Print stand out from the section buttons.
        btnPrint.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(btnPrint, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.btnPrint.text")); // NOI18N
        btnPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrintActionPerformed(evt);
            }
        });

        // The select-all box only pushes its state down to the section boxes through its handler;
        // ticking single boxes does not change it.
        org.openide.awt.Mnemonics.setLocalizedText(chkSelectAll, org.openide.util.NbBundle.getMessage(IpdFileDialog.class, "clinic_IpdFileDialog.chkSelectAll.text")); // NOI18N
        chkSelectAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkSelectAllActionPerformed(evt);
            }
        });

        // Main layout: the details panel fills the top, and below it Print sits at the left and
        // chkSelectAll at the right.
        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // detailsPanel's preferred width is 346 and it can grow; Print is fixed at 167 wide, and a
        // flexible gap plus a 33 pixel margin pushes chkSelectAll to the right.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(detailsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 346, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(btnPrint, javax.swing.GroupLayout.PREFERRED_SIZE, 167, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(chkSelectAll)
                        .addGap(33, 33, 33))))
        );
        // detailsPanel is fixed at 572 high, then an unrelated gap, then the Print row on one
        // baseline, then a bottom gap of 0 to 12 that can also stretch.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(detailsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 572, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnPrint)
                    .addComponent(chkSelectAll))
                .addGap(0, 12, Short.MAX_VALUE))
        );

        // The content pane holds only mainPanel.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // mainPanel stretches to the dialog's width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically mainPanel keeps its preferred height, so a taller window adds no space inside
        // it.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // Sizes the dialog to its preferred layout once at construction; load packs again whenever
        // its content changes.
        pack();
    }

    /**
     * Opens a history dialog of type SYMPTOMS for the current patient; every section handler reads
     * patient, which is null until load has received a RoomRecord.
     */
    private void btnSymptomsActionPerformed(java.awt.event.ActionEvent evt) {
        // The factory is reached through HotelController.getInstance() while context, the
        // controller given to this dialog, is passed as the new dialog's context.
        HistoryDialog dialog = HotelController.getInstance().getDialogFactory().createHistoryDialog(context);
        dialog.setTitle("Symptom : www.vendor.example");
        dialog.setHeading("Symptoms");
        dialog.setSubHeading("Symptoms");
        dialog.setHistoryType("SYMPTOMS");
        dialog.setPatientId(patient.getId());
        // setVisible comes last so the dialog has its type, id and headings before it appears; if
        // it is modal, this call returns only when it closes.
        dialog.setVisible(true);
    }

    /**
     * Opens a history dialog of type PRESENT_ILLNESS for the current patient, with matching title,
     * heading and sub-heading.
     */
    private void btnPresentIllnessActionPerformed(java.awt.event.ActionEvent evt) {
        HistoryDialog dialog = HotelController.getInstance().getDialogFactory().createHistoryDialog(context);
        dialog.setHistoryType("PRESENT_ILLNESS");
        dialog.setPatientId(patient.getId());
        dialog.setTitle("History of Present Illness : www.vendor.example");
        dialog.setHeading("History of Present Illness");
        dialog.setSubHeading("History of Present Illness");
        dialog.setVisible(true);
    }

    /**
     * Opens a history dialog of type PSHISTORY for the current patient; this handler sets a
     * heading but no sub-heading.
     */
    private void btnPersSocioActionPerformed(java.awt.event.ActionEvent evt) {
        HistoryDialog dialog = HotelController.getInstance().getDialogFactory().createHistoryDialog(context);
        dialog.setTitle("Personal & Socio - economic history : www.vendor.example");
        dialog.setHeading("Personal & Socio - economic history");
        dialog.setHistoryType("PSHISTORY");
        dialog.setPatientId(patient.getId());
        dialog.setVisible(true);
    }

    /**
     * Opens a history dialog of type PAST_ILLNESS for the current patient.
     */
    private void btnPastHistoryActionPerformed(java.awt.event.ActionEvent evt) {
        HistoryDialog dialog = HotelController.getInstance().getDialogFactory().createHistoryDialog(context);
        dialog.setHistoryType("PAST_ILLNESS");
        dialog.setPatientId(patient.getId());
        dialog.setTitle("History of Past Illness : www.vendor.example");
        dialog.setHeading("History of Past Illness");
        dialog.setSubHeading("History of Past Illness");
        dialog.setVisible(true);
    }

    /**
     * Opens a history dialog of type MOH for the current patient.
     */
    private void btnMohHistoryActionPerformed(java.awt.event.ActionEvent evt) {
        HistoryDialog dialog = HotelController.getInstance().getDialogFactory().createHistoryDialog(context);
        dialog.setHistoryType("MOH");
        dialog.setPatientId(patient.getId());
        dialog.setTitle("Mensuration & Obstetric History : www.vendor.example");
        dialog.setHeading("Mensuration & Obstetric History");
        dialog.setSubHeading("Mensuration & Obstetric History");
        dialog.setVisible(true);
    }

    /**
     * Opens an examination dialog for type GPE; the same code goes both to the factory and to
     * setExaminationType, so changing one without the other gives the factory and the dialog
     * different types.
     */
    private void btnGeneralPhyActionPerformed(java.awt.event.ActionEvent evt) {
        ExaminationDialog dialog = HotelController.getInstance().getDialogFactory().createExaminationDialog(context, "GPE");
        dialog.setExaminationType("GPE");
        dialog.setPatientId(patient.getId());
        dialog.setTitle("General Physical Examination : www.vendor.example");
        dialog.setExaminationHeading("General Physical Examination");
        dialog.setVisible(true);
    }

    /**
     * Opens an examination dialog of type AVP, its code given to the factory and the setter alike.
     */
    private void btnAsthaActionPerformed(java.awt.event.ActionEvent evt) {
        ExaminationDialog dialog = HotelController.getInstance().getDialogFactory().createExaminationDialog(context, "AVP");
        dialog.setExaminationType("AVP");
        dialog.setPatientId(patient.getId());
        dialog.setTitle("Astha Vidh Parikha Dialog : www.vendor.example");
        dialog.setExaminationHeading("Astha Vidh Parikha");
        dialog.setVisible(true);
    }

    /**
     * Opens an examination dialog of type DVP, its code given to the factory and the setter alike.
     */
    private void btnDashvidhaActionPerformed(java.awt.event.ActionEvent evt) {
        ExaminationDialog dialog = HotelController.getInstance().getDialogFactory().createExaminationDialog(context, "DVP");
        dialog.setExaminationType("DVP");
        dialog.setPatientId(patient.getId());
        dialog.setTitle("DashViDha Pariksha Dialog : www.vendor.example");
        dialog.setExaminationHeading("DashViDha Pariksha");
        dialog.setVisible(true);
    }

    /**
     * Opens an examination dialog of type SAMPRAPTI_G, its code given to the factory and the
     * setter alike.
     */
    private void btnSampraptiActionPerformed(java.awt.event.ActionEvent evt) {
        ExaminationDialog dialog = HotelController.getInstance().getDialogFactory().createExaminationDialog(context, "SAMPRAPTI_G");
        dialog.setExaminationType("SAMPRAPTI_G");
        dialog.setPatientId(patient.getId());
        dialog.setTitle("Samprapti Ghatak Dialog : www.vendor.example");
        dialog.setExaminationHeading("Samprapti Ghatak");
        dialog.setVisible(true);
    }

    /**
     * Opens a history dialog of type FAMILY_HISTORY for the current patient.
     */
    private void btnFamilyHistoryActionPerformed(java.awt.event.ActionEvent evt) {
        HistoryDialog dialog = HotelController.getInstance().getDialogFactory().createHistoryDialog(context);
        dialog.setHistoryType("FAMILY_HISTORY");
        dialog.setPatientId(patient.getId());
        dialog.setTitle("Family History : www.vendor.example");
        dialog.setHeading("Family History");
        dialog.setSubHeading("Family History");
        dialog.setVisible(true);
    }

    /**
     * The local examination section uses a history dialog, not an examination dialog, with type
     * LOCAL_EXAM.
     */
    private void btnLocalExaminationActionPerformed(java.awt.event.ActionEvent evt) {
        HistoryDialog dialog = HotelController.getInstance().getDialogFactory().createHistoryDialog(context);
        dialog.setHistoryType("LOCAL_EXAM");
        dialog.setPatientId(patient.getId());
        dialog.setTitle("Systemic & Local Examination : www.vendor.example");
        dialog.setHeading("Systemic & Local Examination");
        dialog.setSubHeading("Systemic & Local Examination");
        dialog.setVisible(true);
    }

    /**
     * Opens a history dialog of type DIAGNOSE for the current patient.
     */
    private void btnDiagnoseActionPerformed(java.awt.event.ActionEvent evt) {
        HistoryDialog dialog = HotelController.getInstance().getDialogFactory().createHistoryDialog(context);
        dialog.setHistoryType("DIAGNOSE");
        dialog.setPatientId(patient.getId());
        dialog.setTitle("Diagnose : www.vendor.example");
        dialog.setHeading("Diagnose");
        dialog.setSubHeading("Diagnose");
        dialog.setVisible(true);
    }

    /**
     * Opens a history dialog of type TREATMENT for the current patient.
     */
    private void btnTreatmentActionPerformed(java.awt.event.ActionEvent evt) {
        HistoryDialog dialog = HotelController.getInstance().getDialogFactory().createHistoryDialog(context);
        dialog.setHistoryType("TREATMENT");
        dialog.setPatientId(patient.getId());
        dialog.setTitle("Treatment : www.vendor.example");
        dialog.setHeading("Treatment");
        dialog.setSubHeading("Treatment");
        dialog.setVisible(true);
    }

    /**
     * Opens a history dialog of type TEST_S for the current patient.
     */
    private void btnTestSuggestedActionPerformed(java.awt.event.ActionEvent evt) {
        HistoryDialog dialog = HotelController.getInstance().getDialogFactory().createHistoryDialog(context);
        dialog.setHistoryType("TEST_S");
        dialog.setPatientId(patient.getId());
        dialog.setTitle("Test Suggestion : www.vendor.example");
        dialog.setHeading("Test Suggestion");
        dialog.setSubHeading("Test Suggestion");
        dialog.setVisible(true);
    }

    /**
     * Opens a history dialog of type DIET_CHART for the current patient.
     */
    private void btnDietChartActionPerformed(java.awt.event.ActionEvent evt) {
        HistoryDialog dialog = HotelController.getInstance().getDialogFactory().createHistoryDialog(context);
        dialog.setHistoryType("DIET_CHART");
        dialog.setPatientId(patient.getId());
        dialog.setTitle("Diet Chart : www.vendor.example");
        dialog.setHeading("Diet Chart");
        dialog.setSubHeading("Diet Chart");
        dialog.setVisible(true);
    }

    /**
     * Collects the sections whose check box is selected and hands them to the
     * client's service 5027.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void btnPrintActionPerformed(java.awt.event.ActionEvent evt) {
        // Only the records field of this request is set below; it carries no type, record id or
        // module.
        DataRequest request = new DataRequest();
        // Raw Vector of IpdFileMessage objects, filled in Hashtable iteration order, not section
        // order.
        Vector selected = new Vector();
        // Sections are taken only from itemsByCode, so a ticked box whose section has no loaded
        // message adds nothing; with an empty map the request goes out with an empty list.
        Iterator<Map.Entry<Integer, IpdFileMessage>> iterator = itemsByCode.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, IpdFileMessage> entry = iterator.next();
            // Each case checks the box paired with its section type; for example, with keys 2, 7
            // and 15 loaded and only chkGeneralPhysical and chkDietChart ticked, selected ends up
            // holding the messages for 7 and 15.
            switch (entry.getKey()) {
                case 0:
                // Keys 0 and 1 both follow chkSymptoms, so when both are loaded and the box is
                // ticked, both messages are added.
                case 1:
                    if (chkSymptoms.isSelected()) {
                        selected.add(entry.getValue());
                    }
                    // continue inside the switch moves on to the next map entry, so it ends each
                    // case as break would.
                    continue;
                case 2:
                    if (chkPresentIllness.isSelected()) {
                        selected.add(entry.getValue());
                    }
                    continue;
                case 3:
                    if (chkPastIllness.isSelected()) {
                        selected.add(entry.getValue());
                    }
                    continue;
                case 4:
                    if (chkFamilyHistory.isSelected()) {
                        selected.add(entry.getValue());
                    }
                    continue;
                case 5:
                    if (chkPersonalSocio.isSelected()) {
                        selected.add(entry.getValue());
                    }
                    continue;
                case 6:
                    if (chkMohHistory.isSelected()) {
                        selected.add(entry.getValue());
                    }
                    continue;
                case 7:
                    if (chkGeneralPhysical.isSelected()) {
                        selected.add(entry.getValue());
                    }
                    continue;
                case 8:
                    if (chkAstha.isSelected()) {
                        selected.add(entry.getValue());
                    }
                    continue;
                case 9:
                    if (chkDashvidha.isSelected()) {
                        selected.add(entry.getValue());
                    }
                    continue;
                case 10:
                    if (chkSamprapti.isSelected()) {
                        selected.add(entry.getValue());
                    }
                    continue;
                case 11:
                    if (chkLocalExamination.isSelected()) {
                        selected.add(entry.getValue());
                    }
                    continue;
                case 12:
                    if (chkTestSuggested.isSelected()) {
                        selected.add(entry.getValue());
                    }
                    continue;
                case 13:
                    if (chkDiagnose.isSelected()) {
                        selected.add(entry.getValue());
                    }
                    continue;
                case 14:
                    if (chkTreatment.isSelected()) {
                        selected.add(entry.getValue());
                    }
                    continue;
                case 15:
                    if (chkDietChart.isSelected()) {
                        selected.add(entry.getValue());
                    }
                    continue;
                // Section types outside 0 to 15 are never printed, whatever is ticked.
                default:
                    continue;
            }
        }
        // The list is set even when it is empty, so Print always sends a request.
        request.setRecords(selected);
        // The request is handed to whatever service the client manager returns for id 5027.
        ClientManager.getInstance().getService(5027).execute(request);
    }

    /** Ticks or unticks every section check box, as chkSelectAll is. */
    private void chkSelectAllActionPerformed(java.awt.event.ActionEvent evt) {
        // Each of the fifteen section boxes is set to chkSelectAll's current state, so one click
        // ticks or clears them all; boxes changed later by hand leave chkSelectAll unchanged.
        chkAstha.setSelected(chkSelectAll.isSelected());
        chkDashvidha.setSelected(chkSelectAll.isSelected());
        chkDiagnose.setSelected(chkSelectAll.isSelected());
        chkDietChart.setSelected(chkSelectAll.isSelected());
        chkFamilyHistory.setSelected(chkSelectAll.isSelected());
        chkPastIllness.setSelected(chkSelectAll.isSelected());
        chkLocalExamination.setSelected(chkSelectAll.isSelected());
        chkMohHistory.setSelected(chkSelectAll.isSelected());
        chkGeneralPhysical.setSelected(chkSelectAll.isSelected());
        chkSamprapti.setSelected(chkSelectAll.isSelected());
        chkPersonalSocio.setSelected(chkSelectAll.isSelected());
        chkSymptoms.setSelected(chkSelectAll.isSelected());
        chkTestSuggested.setSelected(chkSelectAll.isSelected());
        chkTreatment.setSelected(chkSelectAll.isSelected());
        chkPresentIllness.setSelected(chkSelectAll.isSelected());
    }

    /**
     * Section buttons: initComponents builds them and updateTooltips rewrites their tooltips.
     */
    private javax.swing.JButton btnAstha;
    private javax.swing.JButton btnDashvidha;
    private javax.swing.JButton btnDiagnose;
    private javax.swing.JButton btnDietChart;
    private javax.swing.JButton btnFamilyHistory;
    private javax.swing.JButton btnGeneralPhy;
    private javax.swing.JButton btnPastHistory;
    private javax.swing.JButton btnPresentIllness;
    private javax.swing.JButton btnLocalExamination;
    private javax.swing.JButton btnMohHistory;
    private javax.swing.JButton btnPersSocio;
    /**
     * The only button that sends data out instead of opening a dialog.
     */
    private javax.swing.JButton btnPrint;
    private javax.swing.JButton btnSamprapti;
    private javax.swing.JButton btnSymptoms;
    private javax.swing.JButton btnTestSuggested;
    private javax.swing.JButton btnTreatment;
    /**
     * Section check boxes are package-visible, unlike the buttons; the Print handler reads them
     * and the select-all handler writes them.
     */
    JCheckBox chkAstha;
    JCheckBox chkDashvidha;
    JCheckBox chkDiagnose;
    JCheckBox chkDietChart;
    JCheckBox chkFamilyHistory;
    JCheckBox chkPastIllness;
    JCheckBox chkLocalExamination;
    JCheckBox chkMohHistory;
    JCheckBox chkGeneralPhysical;
    JCheckBox chkSamprapti;
    /**
     * Private because only chkSelectAllActionPerformed reads it.
     */
    private JCheckBox chkSelectAll;
    JCheckBox chkPersonalSocio;
    JCheckBox chkSymptoms;
    JCheckBox chkTestSuggested;
    JCheckBox chkTreatment;
    JCheckBox chkPresentIllness;
    /**
     * Holds the button and check box grid; load replaces its border title.
     */
    private javax.swing.JPanel detailsPanel;
    /**
     * Top-level panel laid out inside the content pane.
     */
    private javax.swing.JPanel mainPanel;
}
