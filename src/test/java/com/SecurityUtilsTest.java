/*
 * Checks over 10000 draws that randomRange(5, 10) stays in 5..9 and randomBelow(3) in 0..2, so
 * each upper bound is excluded.
 */
package com;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SecurityUtilsTest {

    @Test
    public void randomValuesStayFromMinToBelowMax() {
        for (int i = 0; i < 10000; i++) {
            int range = SecurityUtils.randomRange(5, 10);
            int below = SecurityUtils.randomBelow(3);
            // The drawn value is the failure message, so a bad draw is reported as it came.
            assertTrue(String.valueOf(range), range >= 5 && range <= 9);
            assertTrue(String.valueOf(below), below >= 0 && below <= 2);
        }
    }
}
