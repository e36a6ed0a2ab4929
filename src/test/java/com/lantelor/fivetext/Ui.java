/*
 * Test helpers that share Robolectric's record of started activities: views are found by button
 * label, clicked, and read, and the screen an activity launched is built from the intent it sent.
 * ShowToast's static flag can also be reset between tests.
 */
package com.lantelor.fivetext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** Finds views by their text and follows the screens that an activity starts. */
class Ui {
	/**
	 * Searches depth-first from v and returns the first Button whose text equals text, or null if
	 * there is none, so click throws NullPointerException when a label is missing.
	 */
	static View byText(View v, String text) {
		// Only Buttons match; a plain TextView with the same text is skipped.
		if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = byText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void click(Activity a, String text) {
		byText(a.getWindow().getDecorView(), text).performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Starts the screen that a last started, as Android would. */
	static <T extends Activity> T next(Activity a, Class<T> type) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		// Fails when the activity started some other screen; the intent is also used up, so each
		// call sees the next one started.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets ShowToast show again, whatever an earlier test showed. */
	static void toastsAllowed() throws Exception {
		// isshow is a private static field, so it is set through reflection with a null target.
		Field isshow = ShowToast.class.getDeclaredField("isshow");
		isshow.setAccessible(true);
		isshow.setBoolean(null, false);
	}
}
