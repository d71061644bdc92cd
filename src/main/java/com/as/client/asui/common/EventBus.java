package com.as.client.asui.common;

import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Gives components the actions of the client's numbered action sets. A registered component gets
 * a right-click menu of the set; each item fires the listener with its command.
 */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();
    private final Hashtable<Integer, String[]> actionSets = new Hashtable<Integer, String[]>();

    private EventBus() {
        // 166: the row actions of a room report.
        actionSets.put(166, new String[]{"View", "Modify Tariff", "Transfer Room", "Bill Preview",
            "Room Services", "IPD File", "Refresh"});
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void registerAction(int actionSet, JComponent component, ActionListener listener) {
        JPopupMenu menu = new JPopupMenu();
        for (String command : actionSets.get(actionSet)) {
            JMenuItem item = new JMenuItem(command);
            item.addActionListener(listener);
            menu.add(item);
        }
        component.setComponentPopupMenu(menu);
    }
}
