/*
 * Checks subtitle parsing and writing. It covers SRT cues with CRLF or LF line ends, ASS dialogue
 * lines, the choice of parser from the file extension, the text forms Timestamp accepts, and how
 * Subtitle joins and prints its lines.
 */
package com.norvarex.app.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.norvarex.app.sub.obj.Subtitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.InvalidPropertiesFormatException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SFileTest {
    /**
     * The two cues differ on purpose. The first has CRLF ends and index 1; the second has LF ends,
     * index 7, two spaces after the arrow and a trailing space, so the parser must handle both.
     */
    private static final String SRT = "1\r\n00:00:01,500 --> 00:00:03,000\r\nFirst\r\nsecond line\r\n\r\n"
            + "7\n01:02:03,050 -->  01:02:04,000 \nNext\n";

    @Test
    public void srtCuesTimesLinesAndCompile() throws Exception {
        SFile f = new SFile(SRT);
        assertEquals(2, f.getSizeSub());
        Subtitle a = f.getSubtitle(0), b = f.getSubtitle(1);
        assertEquals(List.of("First", "second line"), a.getLines());
        assertEquals("First\r\nsecond line", a.getAllLines());
        assertEquals(1, a.getStartTimeSeconds());
        assertEquals(500, a.getStartTime().getMilliseconds());
        // 01:02:03 is 3600 + 120 + 3 = 3723 seconds; the 50 ms part is dropped from the seconds
        // count.
        assertEquals(3723, b.getStartTimeSeconds());
        assertEquals(3724, b.getEndTimeSeconds());
        assertEquals("01:02:03,050", b.getStartTime().compile());
        assertNull(f.getSubtitle(2));
        // Compiling numbers the cues again from 1, writes LF line ends and puts a blank line after
        // each cue, so compiling that output again gives the same text.
        String srt = "1\n00:00:01,500 --> 00:00:03,000\nFirst\nsecond line\n\n2\n01:02:03,050 --> 01:02:04,000\nNext\n\n";
        assertEquals(srt, f.compile());
        assertEquals(srt, new SFile(srt).compile());
    }

    @Test
    public void assEventsKeepCommasInText() throws Exception {
        SFile f = new SFile("[Script Info]\nTitle: x\n[Events]\n"
                + "Format: Layer, Start, End, Style, Actor, MarginL, MarginR, MarginV, Effect, Text\n"
                + "Dialogue: 0,0:00:01.50,0:00:03.00,Default,,0,0,0,,Hello, world\n"
                + "Dialogue: 0,1:02:03.00,1:02:04.00,Default,,0,0,0,,Bye\n");
        assertEquals(2, f.getSizeSub());
        // Text is the last field in the Format line, so the comma inside 'Hello, world' stays part
        // of the text.
        assertEquals("Hello, world", f.getSubtitle(0).getAllLines());
        assertEquals(1, f.getSubtitle(0).getStartTimeSeconds());
        assertEquals(3, f.getSubtitle(0).getEndTimeSeconds());
        assertEquals("Bye", f.getSubtitle(1).getAllLines());
        assertEquals(3723, f.getSubtitle(1).getStartTimeSeconds());
    }

    @Test
    public void fileNameChoosesTheParser() throws Exception {
        assertEquals(2, new SFile(SRT, "a.srt").getSizeSub());
        // The extension decides the parser. An unknown extension, or ASS applied to SRT text,
        // gives no cues instead of an error.
        assertEquals(0, new SFile(SRT, "a.txt").getSizeSub());
        assertEquals(0, new SFile(SRT, "a.ass").getSizeSub());
    }

    @Test
    public void timestampFormats() throws Exception {
        // A two-digit millisecond part is read as a number, so ',45' means 45 ms and is written
        // padded as 045.
        assertEquals("00:00:01,045", new Timestamp("00:00:01,45").compile());
        for (String bad : new String[]{"01:02:03", "01:02:03,", "02:03,000", "01:02:03,4,5"}) {
            try {
                new Timestamp(bad);
                fail(bad);
            } catch (InvalidPropertiesFormatException expected) {
            }
        }
        Timestamp t = new Timestamp();
        // setData expects a dot before the milliseconds, as ASS does, and rejects the comma form
        // that the constructor accepts.
        t.setData("01:02:03.250");
        assertEquals("01:02:03,250", t.compile());
        try {
            t.setData("01:02:03,250");
            fail();
        } catch (InvalidPropertiesFormatException expected) {
        }
    }

    @Test
    public void subtitleLines() {
        Subtitle s = new Subtitle(new Timestamp(0, 0, 1, 0), new Timestamp(1, 0, 2, 0));
        assertEquals("", s.getAllLines());
        s.addLine("a");
        s.addLine("b");
        assertEquals("3\n00:00:01,000 --> 01:00:02,000\na\nb\n\n", s.compile(3));
        assertEquals(3602, s.getEndTimeSeconds());
        // An empty line inside the text becomes a single space, so the cue has no blank line,
        // which would end it in SRT.
        assertEquals("a\n \nb", Subtitle.formatLine("a\r\n\r\nb"));
    }
}
