/*
 * Starts the client and shows its windows. main loads the settings and hands them to start. start
 * connects through ClientManager with a callback that forwards each server answer to
 * HotelController.handleAnswer. It fills the lookups from the data the connection returns, then
 * builds the windows on the Swing event thread. showWindows is what sets the controller's report
 * and visitorPanel fields, which handleAnswer routes answers to.
 */
package com.as.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.ReportView;
import com.as.client.asui.common.RoomLookup;
import com.as.client.asui.common.Settings;
import com.as.common.BaseMessage;
import com.as.common.messages.HotelContext;

import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.openide.windows.TopComponent;

/**
 * Starts the client: reads the settings, connects to the server, fills the lookups from it and
 * shows the main window with the IPD report, and the visitor panel in its own window.
 */
public final class HotelClient {

    private HotelClient() {
    }

    public static void main(String[] args) throws Exception {
        start(Settings.load());
    }

    public static void start(Settings settings) throws Exception {
        ClientManager manager = ClientManager.getInstance();
        manager.setSettings(settings);
        final HotelController controller = HotelController.getInstance();
        Vector lookups = manager.connect(settings.getHost(), settings.getPort(), new Consumer<BaseMessage>() {

            public void accept(BaseMessage answer) {
                controller.handleAnswer(answer);
            }
        });
        // Both lookups are filled from the one Vector that connect returns, before any window is
        // built.
        RoomLookup.getInstance().load(lookups);
        AppContext.getInstance().load(lookups);
        final HotelContext context = new HotelContext();
        context.setContextId(settings.getContextId());
        // invokeAndWait runs showWindows on the event thread and blocks start until it returns;
        // its checked exceptions pass out through start's throws clause.
        SwingUtilities.invokeAndWait(new Runnable() {

            public void run() {
                showWindows(controller, context);
            }
        });
    }

    private static void showWindows(HotelController controller, HotelContext context) {
        ReportView view = new ReportView("HOTEL", "IPD_REPORT");
        // handleAnswer sends every ReportRequest answer to this table.
        controller.report = new IpdReportTable(controller, view);
        view.setModel(controller.report);
        // Only the day is moved back, so the time of day stays: on the 17th at 10:30 the period
        // runs from the 1st at 10:30 to the 17th at 10:30.
        Calendar monthStart = Calendar.getInstance();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        view.setPeriod(monthStart.getTime(), new Date());
        JFrame frame = ClientManager.getInstance().getMainFrame();
        frame.add(view);
        frame.setSize(1100, 600);
        frame.setVisible(true);

        TopComponent visitorWindow = new TopComponent();
        visitorWindow.setName("Visitors");
        visitorWindow.setLayout(new BorderLayout());
        // handleAnswer adds each registered visitor to this panel.
        controller.visitorPanel = new VisitorPanel(controller, visitorWindow);
        controller.visitorPanel.setContext(context);
        visitorWindow.add(controller.visitorPanel);
        visitorWindow.open();
    }
}
