/*
 * Checks the room allocation report against the test server's fixed data. It covers the rows and
 * cells a period produces, the border title and totals row, and the smaller layout without the
 * clinic setting. It also covers the unbilled filter and what each report type prints for the
 * selected rows. The print helper marks the server's printer log before running and reads only the
 * later lines: a PRINT header with the line count, then one line per item. Report types are chosen
 * by index in the type box and started with Run.
 */
package com.as.hotel;

import static com.as.hotel.ClientFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.ReportView;

import java.awt.Window;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.border.TitledBorder;

import org.junit.Before;
import org.junit.Test;

public class IpdReportTableTest {

    @Before
    public void startClient() throws Exception {
        // start builds the server and client once; later calls only restore the clinic setting.
        start();
    }

    @Test
    public void reportOfAPeriodListsItsStaysWithDaysCutToThePeriodAndNetAmounts() throws Exception {
        runReport("2026-11-01", "2026-11-30");
        // Nine stays fall in the period, one row each.
        assertEquals(9, (int) onEdt(() -> table().getRowCount()));
        int row = rowOf("Ravi Kumar");
        // Columns used here: 1 room, 2 name, 6 days, 10 amount, 13 registration, 18 doctor, 19
        // department, 23 diagnosis.
        assertEquals("Ravi Kumar", onEdt(() -> table().getValueAt(row, 2)));
        assertEquals("101", onEdt(() -> table().getValueAt(row, 1)));
        assertEquals(4L, onEdt(() -> table().getValueAt(row, 6)));
        assertEquals(new BigDecimal("5900.00"), onEdt(() -> table().getValueAt(row, 10)));
        assertEquals("REG-1001", onEdt(() -> table().getValueAt(row, 13)));
        assertEquals("Dr. Meera Nair", onEdt(() -> table().getValueAt(row, 18)));
        assertEquals("General Medicine", onEdt(() -> table().getValueAt(row, 19)));
        assertEquals("Viral fever", onEdt(() -> table().getValueAt(row, 23)));
        // Begun in October: counted from the period start.
        assertEquals(1L, onEdt(() -> table().getValueAt(rowOf("Anita Desai"), 6)));
        // Unbilled, expected out on 30 November: still in the room, its days run to the period end.
        runReport("2026-12-04", "2026-12-31");
        assertEquals(27L, onEdt(() -> table().getValueAt(rowOf("Suresh Patil"), 6)));
    }

    @Test
    public void reportNamesItsPeriodInTheBorderAndTotalsItsColumnsUnderTheTable() throws Exception {
        runReport("2026-11-01", "2026-11-19");
        assertEquals("Room Allocation Report from 01-11-2026 To 19-11-2026",
                onEdt(() -> ((TitledBorder) view().getBorder()).getTitle()));
        // Stays 1, 2, 4, 6, 8: days 4+1+1+4+1 (stay 6 cut at the 19th), discounts 100+250, advances
        // 2000+5000+4000+1600, amounts 5900+2000+1800+(2500x4-250)+1600, TCS 1.00 of stay 6.
        JTable totals = (JTable) ((JScrollPane) view().getTable().getComponent(1)).getViewport().getView();
        // One cell per column of the main table; the first holds the row count and empty cells
        // belong to columns without a total.
        assertEquals("5,,,,,,11,,350.00,12600.00,21050.00,,,,1.00,,,,,,,,,,", cells(totals, 0));
        // The wide table scrolls sideways to its last column, the totals row with it.
        onEdt(() -> table().scrollRectToVisible(table().getCellRect(0, 24, true)));
        int x = onEdt(() -> ((JViewport) table().getParent()).getViewPosition().x);
        assertTrue(x > 0);
        // The totals table's viewport follows the main one to the same sideways offset.
        assertEquals(x, (int) onEdt(() -> ((JViewport) totals.getParent()).getViewPosition().x));
        // A period with no stays gives an empty table.
        runReport("2026-01-01", "2026-01-31");
        assertEquals(0, (int) onEdt(() -> table().getRowCount()));
    }

