package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.tinypinyin.android.asset.lexicons.a_2;

/**
 * Lexicon for China City Names.
 * <p />
 * This lexicon will load lexicon file "cncity.txt" from assets.
 */
public final class b extends a_2 {
  static volatile b c = null;

  public b(Context context) {
    super(context);
  }

  @Override
  protected String a() {
    return "cncity.txt";
  }

  public static b getInstance(Context context) {
    if (context == null) {
      throw new IllegalArgumentException("context == null");
    }
    // Double-checked locking; volatile c lets other threads see the fully loaded instance.
    // Contexts passed in later calls are ignored.
    if (c == null) {
      synchronized (b.class) {
        if (c == null) {
          c = new b(context);
        }
      }
    }
    return c;
  }
}
