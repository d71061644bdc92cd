package com.as.client.asui.common;

import com.as.common.messages.OccupancyRecord;

import java.math.BigDecimal;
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

    private final Vector records;

    public CrossTabReport(Vector records) {
        this.records = records;
    }

    /** Shows the cross-tab in a window; the first column is headed "rowHeader / columnHeader". */
    public void show(String title, String rowHeader, String columnHeader, boolean rowTotals, boolean columnTotals) {
        TreeSet<String> periods = new TreeSet<String>();
        TreeMap<String, TreeMap<String, BigDecimal>> cells = new TreeMap<String, TreeMap<String, BigDecimal>>();
        TreeMap<String, Integer> beds = new TreeMap<String, Integer>();
        for (Object item : records) {
            OccupancyRecord record = (OccupancyRecord) item;
            periods.add(record.getPeriod());
            beds.put(record.getDepartment(), record.getHo_id());
            if (!cells.containsKey(record.getDepartment())) {
                cells.put(record.getDepartment(), new TreeMap<String, BigDecimal>());
            }
            TreeMap<String, BigDecimal> row = cells.get(record.getDepartment());
            BigDecimal value = new BigDecimal(record.getValue());
            row.put(record.getPeriod(), row.containsKey(record.getPeriod()) ? row.get(record.getPeriod()).add(value) : value);
        }
        Vector header = new Vector();
        header.add(rowHeader + " / " + columnHeader);
        header.add("Beds");
        header.addAll(periods);
        if (rowTotals) {
            header.add("Total");
        }
        Vector data = new Vector();
        Vector totalRow = new Vector();
        totalRow.add("Total");
        totalRow.add("");
        for (String department : cells.keySet()) {
            Vector line = new Vector();
            line.add(department);
            line.add(beds.get(department));
            BigDecimal lineTotal = BigDecimal.ZERO;
            int column = 2;
            for (String period : periods) {
                BigDecimal value = cells.get(department).get(period);
                line.add(value == null ? BigDecimal.ZERO : value);
                lineTotal = lineTotal.add((BigDecimal) line.lastElement());
                if (totalRow.size() <= column) {
                    totalRow.add(BigDecimal.ZERO);
                }
                totalRow.set(column, ((BigDecimal) totalRow.get(column)).add((BigDecimal) line.lastElement()));
                column++;
            }
            if (rowTotals) {
                line.add(lineTotal);
            }
            data.add(line);
        }
        if (columnTotals && !data.isEmpty()) {
            if (rowTotals) {
                BigDecimal all = BigDecimal.ZERO;
                for (int i = 2; i < totalRow.size(); i++) {
                    all = all.add((BigDecimal) totalRow.get(i));
                }
                totalRow.add(all);
            }
            data.add(totalRow);
        }
        JDialog dialog = new JDialog(ClientManager.getInstance().getMainFrame(), title);
        dialog.add(new JScrollPane(new JTable(new DefaultTableModel(data, header))));
        dialog.pack();
        dialog.setLocation(ComponentUtil.getCenteredLocation(dialog.getSize()));
        dialog.setVisible(true);
    }
}