    @Test
    public void withTheClinicSettingOffOnly17ColumnsAnd3ReportTypesShowAndNamesCarryThePersons() throws Exception {
        IpdReportTable main = report();
        // With the clinic setting on, the type box offers 8 types, run by index 0 to 7.
        assertEquals(8, find(main.view, JComboBox.class, null).getItemCount());
        try {
            // The setting is changed first and a new view and report are built under it; finally
            // puts back the original report and setting for later tests.
            setClinic(false);
            onEdt(() -> {
                ReportView off = new ReportView("HOTEL", "IPD_REPORT");
                HotelController.getInstance().report = new IpdReportTable(HotelController.getInstance(), off);
                off.setModel(report());
                off.setPeriod(Date.valueOf("2026-11-01"), Date.valueOf("2026-11-30"));
                button(off, "Show").doClick();
            });
            await(() -> table().getRowCount() == 9);
            assertEquals(17, (int) onEdt(() -> table().getColumnCount()));
            // Without the clinic setting, the name cell carries a bracketed number after the name,
            // here (2) on the second row.
            assertEquals("Anita Desai(2)", onEdt(() -> table().getValueAt(1, 2)));
            assertEquals(3, find(view(), JComboBox.class, null).getItemCount());
        } finally {
            HotelController.getInstance().report = main;
            setClinic(true);
        }
    }

    @Test
    public void showUnbilledKeepsOnlyUnbilledStaysAcrossARefreshFromTheServer() throws Exception {
        runReport("2026-11-01", "2026-11-30");
        try {
            // The filter box causes a reload; the selected row object is kept to compare with one
            // taken after Refresh.
            reloading(() -> view().getFilterCheckBox().doClick());
            select(0);
            Object stay = onEdt(() -> view().getTable().getSelectedRows().get(0));
            reloading(() -> button(view(), "Refresh").doClick());
            select(0);
            // A different object after Refresh shows the rows were rebuilt from the server's
            // answer, yet the filter still applies.
            assertNotSame(stay, onEdt(() -> view().getTable().getSelectedRows().get(0)));
            // 4 of the 9 stays are unbilled; column 11 holds the billing status.
            assertEquals(4, (int) onEdt(() -> table().getRowCount()));
            for (int row = 0; row < 4; row++) {
                assertEquals("UnBilled", cells(table(), row, 11));
            }
        } finally {
            // Clears the filter so later tests see every stay.
            onEdt(() -> view().getFilterCheckBox().setSelected(false));
        }
    }

    @Test
    public void summaryCountAndDailySummaryPrintTheSelectedStaysWithTheirStatusAsKind() throws Exception {
        runReport("2026-11-26", "2026-12-31");
        // rowOf matches a name prefix, so first names are enough.
        select(rowOf("Fatima"), rowOf("Priya"), rowOf("Suresh"));
        List<String> summary = print(0, 3);
        assertEquals("PRINT PRINT_IPD_SUMMRY_REPORT from 2026-11-26 to 2026-12-31 mode 0 duplicate false"
                + " services false lines 3", summary.get(0));
        // Unbilled from before the period: PD; billed and out in it: DIS, with out and days; begun in it: TA.
        assertEquals("PD 102 3 - 0 REG-1003 31-12-2026 | DIS 302 6 2026-12-12 2 REG-1006 31-12-2026"
                + " | TA 302 5 - 0 REG-1005 31-12-2026",
                items(summary, "room", "party", "out", "days", "name", "amount"));
        // Type 2, the daily register, prints the same item lines as the summary; its header shows
        // no start date.
        List<String> daily = print(2, 3);
        assertEquals("PRINT PRINT_DAILY_REGISTER_REPORT from - to 2026-12-31 mode 0 duplicate false services false"
                + " lines 3", daily.get(0));
        assertEquals(summary.subList(1, 4), daily.subList(1, 4));
        // With no rows selected the print still goes out, with zero lines.
        select();
        assertEquals("PRINT PRINT_IPD_SUMMRY_REPORT from 2026-11-26 to 2026-12-31 mode 0 duplicate false"
                + " services false lines 0", print(0, 0).get(0));
    }

    @Test
    public void ipdReportsPrintALinePerStayAtTheDiscountedDailyTariffTheDepartmentOneByDepartment() throws Exception {
        runReport("2026-11-01", "2026-11-30");
        select(rowOf("Ravi"), rowOf("Anita"), rowOf("John"));
        String head = "PRINT PRINT_IPD_REPORT from 2026-11-01 to 2026-11-30 mode ";
        // (1500 - 100) x 4 days, 2000 x 1, 1800 x 1; doctors of General Medicine, Orthopaedics, Cardiology.
        String lines = "RM 101 5600.00 | RM 201 2000.00 | RM 301 1800.00";
        // Types 3, 4 and 6 print one RM line per stay; 4 differs from 3 only in the duplicate
        // flag, and 6 uses mode 1.
        List<String> central = print(3, 3);
        assertEquals(head + "0 duplicate false services false lines 3", central.get(0));
        assertEquals(lines, items(central, "room", "amount"));
        List<String> daignose = print(4, 3);
        assertEquals(head + "0 duplicate true services false lines 3", daignose.get(0));
        assertEquals(lines, items(daignose, "room", "amount"));
        List<String> department = print(6, 3);
        assertEquals(head + "1 duplicate true services false lines 3", department.get(0));
        // Mode 1 orders by department name, so Cardiology, General Medicine, Orthopaedics puts 301
        // before 101 before 201.
        assertEquals("RM 301 1800.00 | RM 101 5600.00 | RM 201 2000.00", items(department, "room", "amount"));
    }

