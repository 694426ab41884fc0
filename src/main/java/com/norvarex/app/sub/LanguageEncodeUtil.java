/*
 * Maps subtitle languages to legacy charsets and recognises the subtitle file types the zip
 * extractor accepts. FileUtil uses getEncodingType as the fallback when charset detection fails,
 * and isSupportTypeSubtitle to filter zip entries.
 */
package com.norvarex.app.sub;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class LanguageEncodeUtil {

    /**
     * langs and encodingTypes are parallel lists of 36 entries matched by index, e.g. "Greek" at
     * index 15 maps to "ISO-8859-7"; keep both the same length and order.
     */
    private static final List<String> langs = Arrays.asList(
            "Arabic|Vietnamese|Dutch|Italian|German|Esperanto|Danish|Finnish|Norwegian|Estonian|Greenlandic|Latvian|Lithuanian|Russian|Bulgarian|Greek|French|Spanish|Swedish|Portuguese|Icelandic|Brazillian Portuguese|Romanian|Albanian|Czech|Hungarian|Polish|Serbian|Slovak|Slovenian|Macedonian|Turkish|Hebrew|Japanese|Korean|Thai".split("\\|")
    );

    private static final List<String> encodingTypes = Arrays.asList(
            "Windows-1256|Windows-1258|ISO-8859-3|ISO-8859-3|ISO-8859-3|ISO-8859-3|ISO-8859-4|ISO-8859-4|ISO-8859-4|ISO-8859-4|ISO-8859-4|ISO-8859-4|ISO-8859-4|ISO-8859-5|ISO-8859-5|ISO-8859-7|ISO-8859-9|ISO-8859-9|ISO-8859-9|ISO-8859-9|ISO-8859-15|ISO-8859-15|Windows-1250|Windows-1250|Windows-1250|Windows-1250|Windows-1250|Windows-1250|Windows-1250|Windows-1250|Windows-1251|Windows-1254|Windows-1255|Windows-932|Windows-949|ISO-8859-11".split("\\|")
    );

    /**
     * Looks up lang by exact, case-sensitive match in langs and returns the charset at the same
     * index. For example "Vietnamese" gives "Windows-1258", while "vietnamese", null or any
     * unlisted name gives "".
     */
    public static String getEncodingType(String lang) {
        if (!TextUtils.isEmpty(lang)) {
            int index = langs.indexOf(lang);
            if (index > -1) {
                return encodingTypes.get(index);
            }
        }
        return "";
    }

    /**
     * Returns the first entry of langs, in list order, that appears case-sensitively in the file
     * name. For example "ep1.Thai.srt" gives "Thai", and a name with no match gives lowercase
     * "english".
     */
    public static String getLangFromNameFile(String filename) {
        for (String lang : langs) {
            if (filename.contains(lang)) {
                return lang;
            }
        }
        return "english";
    }

    private static final List<String> listTypeSubtitle = Arrays.asList(
            ".srt|.ass".split("\\|")
    );

    /**
     * Case-insensitive suffix test, so "EP01.SRT" and "a.Ass" are accepted, while null, empty and
     * other extensions such as ".vtt" are rejected.
     */
    public static boolean isSupportTypeSubtitle(String name) {
        if (!TextUtils.isEmpty(name)) {
            for (String item : listTypeSubtitle) {
                if (name.toLowerCase().endsWith(item.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

}
