package com.as.client.asui.common;

import com.as.interfaces.UiFiles.ReportTableView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The client's table: it shows a vector of row objects through the ReportTableView that reads
 * their cells. A column whose class is a cell renderer shows its values with that renderer. Under
 * the table, a totals row fills the columns that the view totals: the row count for a serial
 * number column, the sum of the values for the others.
 */
public class DataTable extends JPanel {

    private final JTable table = new JTable();
    private final JTable totals = new JTable();
    private ReportTableView view;
    private final JScrollPane totalsPane;
    private Vector rows = new Vector();
    /** Every column of the view, the hidden ones too, by model index. */
    private final Vector<TableColumn> columns = new Vector<TableColumn>();

    private final AbstractTableModel model = new AbstractTableModel() {

        public int getRowCount() {
            return view == null ? 0 : rows.size();
        }

        public int getColumnCount() {
            return view == null ? 0 : view.getColumnNames().length;
        }

        @Override
        public String getColumnName(int column) {
            return view.getColumnNames()[column];
        }

        @Override
        public Class getColumnClass(int column) {
            Class type = view.getcolumnClass(column);
            return TableCellRenderer.class.isAssignableFrom(type) ? Object.class : type;
        }

        public Object getValueAt(int row, int column) {
            return view.getValueAt(row, column);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return view.isCellEditable(row, column);
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            view.setValueAt(value, row, column);
            fireTableRowsUpdated(row, row);
        }
    };

    private final AbstractTableModel totalsModel = new AbstractTableModel() {

        public int getRowCount() {
            return 1;
        }

        public int getColumnCount() {
            return model.getColumnCount();
        }

        public Object getValueAt(int row, int column) {
            if (!view.showTotalForColumn(column)) {
                return "";
            }
            if (TableCellRenderer.class.isAssignableFrom(view.getcolumnClass(column))) {
                return rows.size();
            }
            BigDecimal total = BigDecimal.ZERO;
            for (int i = 0; i < rows.size(); i++) {
                Object value = view.getValueAt(i, column);
                if (value instanceof Number) {
                    total = total.add(new BigDecimal(value.toString()));
                }
            }
            return total;
        }
    };

    public DataTable() {
        super(new BorderLayout());
        table.setModel(model);
        table.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                view.tableMouseClickedAction(e);
            }
        });
        totals.setAutoCreateColumnsFromModel(false);
        totals.setModel(totalsModel);
        totals.setColumnModel(table.getColumnModel());
        totals.setEnabled(false);
        totals.setTableHeader(null);
        JScrollPane tablePane = new JScrollPane(table);
        // The totals row scrolls sideways with the table.
        totalsPane = new JScrollPane(totals, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        totalsPane.getHorizontalScrollBar().setModel(tablePane.getHorizontalScrollBar().getModel());
        totalsPane.setPreferredSize(new Dimension(0, totals.getRowHeight() + 4));
        totalsPane.setVisible(false);
        add(tablePane, BorderLayout.CENTER);
        add(totalsPane, BorderLayout.SOUTH);
    }

    /** Shows the columns of the view and lets it size them. */
    public void setTableView(ReportTableView view) {
        this.view = view;
        model.fireTableStructureChanged();
        columns.clear();
        columns.addAll(Collections.list(table.getColumnModel().getColumns()));
        // Columns past the view's visible count are kept but not shown.
        for (int column = view.getVisibleColumnCount(); column < columns.size(); column++) {
            table.getColumnModel().removeColumn(columns.get(column));
        }
        // Wide reports scroll sideways; narrow tables fill their width.
        table.setAutoResizeMode(model.getColumnCount() > 10 ? JTable.AUTO_RESIZE_OFF : JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        totals.setAutoResizeMode(table.getAutoResizeMode());
        boolean anyTotal = false;
        for (int column = 0; column < model.getColumnCount(); column++) {
            Class type = view.getcolumnClass(column);
            if (TableCellRenderer.class.isAssignableFrom(type)) {
                try {
                    setColumnRenderer(column, (TableCellRenderer) type.newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            anyTotal |= view.showTotalForColumn(column);
        }
        totalsPane.setVisible(anyTotal);
        view.setTableAttributes();
    }

    /** Shows these row objects; the table keeps the vector itself. */
    public void setRows(Vector rows) {
        this.rows = rows;
        refresh();
    }

    public void refresh() {
        model.fireTableDataChanged();
        totalsModel.fireTableDataChanged();
    }

    /** The row objects of the selected rows, in table order. */
    public Vector getSelectedRows() {
        Vector selected = new Vector();
        for (int row : table.getSelectedRows()) {
            selected.add(rows.elementAt(table.convertRowIndexToModel(row)));
        }
        return selected;
    }

    public JTable getTableComponent() {
        return table;
    }

    public void setColumnWidth(int column, int width, int maxWidth) {
        TableColumn tableColumn = columns.get(column);
        tableColumn.setPreferredWidth(width);
        tableColumn.setMaxWidth(maxWidth);
    }

    public void setColumnRenderer(int column, TableCellRenderer renderer) {
        columns.get(column).setCellRenderer(renderer);
    }
}
