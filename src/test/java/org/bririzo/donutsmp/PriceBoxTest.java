/*
 * Checks MarketBuyerScreen's number helpers: parseNumber reads k, M and b suffixes with a point or
 * comma and gives -1 without a number, and formatNumber shortens only exact one-decimal values.
 */
package org.bririzo.donutsmp;

import static org.bririzo.donutsmp.gui.MarketBuyerScreen.formatNumber;
import static org.bririzo.donutsmp.gui.MarketBuyerScreen.parseNumber;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PriceBoxTest {
    @Test
    void parsesSuffixesAndCommaAndRejectsTheRest() {
        assertEquals(3570, parseNumber("3.57k"));
        assertEquals(1500000, parseNumber("1,5M"));
        assertEquals(2000000000L, parseNumber("2b"));
        assertEquals(-1, parseNumber("k"));
        assertEquals(-1, parseNumber(" "));
    }

    @Test
    void shortFormOnlyWhereOneDecimalLosesNothing() {
        assertEquals("3.5k", formatNumber(3500));
        assertEquals("3k", formatNumber(3000));
        assertEquals("2.5m", formatNumber(2500000));
        // 3570 would need '3.57k', two decimals, so it stays in full.
        assertEquals("3570", formatNumber(3570));
        assertEquals("", formatNumber(Long.MAX_VALUE));
    }
}
