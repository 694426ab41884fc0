/*
 * Holds a list of subtitle cues parsed from SRT or ASS text and writes them back out as numbered
 * SRT-style text. The constructors choose the parser from either the ASS header line or the file
 * extension, and the accessors and mutators work on the same list that compile and save serialize.
 * Output is always encoded as UTF-8.
 */
package com.norvarex.app.sub;

import android.text.TextUtils;
import android.util.Log;

import com.norvarex.app.sub.obj.Subtitle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.InvalidPropertiesFormatException;
import java.util.List;
import java.util.Scanner;

import org.apache.commons.lang3.StringUtils;

public class SFile {

    /**
     * Stays null when the two-argument constructor gets a name ending in neither ".ass" nor
     * ".srt". getSizeSub reports that case as 0.
     */
    private List<Subtitle> subtitles;

    public SFile() {
        subtitles = new ArrayList<>();
    }

    public SFile(String noiDung) throws IOException {
        // ASS is recognised only by this exact Format line; any other text, including ASS files
        // with a different column list, goes to the SRT parser.
        if (noiDung.contains("Format: Layer, Start, End, Style, Actor, MarginL, MarginR, MarginV, Effect, Text")) {
            subtitles = parseAss(noiDung);
        } else {
            subtitles = parseSRT(noiDung);
        }
    }

    /**
     * The extension check is case-sensitive, so "movie.SRT" matches neither branch.
     */
    public SFile(String data, String name) throws IOException {
        if (name.endsWith(".ass")) {
            subtitles = parseAss(data);
        } else if (name.endsWith(".srt")) {
            subtitles = parseSRT(data);
        }
    }

    /**
     * Takes column positions from the Format line that directly follows "[Events]". After that
     * every remaining line, Comment lines included, is parsed as an event.
     */
    private List<Subtitle> parseAss(String data) {
        List<Subtitle> result = new ArrayList<>();
        try {
            Scanner scanner = new Scanner(data);
            boolean isEvent = false;
            int indexStart = -1, indexEnd = -1, indexText = -1;
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                if (StringUtils.equalsIgnoreCase(line, "[Events]") && !isEvent) {
                    String format = scanner.nextLine();
                    String[] keys = StringUtils.split(format, ",");
                    for (int index = 0; index < keys.length; index++) {
                        String key = keys[index].trim().toLowerCase();
                        switch (key) {
                            case "start":
                                indexStart = index;
                                break;
                            case "end":
                                indexEnd = index;
                                break;
                            case "text":
                                indexText = index;
                                break;
                        }
                    }
                    // Reads the first event line so that the isEvent block below handles it in the
                    // same pass.
                    line = scanner.nextLine();
                    isEvent = true;
                }
                if (isEvent) {
                    // StringUtils.split drops empty tokens, so ",," is padded to ",.," to keep the
                    // field positions. For example "a,,b" splits to [a, ., b], leaving b at index
                    // 2.
                    String[] datas = StringUtils.split(StringUtils.replace(line, ",,", ",.,"), ",");
                    Timestamp sTimestamp = new Timestamp();
                    sTimestamp.setData(datas[indexStart].trim());
                    Timestamp eTimeStamp = new Timestamp();
                    eTimeStamp.setData(datas[indexEnd].trim());
                    Subtitle subtitle = new Subtitle(sTimestamp, eTimeStamp);
                    String text = "";
                    // Joins every field from the Text column onward with commas, which restores
                    // commas that belong to the dialogue itself.
                    for (int i = indexText; i < datas.length; i++) {
                        text += datas[i] + ",";
                    }
                    subtitle.addLine(StringUtils.removeEnd(text, ","));
                    result.add(subtitle);
                }
            }
            scanner.close();
        } catch (Exception e) {
            // Any malformed line, such as a blank line or one with too few fields, ends parsing
            // here, and the cues collected so far are returned.
            Log.e("EXCEPTIONO NEEEEEEEEEE", e.getMessage());
        }
        return result;

    }

    /**
     * A cue starts at a line that contains " --> ", and the spaces are stripped from both
     * timestamps. The following non-empty lines become the cue text up to the next blank line.
     * Index-number lines are skipped because they have no arrow.
     */
    private List<Subtitle> parseSRT(String data) throws InvalidPropertiesFormatException {
        List<Subtitle> result = new ArrayList<>();
        Scanner scanner = new Scanner(data);

        while (scanner.hasNextLine()) {
            String line = scanner.nextLine();
            if (!TextUtils.isEmpty(line) && line.contains(" --> ")) {
                //Thời gian bắt đầu
                String[] times = line.split(" --> ");
                Timestamp start = new Timestamp(times[0].replace(" ", ""));
                //Thời gian kết thúc
                Timestamp end = new Timestamp(times[1].replace(" ", ""));
                Subtitle subtitle = new Subtitle(start, end);
                while (scanner.hasNextLine()) {
                    String datas = scanner.nextLine();
                    if (!TextUtils.isEmpty(datas)) {
                        subtitle.addLine(datas);
                    } else {
                        break;
                    }
                }
                result.add(subtitle);
            }
        }
        scanner.close();
        return result;
    }

    public void addSubtitle(Subtitle s) {
        subtitles.add(s);
    }

    public void clearSubtitles() {
        subtitles.clear();
    }

    /**
     * Numbers the cues from 1 in list order and joins each Subtitle.compile result, so removing a
     * cue renumbers all the cues after it.
     */
    public String compile() {
        String result = "";
        int line = 1;
        for (Subtitle s : subtitles) {
            result += s.compile(line);
            line++;
        }
        return result;
    }

    public int getSizeSub() {
        if (subtitles != null && subtitles.size() > 0) {
            return subtitles.size();
        }
        return 0;
    }

    /**
     * Returns null for an index at or past the end, but a negative index still reaches List.get,
     * which throws.
     */
    public Subtitle getSubtitle(int index) {
        if (index < subtitles.size()) {
            return subtitles.get(index);
        } else {
            return null;
        }
    }

    public List<Subtitle> getSubtitles() {
        return subtitles;
    }

    public void removeSubtitle(int index) {
        subtitles.remove(index);
    }

    public void removeSubtitle(Subtitle subtitle) {
        subtitles.remove(subtitle);
    }

    /**
     * Writes the compiled text as UTF-8, whatever charset the source file used.
     */
    public void save(File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(compile().getBytes(Charset.forName("UTF-8")));
        out.close();
    }

}
