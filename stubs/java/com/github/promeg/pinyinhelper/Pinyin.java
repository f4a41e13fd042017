// Stand-in for TinyPinyin's Pinyin entry point: keeps the configured user dictionaries and converts text with them, other characters through pinyin4j.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pinyin {
    private static volatile Config config = new Config();

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        Pinyin.config = config == null ? new Config() : config;
    }

    /** Upper-case pinyin of each character joined by separator; dictionary words (longest first) use their own readings. */
    public static String toPinyin(String str, String separator) {
        if (str == null) {
            return null;
        }
        List<String> out = new ArrayList<>();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int len = 0;
            for (PinyinMapDict dict : config.dicts) {
                Map<String, String[]> map = dict.mapping();
                for (Map.Entry<String, String[]> e : map == null ? new ArrayList<Map.Entry<String, String[]>>() : map.entrySet()) {
                    if (e.getKey().length() > len && str.startsWith(e.getKey(), i)) {
                        word = e.getValue();
                        len = e.getKey().length();
                    }
                }
            }
            if (word != null) {
                for (String s : word) {
                    out.add(s.toUpperCase());
                }
                i += len;
            } else {
                out.add(toPinyin(str.charAt(i++)));
            }
        }
        return String.join(separator == null ? "" : separator, out);
    }

    public static String toPinyin(char c) {
        // TinyPinyin reads its own table and only for characters from 0x4E00 to 0x9FA5, but this
        // stub passes every char from 0x3400 up to pinyin4j and takes its first reading, which may
        // differ.
        String[] readings = c >= 0x3400 ? PinyinHelper.toHanyuPinyinStringArray(c) : null;
        return readings != null && readings.length > 0 ? readings[0].replaceAll("[^a-z]", "").toUpperCase() : String.valueOf(c);
    }

    public static final class Config {
        private final List<PinyinMapDict> dicts = new ArrayList<>();

        private Config() {
        }

        public Config with(PinyinMapDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}
