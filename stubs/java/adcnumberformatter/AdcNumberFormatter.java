/*
 * Stand-in for the outside AdcNumberFormatter library, which no package registry serves: only the
 * members that the client calls, written from their callers.
 */
package adcnumberformatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Puts amounts at currency precision: two decimals, halves rounded up.
 */
public final class AdcNumberFormatter {

    private static final AdcNumberFormatter DEFAULT = new AdcNumberFormatter();

    public static AdcNumberFormatter getDefault() {
        return DEFAULT;
    }

    public BigDecimal setAmount(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP);
    }
}
