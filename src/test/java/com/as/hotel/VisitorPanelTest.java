/*
 * Checks the visitor panel held by the hotel controller against the client's visitor registry and
 * the server's output. The dropdown must list the registry in order as id@name. Adding an
 * associate through the registration dialog must yield server-assigned ids that show up in the
 * table, the registry and the dropdown. Submit must send the panel's current visitor list as one
 * association message, and Cancel must close the panel's top component. Component state is read
 * and changed only inside onEdt, and server lines are matched after a mark taken from the printed
 * count.
 */
package com.as.hotel;

import static com.as.hotel.ClientFixture.*;
import static org.junit.Assert.*;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ItemComboBox;
import com.as.common.messages.VisitorRecord;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;
import org.openide.windows.TopComponent;

public class VisitorPanelTest {

    VisitorPanel panel;

    @Before
    public void startClient() throws Exception {
        start();
        // The panel comes from the controller singleton, so the tests act on the panel the running
        // client shows.
        panel = HotelController.getInstance().visitorPanel;
    }

    /**
     * This returns the registry's own Vector, so it is iterated only inside onEdt blocks.
     */
    Vector registry() {
        return AppContext.getInstance().getVisitorRegistry().getVisitors();
    }

    List<Object> dropdown() throws Exception {
        return onEdt(() -> {
            // The first ItemComboBox in the panel is the dropdown; its items are copied on the
            // EDT.
            JComboBox box = find(panel, ItemComboBox.class, null);
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < box.getItemCount(); i++) {
                items.add(box.getItemAt(i));
            }
            return items;
        });
    }

    @Test
    public void dropdownListsEveryRegisteredVisitorAsIdAtName() throws Exception {
        List<Object> items = dropdown();
        // Items are strings of visitor id, "@" and name. The eighth item is id 8, so the order
        // follows the registry.
        assertEquals("1@Ravi Kumar", items.get(0));
        assertEquals("8@Imran Ali", items.get(7));
        List<String> expected = onEdt(() -> {
            List<String> all = new ArrayList<>();
            for (Object v : registry()) {
                all.add(((VisitorRecord) v).getVisitorId() + "@" + ((VisitorRecord) v).getName());
            }
            return all;
        });
        // Comparing whole lists also checks the order and that there are no extra items.
        assertEquals(expected, items);
    }

    @Test
    public void addAssociatesRegistersAVisitorWithServerIdsAndListsItInTableAndDropdown() throws Exception {
        // Both maxima start at 0, so an empty registry would give 1 as the next ids.
        long[] max = onEdt(() -> {
            long[] m = new long[2];
            for (Object v : registry()) {
                m[0] = Math.max(m[0], ((VisitorRecord) v).getVisitorId());
                m[1] = Math.max(m[1], ((VisitorRecord) v).getRecordId());
            }
            return m;
        });
        int mark = server.printed().size();
        onEdt(() -> button(panel, "Add Associates").doClick());
        Window dialog = window("Registration : ASSOC");
        onEdt(() -> {
            // Inputs are reached by their position in the content pane, so reordering the dialog's
            // components breaks this test.
            Component[] c = ((JDialog) dialog).getContentPane().getComponents();
            ((JTextField) c[1]).setText("Asha Verma");
            ((JComboBox) c[3]).setSelectedItem("F");
            ((JComboBox) c[5]).setSelectedItem("Engineer");
            ((JTextField) c[7]).setText("9811111111");
            ((JTextField) c[9]).setText("Nepali");
            button(dialog, "Save").doClick();
        });
        // The new visitor id is expected to be one above the highest id known before the add; the
        // record id is likewise one above its maximum.
        long id = max[0] + 1;
        assertEquals("REGISTER visitor=" + id + " record=" + (max[1] + 1) + " name=Asha Verma",
                awaitPrinted(mark, "REGISTER"));
        // The dialog must have closed once the save was answered.
        assertFalse(dialog.isShowing());
        JTable table = find(panel, JTable.class, null);
        // Column 1 holds the id as a Long, so it is compared with Long.valueOf. await repeats
        // while the lambda returns null, that is, until the row appears.
        int row = await(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                if (Long.valueOf(id).equals(table.getValueAt(r, 1))) {
                    return r;
                }
            }
            return null;
        });
        Object[] cells = onEdt(() -> {
            Object[] v = new Object[5];
            for (int col = 2; col < 7; col++) {
                v[col - 2] = table.getValueAt(row, col);
            }
            return v;
        });
        // The sex code F, chosen in the dialog, is shown as "Female".
        assertArrayEquals(new Object[] {"Asha Verma", "Female", "Engineer", "9811111111", "Nepali"}, cells);
        VisitorRecord saved = onEdt(() -> AppContext.getInstance().getVisitorRegistry().lookup(id));
        // The registry entry must carry the record id from the server, not a client-side one.
        assertEquals(max[1] + 1, saved.getRecordId());
        assertTrue(dropdown().contains(id + "@Asha Verma"));
    }

    @Test
    public void submitSendsRecordIdsOfEveryRowAndTheContextInOneAssocMessage() throws Exception {
        int mark = server.printed().size();
        onEdt(() -> {
            // The panel's list is replaced directly with visitors 2 and 4. The message carries
            // their record ids, 502 and 504, not their visitor ids.
            panel.visitors.clear();
            panel.visitors.add(AppContext.getInstance().getVisitorRegistry().lookup(2L));
            panel.visitors.add(AppContext.getInstance().getVisitorRegistry().lookup(4L));
            button(panel, "Submit").doClick();
        });
        assertEquals("ASSOC context=1 type=ASSOC visitors=[502, 504]", awaitPrinted(mark, "ASSOC"));
        // A second mark is taken so the wait does not match the first ASSOC line.
        int empty = server.printed().size();
        onEdt(() -> {
            panel.visitors.clear();
            // An empty list still sends one message, with an empty visitor list.
            button(panel, "Submit").doClick();
        });
        assertEquals("ASSOC context=1 type=ASSOC visitors=[]", awaitPrinted(empty, "ASSOC"));
    }

    @Test
    public void cancelClosesThePanelsWindow() throws Exception {
        // The panel sits inside a TopComponent, and that ancestor is what Cancel closes.
        TopComponent tc = (TopComponent) SwingUtilities.getAncestorOfClass(TopComponent.class, panel);
        try {
            assertTrue(onEdt(() -> tc.isOpened() && panel.isShowing()));
            onEdt(() -> button(panel, "Cancel").doClick());
            assertFalse(onEdt(() -> tc.isOpened() || panel.isShowing()));
        } finally {
            // The window is reopened even when an assertion fails, so the panel is open again
            // after this test.
            onEdt(() -> tc.open());
        }
    }
}
