/*
 * Keeps the word book as an in-memory list, loaded from the "allnewword" preference as one string
 * with every entry followed by "!@#". Each add or remove writes the whole list back, and entries
 * are matched with equals.
 */
package com.lantelor.fivetext;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;

public class NewWord {
	private Context con;

	private ArrayList<String> allnewword = new ArrayList<String>();

	public NewWord(Context con) {
		this.con = con;
		SharedPreferences spf = this.con.getSharedPreferences("allnewword", Context.MODE_PRIVATE);
		String str = spf.getString("allnewword", "");
		// An empty stored string leaves the list empty.
		if (str.length() == 0) {
			return;
		}
		String[] all = str.split("!@#");
		for (String is : all) {
			allnewword.add(is);
		}
	}

	public boolean isExist(String c) {
		for (String lt : allnewword) {
			if (lt.equals(c)) {
				return true;
			}
		}
		return false;
	}

	public String getAll() {
		String newword = "";
		for (String str : allnewword) {
			// Example: entries a and b give "a!@#b!@#"; split drops the trailing empty piece, so
			// loading gives back a and b.
			newword += str + "!@#";
		}
		return newword;
	}

	public String getAnewWord() {
		String newword;
		if (allnewword.size() == 0) {
			return "";
		}
		int son = (int) (Math.random() * allnewword.size());
		newword = allnewword.get(son);
		return newword;
	}

	public void add(String str) {
		// Duplicates are not checked here; callers test isExist first.
		allnewword.add(str);
		save(allnewword);
	}

	public void remove(String str) {
		if (isExist(str)) {
			// ArrayList.remove(Object) drops only the first equal entry.
			allnewword.remove(str);
			save(allnewword);
		}

	}

	private void save(ArrayList<String> all) {
		String newword = "";
		for (String str : all) {
			newword += str + "!@#";
		}
		SharedPreferences spf = con.getSharedPreferences("allnewword", Context.MODE_PRIVATE);
		Editor edi = spf.edit();
		edi.putString("allnewword", newword);
		// commit writes the preference synchronously before returning.
		edi.commit();
	}
}
