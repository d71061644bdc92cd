package com.as.client.asui.common;

import com.as.common.messages.ReportRequest;

import java.util.Date;

/**
 * Prints the bill of a room up to a date on the server's report printer.
 */
public final class BillPreview {

    private static final BillPreview INSTANCE = new BillPreview();

    public static BillPreview getInstance() {
        return INSTANCE;
    }

    /** A duplicate bill is marked as such. */
    public void show(long roomId, Date upTo, boolean duplicate) {
        ReportRequest request = new ReportRequest();
        request.setMsg_key("PRINT_BILL");
        request.setModuleName("HOTEL");
        request.setRoomId(roomId);
        request.setToDate(FormatUtil.toSqlDate(upTo));
        request.setDuplicateRequest(duplicate);
        request.setPrintRequest(true);
        ClientManager.getInstance().sendPrintRequest(request);
    }
}
