/*
 * Drives the IPD file dialog end to end against the test server. Each test opens the report for a
 * period, selects a patient's row and uses the IPD File row action. It then works the section
 * buttons, their history and examination dialogs, and the Print button. Results are read from
 * button tool tips, dialog state and the SECTION and PRINT lines that the server's printer log
 * records after a mark taken just before the action. closeDialogs runs after each test and at the
 * start of open, which disposes earlier file, history and examination dialogs before section looks
 * for a new one.
 */
package com.as.hotel;

import static com.as.hotel.ClientFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.InputField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.TreeSet;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class IpdFileDialogTest {

    /** The section buttons in the order of their section numbers 1 to 15. */
    static final String[] BUTTONS = {"Symptoms", "History of Present Illness", "History of Past Illness",
        "Family History", "Personal & Socio-economic History", "Mensuration & Obstetric History",
        "General Physical Examination", "Astha Vidh Parikha", "DashViDha Pariksha", "Samprapti Ghatak",
        "Systemic & Local Examination", "Test Suggestion", "Diagnose", "Treatment", "Diet Chart"};
    /**
     * Dialog found by the latest open; tip, section and print read its buttons.
     */
    private IpdFileDialog file;

    @Before
    public void startClient() throws Exception {
        // start builds the server and client on its first call only; later calls just reset the
        // clinic setting, so all tests share one client.
        start();
    }

    @After
    public void closeDialogs() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof IpdFileDialog || w instanceof HistoryDialog || w instanceof ExaminationDialog) {
                    w.dispose();
                }
            }
        });
    }

    /** Opens the IPD file of the named patient's stay from the report, as a user does. */
    private void open(String name) throws Exception {
        closeDialogs();
        runReport("2026-11-01", "2026-11-30");
        select(rowOf(name));
        rowAction("IPD File");
        // Waits until the controller's dialog is showing with this patient's heading, so a dialog
        // still headed with an earlier patient is not taken.
        file = await(() -> {
            IpdFileDialog d = HotelController.getInstance().ipdFileDialog;
            return d != null && d.isShowing() && ("IPD File [ " + name + " ]").equals(heading(d)) ? d : null;
        });
    }

    /**
     * Clicks the section button and returns the first showing window of the type, waiting until
     * one appears.
     */
    private <T extends Window> T section(String button, Class<T> type) throws Exception {
        onEdt(() -> button(file, button).doClick());
        return await(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            return null;
        });
    }

    private String tip(String button) throws Exception {
        return onEdt(() -> button(file, button).getToolTipText());
    }

    /**
     * Depth-first search that returns the title of the first component with a titled border, or
     * null when there is none.
     */
    static String heading(Container root) {
        for (Component c : root.getComponents()) {
            if (c instanceof JComponent && ((JComponent) c).getBorder() instanceof TitledBorder) {
                return ((TitledBorder) ((JComponent) c).getBorder()).getTitle();
            }
            String found = c instanceof Container ? heading((Container) c) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Selects the row before writing into column 2, the value column, as a user editing that cell
     * would.
     */
    static void edit(JTable table, int row, String value) throws Exception {
        onEdt(() -> {
            table.setRowSelectionInterval(row, row);
            table.setValueAt(value, row, 2);
        });
    }

    /**
     * Dispatches a key press with Ctrl held directly to the component, which exercises its Ctrl+S
     * and Ctrl+W handling.
     */
    static void ctrl(Component c, int key) throws Exception {
        onEdt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                InputEvent.CTRL_DOWN_MASK, key, KeyEvent.CHAR_UNDEFINED)));
    }

    /** Prints the IPD file; the section lines the printer got, sorted, one a line. */
    private String print() throws Exception {
        // Mark the log before clicking, so only this print's lines are read.
        int mark = server.printed().size();
        onEdt(() -> button(file, "Print").doClick());
        // The header ends with the section count; substring(24) drops the 24 characters of "PRINT
        // IPD_FILE sections ", so a header ending in 3 gives n = 3.
        int n = Integer.parseInt(awaitPrinted(mark, "PRINT IPD_FILE sections ").substring(24));
        // Waits until the header and all n section lines are logged.
        await(() -> printedSince(mark).size() > n);
        return String.join("\n", new TreeSet<>(printedSince(mark).subList(1, n + 1)));
    }

    /**
     * Counts the ticked check boxes anywhere under the root, recursing into every container.
     */
    private int ticked(Container root) {
        int n = 0;
        for (Component c : root.getComponents()) {
            n += c instanceof JCheckBox && ((JCheckBox) c).isSelected() ? 1 : 0;
            n += c instanceof Container ? ticked((Container) c) : 0;
        }
        return n;
    }

    @Test
    public void loadShowsThePatientsNameAndEachStoredSectionOnItsButton() throws Exception {
        open("Suresh Patil");
        // Stored text shows on the button's tool tip, one entry per line; a section with nothing
        // stored shows an empty tip.
        assertEquals("Fever since 3 days\nBody ache", tip("Symptoms"));
        assertEquals("Pulse 92/min\nBP 130/85 mmHg", tip("History of Past Illness"));
        assertEquals("Pulse Rate : 92\nTemperature : 99 F", tip("General Physical Examination"));
        assertEquals("", tip("Family History"));
    }

    @Test
    public void historyWithEmptyTextShowsTheMessageAndStaysOpenAndCancelClosesWithoutSending() throws Exception {
        open("Fatima Begum");
        HistoryDialog d = section("Treatment", HistoryDialog.class);
        // Mark the log so the last check can show that nothing was sent.
        int mark = server.printed().size();
        // Clicked later on the Swing thread because the message box it raises blocks;
        // answerMessage answers it from the test thread.
        SwingUtilities.invokeLater(() -> button(d, "Submit").doClick());
        assertTrue(answerMessage("OK").startsWith("Text Area is empty"));
        assertTrue(onEdt(d::isShowing));
        onEdt(() -> {
            // Text typed before Cancel must not reach the server.
            d.detailArea.setText("not sent");
            button(d, "Cancel").doClick();
        });
        assertFalse(onEdt(d::isDisplayable));
        // Running the report waits for a server round trip, so a SECTION line, had one been sent,
        // would be logged before the check.
        runReport("2026-11-01", "2026-11-30");
        assertEquals("[]", printedSince(mark).toString());
    }

    @Test
    public void examinationSubmitSendsOneLinePerEditedHeaderInHeaderOrderAsThePatientsSection() throws Exception {
        open("Fatima Begum");
        ExaminationDialog d = section("General Physical Examination", ExaminationDialog.class);
        assertEquals("General Physical Examination", onEdt(() -> heading(d)));
        JTable table = find(d, JTable.class, null);
        // Row 3 is set without selecting it and row 1 is written twice; the sent text still lists
        // each edited header once with its last value, in row order: Built, Height, Respiratory
        // Rate.
        onEdt(() -> table.setValueAt("18/min", 3, 2));
        edit(table, 1, "170 cm");
        edit(table, 0, "medium");
        onEdt(() -> table.setValueAt("171 cm", 1, 2));
        int mark = server.printed().size();
        onEdt(() -> {
            // The dialog's input field becomes the value= part of the SECTION line.
            find(d, InputField.class, null).setText("fit");
            button(d, "Submit").doClick();
        });
        assertEquals("SECTION patient=3 section=7 value=fit text=Built : medium / Height : 171 cm / Respiratory Rate : 18/min",
                awaitPrinted(mark, "SECTION"));
        assertFalse(onEdt(d::isDisplayable));
    }

    @Test
    public void examinationCtrlSSendsAndStaysOpenCtrlWClosesAtOnceAndCloseAsksFirst() throws Exception {
        open("Fatima Begum");
        ExaminationDialog d = section("Samprapti Ghatak", ExaminationDialog.class);
        JTable table = find(d, JTable.class, null);
        edit(table, 0, "Vata");
        int mark = server.printed().size();
        // Ctrl+S sends the section and leaves the dialog open; Ctrl+W then closes it without
        // asking.
        ctrl(table, KeyEvent.VK_S);
        // Section 10 is the tenth entry in BUTTONS; with no value typed, value= is empty.
        assertEquals("SECTION patient=3 section=10 value= text=Dosha : Vata", awaitPrinted(mark, "SECTION"));
        assertTrue(onEdt(d::isDisplayable));
        ctrl(table, KeyEvent.VK_W);
        assertFalse(onEdt(d::isDisplayable));

        ExaminationDialog e = section("Astha Vidh Parikha", ExaminationDialog.class);
        // Close asks first: No keeps the dialog, and Yes disposes it.
        SwingUtilities.invokeLater(() -> button(e, "Close").doClick());
        assertEquals("Do you want to Close this Dialog. ", answerMessage("No"));
        assertTrue(onEdt(e::isDisplayable));
        SwingUtilities.invokeLater(() -> button(e, "Close").doClick());
        answerMessage("Yes");
        await(() -> !e.isDisplayable());
    }

    @Test
    public void eachSectionButtonStoresItsOwnSectionNumberAndTheReloadShowsItOnThatButton() throws Exception {
        // Header row counts of the examination sections 7 to 10, indexed by s - 7.
        int[] headers = {14, 8, 10, 7};
        // Indexed by section number 1 to 15; slot 0 stays unused.
        String[] sent = new String[16];
        open("Fatima Begum");
        for (int s = 1; s <= 15; s++) {
            String text = "rule " + s;
            // History sections 1 to 6 and 11 to 15 send "v" plus the number as their value;
            // examination sections 7 to 10 send an empty value.
            String value = s < 7 || s > 10 ? "v" + s : "";
            int mark = server.printed().size();
            if (s < 7 || s > 10) {
                HistoryDialog d = section(BUTTONS[s - 1], HistoryDialog.class);
                if (s == 13) {
                    assertTrue(d.getTitle().startsWith("Diagnose :"));
                    assertEquals("Diagnose", onEdt(() -> heading(d)));
                }
                sent[s] = text;
                onEdt(() -> {
                    d.detailArea.setText(text);
                    d.valueField.setText(value);
                    button(d, "Submit").doClick();
                });
                assertFalse(onEdt(d::isDisplayable));
            } else {
                ExaminationDialog d = section(BUTTONS[s - 1], ExaminationDialog.class);
                JTable table = find(d, JTable.class, null);
                assertEquals(BUTTONS[s - 1], headers[s - 7], (int) onEdt(table::getRowCount));
                edit(table, 0, text);
                // An examination section sends "header : value" for its edited row, with the
                // header read from column 1.
                sent[s] = table.getValueAt(0, 1) + " : " + text;
                onEdt(() -> button(d, "Submit").doClick());
            }
            String line = "SECTION patient=3 section=" + s + " value=" + value + " text=" + sent[s];
            assertEquals(BUTTONS[s - 1], line, awaitPrinted(mark, "SECTION"));
        }
        // Reopening loads the file again from the server, so each tip has to show the text stored
        // under that button's own section number.
        open("Fatima Begum");
        for (int s = 1; s <= 15; s++) {
            assertEquals(BUTTONS[s - 1], sent[s], tip(BUTTONS[s - 1]));
        }
    }

    @Test
    public void printSendsTheLoadedSectionsWhoseBoxesAreTickedAndSelectAllSetsEveryBoxToItsOwnTick() throws Exception {
        open("Suresh Patil");
        // Nothing is ticked after loading, so the print carries no section lines.
        assertEquals("", print());
        onEdt(() -> {
            file.chkPastIllness.doClick();
            button(file, "Select All").doClick();
        });
        // All 16 boxes are ticked, including the one ticked before Select All.
        assertEquals(16, (int) onEdt(() -> ticked(file)));
        // Only sections with loaded text print: 1, 3 and 7 for this patient, the ones whose tips
        // the first test checks.
        assertTrue(print().matches("SECTION patient=10 section=1 .*\nSECTION patient=10 section=3 .*\n"
                + "SECTION patient=10 section=7 .*"));
        onEdt(() -> {
            button(file, "Select All").doClick();
            file.chkPastIllness.doClick();
        });
        // The second Select All clears every box, so the past-illness click leaves that box as the
        // only tick.
        assertEquals(1, (int) onEdt(() -> ticked(file)));
        // Its two stored lines print joined by " / ", with the section's value in value=.
        assertEquals("SECTION patient=10 section=3 value=BP 130/85 text=Pulse 92/min / BP 130/85 mmHg", print());
    }
}
