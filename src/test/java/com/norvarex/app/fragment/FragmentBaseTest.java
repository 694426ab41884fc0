/*
 * Checks how FragmentHome picks a random start page from the range text in the config. Each call
 * sets a fresh config and runs randomIndexStart on a new fragment.
 */
package com.norvarex.app.fragment;

import static org.junit.Assert.assertEquals;

import com.norvarex.app.obj.CObj;
import com.norvarex.app.value.GIntance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FragmentBaseTest {
    /**
     * Taken when the instance is created, which JUnit does once per test method, so tearDown
     * restores the config that the test found.
     */
    private final CObj kept = GIntance.getInstance().cObj;

    @After
    public void tearDown() {
        GIntance.getInstance().cObj = kept;
    }

    private static int startPage(String range) {
        CObj c = new CObj();
        c.sDataRandomNumber = range;
        GIntance.getInstance().cObj = c;
        FragmentHome f = new FragmentHome();
        // A value outside any valid range shows whether randomIndexStart changed the page at all.
        f.page = -9;
        f.randomIndexStart();
        return f.page;
    }

    @Test
    public void randomStartPageStaysInRangeAndIgnoresBadRanges() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            // Both ends are inclusive: 300 draws from '3-6' must hit each of 3, 4, 5 and 6 and
            // nothing else.
            seen.add(startPage("3-6"));
        }
        assertEquals(new HashSet<>(Arrays.asList(3, 4, 5, 6)), seen);
        // Null, empty, equal-ended, reversed, zero, negative and single-number ranges all leave
        // the page unchanged.
        for (String bad : new String[]{null, "", "5-5", "7-3", "0-0", "-1-5", "4"}) {
            assertEquals(bad, -9, startPage(bad));
        }
    }
}
