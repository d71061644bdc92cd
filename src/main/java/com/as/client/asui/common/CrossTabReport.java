/*
 * Builds a summed cross-tab from occupancy records and shows it as a table in a dialog over the
 * main frame. One pass over the records collects the sorted periods, the sorted departments and a
 * sum per department and period pair. A second pass builds one row per department, and optional
 * total rows and columns are then appended. The records vector is only read.
 */
package com.as.client.asui.common;

import com.as.common.messages.OccupancyRecord;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A cross-tab of occupancy records: a row per department with its bed count, a column per period,
 * the values summed in each cell, with optional row and column totals.
 */
public class CrossTabReport {

    /**
     * Each element must be an OccupancyRecord; any other element fails the cast in show.
     */
    private final Vector records;

    public CrossTabReport(Vector records) {
        this.records = records;
    }

    /** Shows the cross-tab in a window; the first column is headed "rowHeader / columnHeader". */
    public void show(String title, String rowHeader, String columnHeader, boolean rowTotals, boolean columnTotals) {
        TreeSet<String> periods = new TreeSet<String>();
        TreeMap<String, Integer> beds = new TreeMap<String, Integer>();
        // Keyed "department#period", so each pair of department and period has one sum.
        Hashtable<String, BigDecimal> cells = new Hashtable<String, BigDecimal>();
        for (Object item : records) {
            OccupancyRecord record = (OccupancyRecord) item;
            periods.add(record.getPeriod());
            // A later record of the same department replaces the earlier value, so the second
            // column shows the getHo_id of the department's last record.
            beds.put(record.getDepartment(), record.getHo_id());
            String key = record.getDepartment() + "#" + record.getPeriod();
            cells.put(key, cell(cells, key).add(new BigDecimal(record.getValue())));
        }
        Vector header = new Vector();
        header.add(rowHeader + " / " + columnHeader);
        header.add("Beds");
        // Periods come from a TreeSet, so they run in text order: "Feb" comes before "Jan".
        header.addAll(periods);
        Vector data = new Vector();
        for (String department : beds.keySet()) {
            Vector line = new Vector();
            line.add(department);
            line.add(beds.get(department));
            for (String period : periods) {
                // A pair with no records shows zero. For example, records (Ward, Jan, 2), (Ward,
                // Jan, 3) and (ICU, Feb, 4) give Ward 0 for Feb and 5 for Jan, and ICU 4 for Feb
                // and 0 for Jan.
                line.add(cell(cells, department + "#" + period));
            }
            data.add(line);
        }
        // Column totals are added before row totals, so with both on, the total row also gets a
        // grand total in its last cell.
        if (columnTotals && !data.isEmpty()) {
            Vector totalLine = new Vector();
            totalLine.add("Total");
            totalLine.add("");
            for (int column = 2; column < header.size(); column++) {
                BigDecimal total = BigDecimal.ZERO;
                for (Object line : data) {
                    total = total.add((BigDecimal) ((Vector) line).get(column));
                }
                totalLine.add(total);
            }
            data.add(totalLine);
        }
        if (rowTotals) {
            header.add("Total");
            for (Object line : data) {
                BigDecimal total = BigDecimal.ZERO;
                // Column 1 is skipped because the total row holds "" there rather than a number.
                for (Object value : ((Vector) line).subList(2, ((Vector) line).size())) {
                    total = total.add((BigDecimal) value);
                }
                ((Vector) line).add(total);
            }
        }
        JDialog dialog = new JDialog(ClientManager.getInstance().getMainFrame(), title);
        dialog.add(new JScrollPane(new JTable(new DefaultTableModel(data, header))));
        dialog.pack();
        dialog.setLocation(ComponentUtil.getCenteredLocation(dialog.getSize()));
        dialog.setVisible(true);
    }

    private static BigDecimal cell(Hashtable<String, BigDecimal> cells, String key) {
        BigDecimal value = cells.get(key);
        return value == null ? BigDecimal.ZERO : value;
    }
}
