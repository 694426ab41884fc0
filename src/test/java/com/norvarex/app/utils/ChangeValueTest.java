/*
 * Checks these ChangeValue routines: link rewriting, character shifting, padding replacement, the
 * AES pair with an IV and a key, and Base64 decoding after a skipped prefix. getLink reads the
 * shared config, which the first test swaps and then restores.
 */
package com.norvarex.app.utils;

import static org.junit.Assert.assertEquals;

import com.norvarex.app.ecr.Ecr;
import com.norvarex.app.obj.CObj;
import com.norvarex.app.value.GIntance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeValueTest {
    private static String link(String url) {
        // getLink takes an Ecr-encoded string and returns its result in the message field.
        return ChangeValue.getLink(Ecr.getParam2(url)).message;
    }

    @Test
    public void getLinkEndsPlainLinksInDvAndKeepsTheOthers() {
        CObj old = GIntance.getInstance().cObj;
        try {
            GIntance.getInstance().cObj = new CObj();
            GIntance.getInstance().cObj.serverDuongtangPatter = "cdn.example";
            // A plain link's itag value becomes dv. Links already marked dash-vm, the downloads
            // host and the config's server pattern pass through unchanged, and input that is too
            // short or empty gives an empty string.
            assertEquals("http://h/v.mp4?itag=dv", link("http://h/v.mp4?itag=m18"));
            assertEquals("http://h/v.mp4?itag=dv", link("http://h/v.mp4?itag=dv"));
            assertEquals("https://v.example/m?a=1&mime=dash-vm", link("https://v.example/m?a=1&mime=dash-vm"));
            assertEquals("https://video-downloads.example/k/a.mp4", link("https://video-downloads.example/k/a.mp4"));
            assertEquals("http://cdn.example/v?x=m18", link("http://cdn.example/v?x=m18"));
            assertEquals("", link("ab"));
            assertEquals("", ChangeValue.getLink("").message);
        } finally {
            GIntance.getInstance().cObj = old;
        }
    }

    @Test
    public void shiftAndReplaceCharacters() {
        // Letters swap case, each digit d becomes 9 − d (3 → 6, 9 → 0) and hyphens stay, so
        // applying it twice gives back the input.
        assertEquals("Ab6-Z0", ChangeValue.shiftCharacter("aB3-z9"));
        assertEquals("aB3-z9", ChangeValue.shiftCharacter(ChangeValue.shiftCharacter("aB3-z9")));
        // Newlines are removed, and the trailing '=' padding is replaced by its count as one
        // digit, with 0 when there is none.
        assertEquals("QUJD0", ChangeValue.relaceChar("QU\nJD"));
        assertEquals("QUI1", ChangeValue.relaceChar("QUI="));
        assertEquals("QQ2", ChangeValue.relaceChar("QQ=="));
    }

    @Test
    public void aesPairRoundTripsAndFailsToEmpty() {
        String iv = "0123456789abcdef", key = "fedcba9876543210";
        String enc = ChangeValue.aesEn("pk=com.norvarex.app.video;mid=m2", iv, key);
        // The 32-byte input encrypts to 48 bytes, one full block more, which Base64 writes as 64
        // characters.
        assertEquals(64, enc.length());
        assertEquals("pk=com.norvarex.app.video;mid=m2", ChangeValue.aesDe(enc, iv, key));
        // A wrong key, a key of the wrong length, empty input and text that isn't Base64 all give
        // an empty string instead of an exception.
        assertEquals("", ChangeValue.aesDe(enc, iv, "0000000000000000"));
        assertEquals("", ChangeValue.aesEn("x", iv, "short"));
        assertEquals("", ChangeValue.aesEn("", iv, key));
        assertEquals("", ChangeValue.aesDe("not base64!", iv, key));
    }

    @Test
    public void decodeStringSkipsThePrefix() {
        // The first n characters are skipped before decoding; skipping the whole input, or
        // decoding empty input, gives an empty string.
        assertEquals("Hello", ChangeValue.decodeString("xxSGVsbG8=", 2));
        assertEquals("", ChangeValue.decodeString("abc", 3));
        assertEquals("", ChangeValue.decodeString("", 0));
    }
}
