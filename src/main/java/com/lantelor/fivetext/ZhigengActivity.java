/*
 * Builds the root table text by grouping each StringStatic.zhigengarr entry under the key after
 * its @@@ separator, then shows one line per key in a single TextView.
 */
package com.lantelor.fivetext;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.example.fivetext.R;

import java.util.LinkedHashMap;

/**
 * Root table: the roots of StringStatic.zhigengarr, one line a key.
 */
public class ZhigengActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zhigeng);
		// The keys keep the order in which they first appear in the table.
		LinkedHashMap<String, String> keys = new LinkedHashMap<String, String>();
		for (String str : StringStatic.zhigengarr) {
			// Entries have the form root@@@key, so an entry without @@@ throws here at index 1; a
			// root goes to index 0 and its key to index 1.
			String key = str.split("@@@")[1];
			// A later root for a key already seen is appended after a space, so G collects "王 戋 五
			// 一" in table order.
			String roots = keys.containsKey(key) ? keys.get(key) + " " : "";
			keys.put(key, roots + str.split("@@@")[0]);
		}
		String text = "";
		for (String key : keys.keySet()) {
			// Each line uses a full-width colon and ends with a newline, so the text also ends
			// with a newline.
			text += key + "：" + keys.get(key) + "\n";
		}
		((TextView) findViewById(R.id.zhigengtext)).setText(text);
	}
}
