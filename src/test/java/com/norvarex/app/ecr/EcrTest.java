/*
 * Checks that Ecr's parameter encoding equals standard Base64 of the UTF-8 bytes, and that
 * decoding gives back the input. The inputs are empty text, one and two bytes (which need '==' and
 * '=' padding), and text with accents, typographic quotes and an emoji.
 */
package com.norvarex.app.ecr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class EcrTest {
    @Test
    public void requestEncodingIsBase64OfUtf8BothWays() {
        for (String s : new String[]{"", "a", "ab", "pk=com.norvarex.app.video;mid=m2;lind=1",
                "q=Thung Lũng Sắt;cmt=“phụ đề” ✓ 😀"}) {
            String enc = Ecr.getParam2(s);
            assertEquals(Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)), enc);
            assertEquals(s, Ecr.getNoParam2(enc));
        }
    }
}
