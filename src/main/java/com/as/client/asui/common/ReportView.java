/*
 * Lays out a report screen and routes its buttons. Show builds a ReportRequest from the two
 * spinner dates, the module name and the request type, and sends it without waiting for the
 * answer. Refresh, the filter check box and Run all call the ReportTableModel passed to setModel,
 * so setModel must come before any of them is used. Callers reach the table through getTable and
 * the filter box through getFilterCheckBox.
 */
package com.as.client.asui.common;

import com.as.common.messages.ReportRequest;
import com.as.interfaces.UiFiles.ReportTableModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * A report screen: the period, Show (asks the server for the report of that period), Refresh, the
 * filter box, the report types with Run, and the table. Its model shows the answer in the table.
 */
public class ReportView extends JPanel {

    private final String moduleName;
    private final String requestType;
    private final JSpinner fromDate = dateSpinner();
    private final JSpinner toDate = dateSpinner();
    private final JButton showButton = new JButton("Show");
    private final JButton refreshButton = new JButton("Refresh");
    private final JCheckBox filterCheckBox = new JCheckBox();
    private final JComboBox reportTypes = new JComboBox();
    private final JButton runButton = new JButton("Run");
    private final DataTable table = new DataTable();
    /**
     * Stays null until setModel; until then the Refresh, filter and Run listeners have no model to
     * call.
     */
    private ReportTableModel model;

    /** The view asks for reports of this request type from this module. */
    public ReportView(String moduleName, String requestType) {
        super(new BorderLayout());
        this.moduleName = moduleName;
        this.requestType = requestType;
        // The filter box starts hidden, and a caller can show it through getFilterCheckBox.
        filterCheckBox.setVisible(false);
        JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bar.add(new JLabel("From"));
        bar.add(fromDate);
        bar.add(new JLabel("To"));
        bar.add(toDate);
        bar.add(showButton);
        bar.add(refreshButton);
        bar.add(filterCheckBox);
        bar.add(reportTypes);
        bar.add(runButton);
        add(bar, BorderLayout.NORTH);
        add(table, BorderLayout.CENTER);
        showButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                ReportRequest request = new ReportRequest();
                // Both dates keep only their day, so the time part of the spinner values does not
                // reach the server.
                request.setFromDate(FormatUtil.toSqlDate((Date) fromDate.getValue()));
                request.setToDate(FormatUtil.toSqlDate((Date) toDate.getValue()));
                request.setModuleName(ReportView.this.moduleName);
                request.setRequestType(ReportView.this.requestType);
                // The answer comes back through the receiver that was given to
                // ClientManager.connect, not through this listener.
                ClientManager.getInstance().sendRequest(request);
            }
        });
        refreshButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                model.refreshTable();
            }
        });
        filterCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The model is told whether the box is now checked.
                model.onRefresh(filterCheckBox.isSelected());
            }
        });
        runButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The index is -1 when no report type is selected, and that value is passed to the
                // model as it is.
                model.runAction(reportTypes.getSelectedIndex());
            }
        });
    }

    private static JSpinner dateSpinner() {
        JSpinner spinner = new JSpinner(new SpinnerDateModel());
        // Shows dates in the same dd-MM-yyyy pattern as FormatUtil.formatDate.
        spinner.setEditor(new JSpinner.DateEditor(spinner, "dd-MM-yyyy"));
        return spinner;
    }

    /** Shows the report types of the model, whose answers fill this view. */
    public void setModel(ReportTableModel model) {
        this.model = model;
        // The combo box takes the model's own combo box model, so report types that the model adds
        // or removes show up here directly.
        reportTypes.setModel(model.getReportTypeModel());
    }

    /** Sets the period that Show asks for. */
    public void setPeriod(Date from, Date to) {
        fromDate.setValue(from);
        toDate.setValue(to);
    }

    public JCheckBox getFilterCheckBox() {
        return filterCheckBox;
    }

    public DataTable getTable() {
        return table;
    }
}
