/*
 * Checks that GIntance.dcmaAddList rebuilds the id set that isDCMA reads from the shared
 * singleton's cObj.sDcmaList, and that each reload replaces the set instead of adding to it. The
 * original CObj is captured at construction and restored in tearDown.
 */
package com.norvarex.app.value;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvarex.app.obj.CObj;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GIntanceTest {
    private final GIntance g = GIntance.getInstance();
    private final CObj kept = g.cObj;

    @After
    public void tearDown() {
        g.cObj = kept;
        g.dcmaAddList();
    }

    private void dcma(String list) {
        g.cObj = new CObj();
        g.cObj.sDcmaList = list;
        g.dcmaAddList();
    }

    @Test
    public void dcmaListTakesTrimmedIdsAndIsReplacedOnReload() {
        dcma(" m8, m3 ,,m1");
        assertTrue(g.isDCMA("m8") && g.isDCMA("m3") && g.isDCMA("m1"));
        // Pieces are trimmed and then matched exactly, so " m3 " and the prefix "m" are not
        // members, and the empty piece between the two commas adds nothing.
        assertFalse(g.isDCMA("m2") || g.isDCMA("") || g.isDCMA(" m3 ") || g.isDCMA("m"));
        dcma("m2");
        assertTrue(g.isDCMA("m2"));
        assertFalse(g.isDCMA("m8"));
        dcma(null);
        assertFalse(g.isDCMA("m2"));
    }
}
