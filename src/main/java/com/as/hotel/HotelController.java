package com.as.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.RoomLookup;
import com.as.common.BaseMessage;
import com.as.common.messages.DataRequest;
import com.as.common.messages.LookupRecord;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.StayRecord;
import com.as.common.messages.VisitorRecord;

import javax.swing.border.Border;

/**
 * The hotel module's controller: it makes the module's screens, answers their lookups and hands
 * each answer of the server to the screen that asked for it.
 */
public final class HotelController {

    private static HotelController instance;
    private final DialogFactory dialogFactory = new DialogFactory();
    IpdReportTable report;
    IpdFileDialog ipdFileDialog;
    VisitorPanel visitorPanel;

    public static synchronized HotelController getInstance() {
        if (instance == null) {
            instance = new HotelController();
        }
        return instance;
    }

    public DialogFactory getDialogFactory() {
        return dialogFactory;
    }

    public Border createTitledBorder(String title) {
        return ClientManager.getInstance().createTitledBorder(title);
    }

    /** The room with its department. */
    public StayRecord getStay(long roomId) {
        return (StayRecord) RoomLookup.getInstance().get("ROOM", roomId);
    }

    public LookupRecord getDepartment(long departmentId) {
        return (LookupRecord) RoomLookup.getInstance().get("DEPARTMENT", departmentId);
    }

    /**
     * Takes an answer of the server: the IPD file goes to the open IPD file dialog, a registered
     * visitor joins the registry and the visitor panel, and a report goes to the IPD report.
     */
    public void handleAnswer(BaseMessage message) {
        if (message instanceof DataRequest && "IPD_FILE".equals(message.getRequestType())) {
            if (ipdFileDialog != null && ipdFileDialog.isDisplayable()) {
                ipdFileDialog.load((DataRequest) message);
            }
        } else if (message instanceof DataRequest && "REGISTER".equals(message.getRequestType())) {
            for (Object record : ((DataRequest) message).getRecords()) {
                AppContext.getInstance().getVisitorRegistry().add((VisitorRecord) record);
                visitorPanel.addVisitor((VisitorRecord) record);
            }
        } else if (message instanceof ReportRequest) {
            report.handleRequest(message);
        }
    }
}
