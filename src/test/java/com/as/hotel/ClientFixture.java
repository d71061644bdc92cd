package com.as.hotel;

import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.ReportView;
import com.as.client.asui.common.Settings;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import stubserver.HotelServer;

/**
 * Starts the server stand-in on a free port of this machine and the client against it, once for
 * all tests, and drives the client's windows as a user would.
 */
final class ClientFixture {

    static HotelServer server;
    static int port;
    static final AtomicInteger reloads = new AtomicInteger();

    private ClientFixture() {
    }

    static synchronized void start() throws Exception {
        if (server == null) {
            server = new HotelServer(new File("stubs/hotel-data.txt"));
            port = server.start(0);
            HotelClient.start(settings(true));
            onEdt(() -> table().getModel().addTableModelListener(new TableModelListener() {

                public void tableChanged(TableModelEvent e) {
                    reloads.incrementAndGet();
                }
            }));
        }
        setClinic(true);
    }

    static Settings settings(boolean clinic) {
        Properties properties = new Properties();
        properties.setProperty("clinic.enabled", String.valueOf(clinic));
        properties.setProperty("server.host", "localhost");
        properties.setProperty("server.port", String.valueOf(port));
        properties.setProperty("context.id", "1");
        return new Settings(properties);
    }

    static void setClinic(boolean clinic) {
        ClientManager.getInstance().setSettings(settings(clinic));
    }

    static IpdReportTable report() {
        return HotelController.getInstance().report;
    }

    static ReportView view() {
        return report().view;
    }

    static JTable table() {
        return view().getTable().getTableComponent();
    }

    interface Action {
        void run() throws Exception;
    }

    static void onEdt(final Action action) throws Exception {
        if (SwingUtilities.isEventDispatchThread()) {
            action.run();
            return;
        }
        final Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                action.run();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    static <T> T onEdt(final Callable<T> call) throws Exception {
        final Object[] result = new Object[1];
        onEdt(() -> {
            result[0] = call.call();
        });
        return (T) result[0];
    }

    /** Waits up to ten seconds until the check, run on the Swing thread, answers non-null and not false. */
    static <T> T await(Callable<T> check) throws Exception {
        for (int i = 0; i < 200; i++) {
            T value = onEdt(check);
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Runs the action and waits until the report table is reloaded by an answer. */
    static void reloading(Action action) throws Exception {
        final int before = reloads.get();
        onEdt(action);
        await(() -> reloads.get() > before);
    }

    /** Shows the report of the period (yyyy-MM-dd) and waits for its rows. */
    static void runReport(String from, String to) throws Exception {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        reloading(() -> {
            view().setPeriod(format.parse(from), format.parse(to));
            button(view(), "Show").doClick();
        });
    }

    static void select(int... rows) throws Exception {
        onEdt(() -> {
            table().clearSelection();
            for (int row : rows) {
                table().addRowSelectionInterval(row, row);
            }
        });
    }

    /** The row of the report whose Name column starts with the name. */
    static int rowOf(String name) throws Exception {
        return onEdt(() -> {
            for (int row = 0; row < table().getRowCount(); row++) {
                if (String.valueOf(table().getValueAt(row, 2)).startsWith(name)) {
                    return row;
                }
            }
            throw new AssertionError("no row for " + name);
        });
    }

    /** Clicks the row action of the report table's right-click menu, leaving the Swing thread free. */
    static void rowAction(String command) throws Exception {
        for (Component item : table().getComponentPopupMenu().getComponents()) {
            if (command.equals(((JMenuItem) item).getText())) {
                SwingUtilities.invokeLater(((JMenuItem) item)::doClick);
                return;
            }
        }
        throw new AssertionError("no action " + command);
    }

    /** The lines the printer stand-in has written since the mark. */
    static List<String> printedSince(int mark) {
        List<String> lines = server.printed();
        return lines.subList(mark, lines.size());
    }

    /** Waits for a line of the printer stand-in, written since the mark, that starts with the prefix. */
    static String awaitPrinted(int mark, String prefix) throws Exception {
        return await(() -> {
            for (String line : printedSince(mark)) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
            return null;
        });
    }

    /** Waits for the showing window whose title starts with the text. */
    static Window window(String title) throws Exception {
        return await(() -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog && ((JDialog) window).getTitle().startsWith(title)) {
                    return window;
                }
            }
            return null;
        });
    }

    /** Waits for a message box, answers it with the button of that text and returns its message. */
    static String answerMessage(String buttonText) throws Exception {
        return await(() -> {
            for (Window window : Window.getWindows()) {
                JOptionPane pane = window.isShowing() ? find(window, JOptionPane.class, null) : null;
                if (pane != null) {
                    button(pane, buttonText).doClick();
                    return String.valueOf(pane.getMessage());
                }
            }
            return null;
        });
    }

    static AbstractButton button(Container root, String text) {
        AbstractButton button = find(root, AbstractButton.class, text);
        if (button == null) {
            throw new AssertionError("no button " + text);
        }
        return button;
    }

    /** The first component of the type under the root, with that text when text is given. */
    static <T extends Component> T find(Container root, Class<T> type, String text) {
        for (Component child : root.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return (T) child;
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
