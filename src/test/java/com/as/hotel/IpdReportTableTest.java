package com.as.hotel;

import static com.as.hotel.ClientFixture.*;
import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

public class IpdReportTableTest {

    @Before
    public void startClient() throws Exception {
        start();
    }

    @Test
    public void reportOfAPeriodListsItsStaysWithDaysCutToThePeriodAndNetAmounts() throws Exception {
        runReport("2026-11-01", "2026-11-30");
        assertEquals(9, (int) onEdt(() -> table().getRowCount()));
        int row = rowOf("Ravi Kumar");
        assertEquals("Ravi Kumar", onEdt(() -> table().getValueAt(row, 2)));
        assertEquals("101", onEdt(() -> table().getValueAt(row, 1)));
        assertEquals(4L, onEdt(() -> table().getValueAt(row, 6)));
        assertEquals(new BigDecimal("5900.00"), onEdt(() -> table().getValueAt(row, 10)));
        assertEquals("REG-1001", onEdt(() -> table().getValueAt(row, 13)));
        assertEquals("Dr. Meera Nair", onEdt(() -> table().getValueAt(row, 18)));
        assertEquals("General Medicine", onEdt(() -> table().getValueAt(row, 19)));
        // Begun in October: counted from the period start.
        assertEquals(1L, onEdt(() -> table().getValueAt(rowOf("Anita Desai"), 6)));
        // Unbilled: runs to the period end.
        assertEquals(5L, onEdt(() -> table().getValueAt(rowOf("Fatima Begum"), 6)));
    }
}
