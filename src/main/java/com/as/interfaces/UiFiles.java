package com.as.interfaces;

import java.awt.event.MouseEvent;

import javax.swing.ComboBoxModel;

/**
 * The contracts between the client's shared table and report views and the screens that fill them.
 */
public final class UiFiles {

    private UiFiles() {
    }

    /**
     * What a DataTable reads from the screen it shows: the columns, the cells and the totals.
     */
    public interface ReportTableView {

        boolean showTotalForColumn(int column);

        String[] getColumnNames();

        boolean isCellEditable(int row, int column);

        int getVisibleColumnCount();

        Class getcolumnClass(int column);

        Object getValueAt(int row, int column);

        void setValueAt(Object value, int row, int column);

        void tableMouseClickedAction(MouseEvent e);

        void setTableAttributes();

        void refreshTable();
    }

    /**
     * A report shown in a ReportView: it runs the report types it offers, reloads its rows and
     * takes the server's answers.
     */
    public interface ReportTableModel extends ReportTableView {

        void runAction(int reportType);

        void onRefresh(Boolean filter);

        ComboBoxModel getReportTypeModel();
    }
}