    @Test
    public void billingReportsAddARoomsServicesToItsStayLineOrPrintThemAsServiceLines() throws Exception {
        runReport("2026-10-01", "2026-11-05");
        // Anita's stay in 201 (its Physiotherapy 800 on 1 Nov) and Ravi's October stay in 101, whose
        // Breakfast 300 on 4 Nov was sold to his November stay under another doctor.
        select(1, 2);
        String head = "PRINT PRINT_IPD_REPORT from 2026-10-01 to 2026-11-05 mode ";
        List<String> central = print(5, 3);
        assertEquals(head + "0 duplicate false services true lines 3", central.get(0));
        // The 800 service joins its stay's line (201 reaches 10800.00); the 300 charged to the
        // other stay prints as its own SR line after 101.
        assertEquals("RM 201 10800.00 | RM 101 6000.00 | SR 101 300.00", items(central, "room", "amount"));
        List<String> department = print(7, 3);
        assertEquals(head + "1 duplicate false services true lines 3", department.get(0));
        // Mode 1 puts room 101's lines before 201, and within a room RM sorts before SR.
        assertEquals("RM 101 6000.00 | SR 101 300.00 | RM 201 10800.00", items(department, "room", "amount"));
    }

    @Test
    public void bedOccupancyCountsEachOccupiedDayOncePerDepartmentAndMonthWithItsBeds() throws Exception {
        runReport("2026-11-01", "2026-11-30");
        // General Medicine (7 beds): Ravi 4 days in Nov, Fatima 6 in Nov and 4 in Dec.
        // Orthopaedics (6 beds): Anita 4 days in Oct and 1 in Nov.
        select(rowOf("Ravi"), rowOf("Anita"), rowOf("Fatima"));
        // Type 1 opens the bed occupancy window instead of printing.
        run(1);
        Window window = window("Bed Occupancy Report");
        try {
            JTable cross = onEdt(() -> find(window, JTable.class, null));
            assertEquals("Dep / Y,Beds,2026-10,2026-11,2026-12,Total", onEdt(() -> {
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < cross.getColumnCount(); i++) {
                    text.append(i > 0 ? "," : "").append(cross.getColumnName(i));
                }
                return text.toString();
            }));
            // Each row gives beds, occupied days per month and a total: 10 + 4 = 14 here; the
            // Total row sums each month, 10 + 1 = 11.
            assertEquals("General Medicine,7,0,10,4,14", cells(cross, 0));
            assertEquals("Orthopaedics,6,4,1,0,5", cells(cross, 1));
            assertEquals("Total,,4,11,4,19", cells(cross, 2));
        } finally {
            onEdt(window::dispose);
        }
    }

    /**
     * Picks the report type by its index in the type box and runs it on the selected rows.
     */
    private static void run(int type) throws Exception {
        onEdt(() -> {
            find(view(), JComboBox.class, null).setSelectedIndex(type);
            button(view(), "Run").doClick();
        });
    }

    /** Runs the report type on the selected rows and returns the header and the lines it printed. */
    private static List<String> print(int type, int lines) throws Exception {
        int mark = server.printed().size();
        run(type);
        // Returns once more than the requested count of lines (header included) is logged.
        await(() -> printedSince(mark).size() > lines);
        return printedSince(mark);
    }

    /** The printed lines after the header, each as its kind and the values of the keys. */
    private static String items(List<String> printed, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String line : printed.subList(1, printed.size())) {
            // The kind is each line's first word; each key's value is the word after " key=", so
            // "RM ... room=101 ... amount=5600.00" with room and amount gives "RM 101 5600.00".
            text.append(text.length() > 0 ? " | " : "").append(line.split(" ")[0]);
            for (String key : keys) {
                text.append(' ').append(line.split(" " + key + "=")[1].split(" ")[0]);
            }
        }
        return text.toString();
    }

    /** The cells of the row in the columns (all when none are given), joined by commas. */
    private static String cells(JTable table, int row, int... columns) throws Exception {
        return onEdt(() -> {
            StringBuilder text = new StringBuilder();
            // With no columns given it walks every column, as cells(totals, 0) does for the totals
            // row.
            int count = columns.length > 0 ? columns.length : table.getColumnCount();
            for (int i = 0; i < count; i++) {
                text.append(i > 0 ? "," : "").append(table.getValueAt(row, columns.length > 0 ? columns[i] : i));
            }
            return text.toString();
        });
    }
}
