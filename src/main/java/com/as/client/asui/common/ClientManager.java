package com.as.client.asui.common;

import com.as.common.BaseMessage;
import com.as.common.messages.DataRequest;
import com.as.common.messages.LookupRecord;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * The client's link to its server and its shared parts: the main frame, the settings and the
 * formatter. Every message goes to the server as one serialized object over one TCP connection;
 * the answers come back on a reader thread and are handed, on the Swing thread, to the receiver
 * given to connect.
 */
public final class ClientManager {

    private static final ClientManager INSTANCE = new ClientManager();
    private final FormatUtil formatter = new FormatUtil();
    private Settings settings;
    private JFrame mainFrame;
    private ObjectOutputStream out;

    public static ClientManager getInstance() {
        return INSTANCE;
    }

    /**
     * Connects to the server and returns the lookup records that it sends first.
     */
    public Vector connect(String host, int port, final Consumer<BaseMessage> receiver)
            throws IOException, ClassNotFoundException {
        final Socket current = new Socket(host, port);
        out = new ObjectOutputStream(current.getOutputStream());
        out.flush();
        final ObjectInputStream in = new ObjectInputStream(current.getInputStream());
        Vector lookups = ((DataRequest) in.readObject()).getRecords();
        Thread reader = new Thread(new Runnable() {

            public void run() {
                try {
                    while (true) {
                        final BaseMessage answer = (BaseMessage) in.readObject();
                        SwingUtilities.invokeLater(new Runnable() {

                            public void run() {
                                receiver.accept(answer);
                            }
                        });
                    }
                } catch (Exception e) {
                    if (!current.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        }, "server-reader");
        reader.setDaemon(true);
        reader.start();
        return lookups;
    }

    /** Sends a message that the server keeps. */
    public void sendMessage(BaseMessage message) {
        send(message);
    }

    /** Sends a request that the server answers. */
    public void sendRequest(BaseMessage request) {
        send(request);
    }

    /** Sends lines for the server's report printer. */
    public void sendPrintRequest(BaseMessage request) {
        send(request);
    }

    private synchronized void send(BaseMessage message) {
        try {
            out.writeObject(message);
            out.reset();
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A numbered service of the server, such as 5027, the print of an IPD file. */
    public Service getService(int id) {
        return new Service(id);
    }

    public JFrame getMainFrame() {
        if (mainFrame == null) {
            mainFrame = new JFrame("Hotel & Clinic");
            mainFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        }
        return mainFrame;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public FormatUtil getFormatter() {
        return formatter;
    }

    public LookupRecord getOccupation(long id) {
        return (LookupRecord) RoomLookup.getInstance().get("OCCUPATION", id);
    }

    public TitledBorder createTitledBorder(String title) {
        return BorderFactory.createTitledBorder(title);
    }

    /** Runs a request through one of the server's numbered services. */
    public static final class Service {

        private final int id;

        Service(int id) {
            this.id = id;
        }

        public void execute(DataRequest request) {
            request.setRequestType("SERVICE_" + id);
            getInstance().sendRequest(request);
        }
    }
}
