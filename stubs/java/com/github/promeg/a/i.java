// Stand-in for TinyPinyin's obfuscated asset-lexicon base (com.github.promeg.a.i): a PinyinMapDict loaded by its subclass.
package com.github.promeg.a;

import com.github.promeg.pinyinhelper.PinyinMapDict;

public abstract class i extends PinyinMapDict {
}
