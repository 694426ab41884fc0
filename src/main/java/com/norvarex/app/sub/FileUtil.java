/*
 * Static file helpers for subtitles: download a URL to a file, delete directory trees, pull
 * .srt/.ass entries out of a zip, and read a subtitle file as text. stringFromSubFile picks the
 * charset first with UniversalDetector and otherwise with LanguageEncodeUtil. It then hands that
 * charset to readFile, so callers get a decoded String whatever the source encoding. unzipSubtitle
 * relies on LanguageEncodeUtil.isSupportTypeSubtitle to decide which zip entries are kept.
 */
package com.norvarex.app.sub;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.mozilla.universalchardet.UniversalDetector;

public class FileUtil {

    /**
     * Recursive delete that works depth-first: children are removed before their parent, because
     * File.delete fails on a directory that is not empty.
     */
    public static void deleteDir(File directory) {
        if (directory.isDirectory()) {
            String[] children = directory.list();
            for (String child : children) {
                deleteDir(new File(directory, child));
            }
        }
        directory.delete();
    }

    /**
     * Copies the URL stream into outputFile in 1024-byte chunks. Any exception is printed and
     * swallowed, and outputFile is returned either way, so the return value alone does not show
     * whether the download succeeded.
     */
    public static File downloadFile(String url, File outputFile) {
        try {
            URL u = new URL(url);
            u.openConnection().connect();
            // đường dẫn sẽ đưa file mới tải về
            InputStream input = new BufferedInputStream(u.openStream());
            OutputStream output = new FileOutputStream(outputFile);

            byte data[] = new byte[1024];
            int count;

            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            output.flush();

            output.close();
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputFile;
    }

    /**
     * Khởi tạo kích thước bộ đệm giải nén
     */
    private static final int BUFFER_SIZE = 4096;

    /**
     * Reads the current zip entry until the stream returns -1 for that entry, and writes the bytes
     * to outFilename. The finally block closes the output file even if a read fails.
     */
    private static void extractFile(ZipInputStream in, String outFilename) throws IOException {
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(outFilename));
        byte[] buffer = new byte[BUFFER_SIZE];
        int read = 0;
        try {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
        }
    }

    /**
     * Rebuilds the text line by line with "\n" after each line, so CRLF endings become LF and the
     * result always ends with a newline. Read errors are printed and whatever text was read so far
     * is returned.
     */
    private static String readFile(String path, String encoding) {
        StringBuilder stringBuilder = new StringBuilder();

        try {
            File file = new File(path);

            BufferedReader fReader;
            // A null or empty encoding, such as the "" that getEncodingType returns for an unknown
            // language, falls back to the platform default charset.
            if (encoding == null || encoding.isEmpty())
                fReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            else {
                fReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
            }
            String line;
            while ((line = fReader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
            fReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Detection needs two passes over the file. The first pass feeds bytes to the detector until
     * it has seen enough, and the second pass reads the file again with the charset it chose.
     */
    public static String stringFromSubFile(String path, String lang) throws Exception {
        byte[] buf = new byte[BUFFER_SIZE];
        FileInputStream fis = new FileInputStream(path);
        UniversalDetector detector = new UniversalDetector(null);

        int nread;
        // Feeding stops as soon as the detector is confident, so large files need not be scanned
        // to the end.
        while ((nread = fis.read(buf)) > 0 && !detector.isDone()) {
            detector.handleData(buf, 0, nread);
        }
        fis.close();
        detector.dataEnd();

        String encoding = detector.getDetectedCharset();
        detector.reset();
        // A detected charset wins over the language hint. The hint is used only when detection
        // gives null, for example lang "Greek" gives "ISO-8859-7".
        if (encoding != null) {
            return readFile(path, encoding);
        }
        return readFile(path, LanguageEncodeUtil.getEncodingType(lang));

    }

    /**
     * Extracts the subtitle entries of zip src into des. When name is non-empty every kept entry
     * is written to that same file name, so a later entry overwrites an earlier one.
     */
    public static void unzipSubtitle(File src, File des, String name) throws Exception {
        File dirFolder = new File(des.getPath());
        if (!dirFolder.exists()) {
            // mkdir creates only the last directory level, so the parent of des must already
            // exist.
            dirFolder.mkdir();
        }
        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(src)));
        ZipEntry entry = zipInputStream.getNextEntry();

        while (entry != null) {
            // bỏ qua các file không phải phụ đề
            if (!LanguageEncodeUtil.isSupportTypeSubtitle(entry.getName())) {
                entry = zipInputStream.getNextEntry();
                continue;
            }
            String filePath = entry.getName();
            if (!TextUtils.isEmpty(name)) {
                filePath = name;
            }
            filePath = des + File.separator + filePath;
            // bỏ qua các entry trỏ ra ngoài thư mục đích
            if (!new File(filePath).getCanonicalPath().startsWith(des.getCanonicalPath() + File.separator)) {
                entry = zipInputStream.getNextEntry();
                continue;
            }
            if (!entry.isDirectory()) {
                extractFile(zipInputStream, filePath);
            } else {
                File dir = new File(filePath);
                dir.mkdir();
            }
            zipInputStream.closeEntry();
            if (LanguageEncodeUtil.isSupportTypeSubtitle(entry.getName()))
                entry = zipInputStream.getNextEntry();
            else
                break;
        }
        zipInputStream.close();

    }

}
