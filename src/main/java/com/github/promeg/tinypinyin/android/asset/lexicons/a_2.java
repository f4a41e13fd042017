/*
 * Builds a word-to-syllables map from an app asset once, in the constructor, and mapping() returns
 * that same map. a() names the asset and is called from this constructor, before subclass fields
 * are set.
 */
package com.github.promeg.tinypinyin.android.asset.lexicons;

import android.content.Context;

import com.github.promeg.a.i;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public abstract class a_2 extends i {
  final Context a;
  final Map<String, String[]> b;

  public a_2(Context context) {
    a = context.getApplicationContext();
    b = new HashMap<String, String[]>();
    b();
  }

  @Override
  public Map<String, String[]> mapping() {
    return b;
  }

  // Each line of the asset holds "pin'yin word"; the word maps to its split syllables.
  private void b() {
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new InputStreamReader(a.getAssets().open(a())));
      for (String line; (line = reader.readLine()) != null; ) {
        // Lines without exactly two whitespace-separated tokens are skipped; a repeated word keeps
        // the syllables from its last line.
        final String[] keyValue = line.split("\\s+");
        if (keyValue != null && keyValue.length == 2) {
          final String[] pinyinArray = keyValue[0].split("'");
          b.put(keyValue[1], pinyinArray);
        }
      }
    } catch (IOException e) {
      // On a read error the map keeps whatever lines were read before it.
      e.printStackTrace();
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  protected abstract String a();
}
