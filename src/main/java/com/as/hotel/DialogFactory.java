package com.as.hotel;

/**
 * Makes the dialogs of a patient's IPD file. The IPD file dialog is kept by the controller, which
 * hands it the server's answer to its request.
 */
public final class DialogFactory {

    public HistoryDialog createHistoryDialog(HotelController controller) {
        return new HistoryDialog(controller);
    }

    public ExaminationDialog createExaminationDialog(HotelController controller, String sectionCode) {
        return new ExaminationDialog(controller, sectionCode);
    }

    public IpdFileDialog createIpdFileDialog(HotelController controller) {
        controller.ipdFileDialog = new IpdFileDialog(controller);
        return controller.ipdFileDialog;
    }
}
