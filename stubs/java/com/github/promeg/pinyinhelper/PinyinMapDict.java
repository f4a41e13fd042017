// Stand-in for TinyPinyin's PinyinMapDict: a user dictionary mapping words to their pinyin syllables.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public abstract class PinyinMapDict {
    public abstract Map<String, String[]> mapping();
}
