/*
 * Drives the row actions of the report table in a running client and checks their effects. Each
 * test selects rows by guest name, fires an action, and works the window it opens inside onEdt
 * tasks. It then checks the lines the server prints after a mark, which is the count of printed
 * lines taken just before the action, and re-reads the table after a Refresh. Two kinds of stay
 * are used: billed ones, which show data but refuse changes, and unbilled ones, which accept
 * tariff, room and service changes.
 */
package com.as.hotel;

import static com.as.hotel.ClientFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.InputField;

import java.awt.Window;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class RowActionsTest {

    @Before
    public void startClient() throws Exception {
        start();
        // All rows the tests pick by guest name come from this November 2026 report, so each test
        // starts from the same listing.
        runReport("2026-11-01", "2026-11-30");
    }

    @Test
    public void viewShowsTheFieldsOfTheFirstSelectedStayEvenWhenBilled() throws Exception {
        // Two rows are selected, but the viewer shows a single stay column, which comes from the
        // first selection. Ravi Kumar's stay is billed, as the expected "Billed" cell shows.
        select(rowOf("Ravi Kumar"), rowOf("Anita Desai"));
        rowAction("View");
        Window viewer = window("Stay");
        JTable fields = find(viewer, JTable.class, null);
        // Column 0 is left out; the values come from column 1, whose header is checked first.
        assertEquals("Stay 1", onEdt(() -> fields.getColumnName(1)));
        List<Object> column = new ArrayList<>();
        onEdt(() -> {
            for (int row = 0; row < fields.getRowCount(); row++) {
                column.add(fields.getValueAt(row, 1));
            }
            // The viewer is disposed in the same EDT task that reads it, so it does not stay open
            // into later steps.
            viewer.dispose();
        });
        // Dates appear here as dd-MM-yyyy, while the server writes them as yyyy-MM-dd. The 4
        // matches the span from the 3rd to the 7th of November.
        assertEquals("[Ravi Kumar, 101, REG-1001, 03-11-2026, 07-11-2026, 4, 1500.00, 100.00, 2000.00, 5900.00,"
                + " DIS, Billed, Dr. Meera Nair, General Medicine]", column.toString());
    }

    @Test
    public void tariffSavedInTheEditorReachesTheServerAndTheRefreshedTotal() throws Exception {
        select(rowOf("Neha Joshi"));
        // Lines printed before this count are not matched by the wait below.
        int mark = server.printed().size();
        rowAction("Modify Tariff");
        Window editor = window("MODIFY_TARIFF");
        JTable tariffs = find(editor, JTable.class, null);
        // Row 0 of the editor holds the selected stay's room and guest in its first two columns.
        assertEquals("103 Neha Joshi", onEdt(() -> tariffs.getValueAt(0, 0) + " " + tariffs.getValueAt(0, 1)));
        onEdt(() -> {
            // The new tariff is typed through the table's cell editor, as a user would, and Save
            // is clicked while that edit is still active.
            tariffs.editCellAt(0, 2);
            ((JTextField) tariffs.getEditorComponent()).setText("1100");
            button(editor, "Save").doClick();
        });
        // The wait looks for the line the server writes when it applies a MODIFY_TARIFF record. It
        // is keyed by stay id, here 11, not by room.
        awaitPrinted(mark, "TARIFF stay=11 tariff=1100");
        reloading(() -> rowAction("Refresh"));
        // Column 10 is read only after the refresh, so the new total reflects the tariff stored on
        // the server.
        assertEquals(new BigDecimal("11000.00"), onEdt(() -> table().getValueAt(rowOf("Neha Joshi"), 10)));
        // Saving must also close the editor.
        assertFalse(onEdt(editor::isShowing));
    }

    @Test
    public void transferMovesTheStayToTheRoomPickedAmongTheOthers() throws Exception {
        select(rowOf("Imran Ali"));
        int mark = server.printed().size();
        rowAction("Transfer Room");
        Window dialog = window("Transfer Room");
        JComboBox rooms = find(dialog, JComboBox.class, null);
        // getIndexOf returns -1, so the stay's current room 203 is not offered as a target; 7
        // other rooms are.
        assertEquals("-1 7", onEdt(() -> ((DefaultComboBoxModel) rooms.getModel()).getIndexOf("203") + " " + rooms.getItemCount()));
        onEdt(() -> {
            rooms.setSelectedItem("201");
            button(dialog, "Transfer").doClick();
        });
        // The server line names the room before and after the move, not their ids.
        awaitPrinted(mark, "TRANSFER stay=12 from=203 to=201");
        reloading(() -> rowAction("Refresh"));
        // Column 1 holds the room name once the table is reloaded.
        assertEquals("201", onEdt(() -> table().getValueAt(rowOf("Imran Ali"), 1)));
    }

    @Test
    public void billPreviewPrintsTheRoomsBillToCheckOut() throws Exception {
        select(rowOf("Ravi Kumar"));
        int mark = server.printed().size();
        rowAction("Bill Preview");
        // awaitPrinted returns the matched line. The bill names the stay's check-in and check-out
        // dates, 3 to 7 November.
        assertEquals("BILL room=101 guest=Ravi Kumar from=2026-11-03 to=2026-11-07", awaitPrinted(mark, "BILL"));
    }

    @Test
    public void serviceSoldInRoomServicesReachesTheServerAndTheCentralBillingReport() throws Exception {
        // The sale is dated today, so the report period is widened to cover today. Comparing ISO
        // date strings as text orders them as dates; for example, 2027-01-15 is later than
        // 2026-11-30, so the end becomes today.
        String today = LocalDate.now().toString();
        runReport(today.compareTo("2026-11-01") < 0 ? today : "2026-11-01",
                today.compareTo("2026-11-30") > 0 ? today : "2026-11-30");
        select(rowOf("Neha Joshi"));
        // The stay's total is read before the sale, to compare with the report line afterwards.
        BigDecimal stay = onEdt(() -> (BigDecimal) table().getValueAt(rowOf("Neha Joshi"), 10));
        int mark = server.printed().size();
        rowAction("Room Services");
        Room_Services_TopComponent services = Room_Services_TopComponent.findInstance();
        // Room Services opens as a separate top component, so the test waits for it rather than
        // for a window.
        await(services::isOpened);
        onEdt(() -> {
            // The first three InputField children, in component order, are taken as service,
            // quantity and amount.
            Object[] fields = Arrays.stream(services.getComponents()).filter(c -> c instanceof InputField).toArray();
            ((InputField) fields[0]).setText("Oxygen");
            ((InputField) fields[1]).setText("2");
            ((InputField) fields[2]).setText("640.50");
            button(services, "Save").doClick();
        });
        // The sale is sent with the room's name (103) and today's date, and book=0.
        awaitPrinted(mark, "SALE book=0 room=103 service=Oxygen qty=2 amount=640.50 date=" + today);
        onEdt(() -> {
            // Choosing index 5 in the view's report combo and clicking Run is what produces the
            // PRINT_IPD_REPORT print awaited below.
            find(view(), JComboBox.class, null).setSelectedIndex(5);
            button(view(), "Run").doClick();
            services.close();
        });
        List<String> lines = printedLines(mark, "PRINT PRINT_IPD_REPORT");
        // The sale, dated today within the unbilled stay, is added to the stay's RM line.
        List<Object> room = Arrays.asList(lines.stream().filter(line -> line.contains(" room=103 ")).toArray());
        // Exactly one line of the print is about room 103.
        assertEquals(1, room.size());
        assertTrue(room.get(0).toString().startsWith("RM room=103 "));
        assertTrue(room.get(0).toString().contains(" amount=" + stay.add(new BigDecimal("640.50")) + " "));
    }

    @Test
    public void billedStayRefusesChangesWithAMessageAndOpensNothing() throws Exception {
        select(rowOf("Ravi Kumar"));
        // This counts every showing window, so any dialog or editor opened by an action would
        // raise the count.
        Callable<Long> showing = () -> Arrays.stream(Window.getWindows()).filter(Window::isShowing).count();
        long before = onEdt(showing);
        for (String action : new String[]{"Modify Tariff", "Transfer Room", "Room Services", "IPD File"}) {
            rowAction(action);
            // The action name is the assertion message, so a failure says which action did not
            // refuse.
            assertEquals(action, "Already Bill Generated.", answerMessage("OK"));
            assertEquals(action, before, (long) onEdt(showing));
        }
        // Room Services is a top component, not a window, so it is checked separately.
        assertFalse(onEdt(() -> Room_Services_TopComponent.findInstance().isOpened()));
    }

    /** The lines of the print whose header starts with the prefix, once all have come. */
    private static List<String> printedLines(int mark, String prefix) throws Exception {
        String header = awaitPrinted(mark, prefix);
        int count = Integer.parseInt(header.replaceAll(".* lines ", ""));
        return await(() -> {
            List<String> lines = printedSince(mark);
            // at is the index just after the first copy of the header since the mark. Until count
            // lines follow it, the lambda returns null and await tries again.
            int at = lines.indexOf(header) + 1;
            // The sublist is copied so the result does not depend on the list it was cut from.
            return lines.size() >= at + count ? new ArrayList<>(lines.subList(at, at + count)) : null;
        });
    }
}
