/*
 * Checks loading subtitles from local files. It covers file names taken from paths, SRT files in
 * UTF-8 and ASCII, ZIP archives unpacked into a cache folder, and null results for unsupported,
 * missing or empty paths. It also checks the unzip helper and the mapping from language names to
 * charsets.
 */
package com.norvarex.app.sub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SSUtilsTest {
    private static final String VI = "1\n00:00:02,000 --> 00:00:04,000\nCông ty muốn lấy cả thung lũng, họ phải đào qua chúng ta.\n";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds a ZIP from name and content pairs, so the entry array must have an even length.
     * Contents are stored as UTF-8.
     */
    private File zip(String name, String... entries) throws IOException {
        File f = tmp.newFile(name);
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
            for (int i = 0; i < entries.length; i += 2) {
                z.putNextEntry(new ZipEntry(entries[i]));
                z.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
        }
        return f;
    }

    @Test
    public void extractFileName() {
        assertEquals("movie.en.srt", SSUtils.extractFileName("C:\\subs\\movie.en.srt"));
        assertEquals("Film.Vietnamese.srt", SSUtils.extractFileName("/sdcard/Download/Film.Vietnamese.srt"));
        // A path that ends in a separator has no name after it and is returned whole.
        assertEquals("dir/", SSUtils.extractFileName("dir/"));
    }

    @Test
    public void localSubtitleFileOrZip() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File srt = tmp.newFile("Film.Vietnamese.srt");
        Files.write(srt.toPath(), VI.getBytes(StandardCharsets.UTF_8));
        assertEquals("Công ty muốn lấy cả thung lũng, họ phải đào qua chúng ta.",
                SSUtils.hanldeLoadLocalFile(ctx, srt.getPath()).getSubtitle(0).getAllLines());

        File es = tmp.newFile("Film.Spanish.srt");
        Files.write(es.toPath(), "1\n00:00:02,000 --> 00:00:04,000\nHola\n".getBytes(StandardCharsets.US_ASCII));
        assertEquals("Hola", SSUtils.hanldeLoadLocalFile(ctx, es.getPath()).getSubtitle(0).getAllLines());
        // Counts this process's open file descriptors. Twenty more loads must add fewer than ten,
        // so each load has to close its file.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) SSUtils.hanldeLoadLocalFile(ctx, es.getPath());
        assertTrue("file handles left open", new File("/proc/self/fd").list().length < open + 10);

        // The archive holds a non-subtitle entry, a subtitle entry whose name starts with '..',
        // and the expected subtitle.
        File z = zip("Film.Vietnamese.zip", "readme.txt", "x", "../evil.srt", VI, "Film.Vietnamese.srt", VI);
        SFile f = SSUtils.hanldeLoadLocalFile(ctx, z.getPath());
        assertEquals("Công ty muốn lấy cả thung lũng, họ phải đào qua chúng ta.", f.getSubtitle(0).getAllLines());
        // Exactly one file ends up in folder_s under the cache directory, and nothing is written
        // beside it as evil.srt.
        assertArrayEquals(new String[]{"Film.Vietnamese.srt"}, new File(ctx.getCacheDir(), "folder_s").list());
        assertFalse(new File(ctx.getCacheDir(), "evil.srt").exists());

        // A wrong extension, a path that doesn't exist and an empty path all give null instead of
        // an exception.
        assertNull(SSUtils.hanldeLoadLocalFile(ctx, tmp.newFile("notes.txt").getPath()));
        assertNull(SSUtils.hanldeLoadLocalFile(ctx, new File(tmp.getRoot(), "gone.srt").getPath()));
        assertNull(SSUtils.hanldeLoadLocalFile(ctx, ""));
    }

    @Test
    public void unzipSubtitleKeepsOnlySubtitlesUnderTheGivenName() throws Exception {
        File out = new File(tmp.getRoot(), "out");
        // Two of the three entries are subtitles, matched by extension regardless of case. Both
        // are written under the one given name, so the later one, b.ASS, is what remains.
        FileUtil.unzipSubtitle(zip("s.zip", "a.srt", "A", "notes.txt", "N", "b.ASS", "B"), out, "one.srt");
        assertArrayEquals(new String[]{"one.srt"}, out.list());
        assertEquals("B", new String(Files.readAllBytes(new File(out, "one.srt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void languageEncodingAndSubtitleTypes() {
        assertEquals("ISO-8859-7", LanguageEncodeUtil.getEncodingType("Greek"));
        assertEquals("Windows-1258", LanguageEncodeUtil.getEncodingType("Vietnamese"));
        assertEquals("ISO-8859-11", LanguageEncodeUtil.getEncodingType("Thai"));
        // Language names must match exactly, capital letter included; lower case and null both
        // give an empty string.
        assertEquals("", LanguageEncodeUtil.getEncodingType("greek"));
        assertEquals("", LanguageEncodeUtil.getEncodingType(null));
        // From 'Brazillian Portuguese' only the last word is kept, and the code 'en' becomes
        // lower-case 'english'.
        assertEquals("Portuguese", LanguageEncodeUtil.getLangFromNameFile("Film.Brazillian Portuguese.srt"));
        assertEquals("english", LanguageEncodeUtil.getLangFromNameFile("Film.en.srt"));
        assertTrue(LanguageEncodeUtil.isSupportTypeSubtitle("A.SRT"));
        assertTrue(LanguageEncodeUtil.isSupportTypeSubtitle("a.ass"));
        assertFalse(LanguageEncodeUtil.isSupportTypeSubtitle("a.sub"));
        assertFalse(LanguageEncodeUtil.isSupportTypeSubtitle(null));
    }
}
