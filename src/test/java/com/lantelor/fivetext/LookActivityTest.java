/*
 * Drives the code lookup screen as a user would: it opens the screen from the home screen, types
 * into the query field, presses 查询 and reads the result view. The tests cover table hits, phrase
 * codes built by rule, and blank or unknown input.
 */
package com.lantelor.fivetext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.fivetext.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LookActivityTest {
	private LookActivity look;

	@Before
	public void open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Ui.click(main, "编码查询");
		look = Ui.next(main, LookActivity.class);
	}

	/**
	 * Replaces the query text on each call, so several lookups in one test run one after another
	 * on the same screen.
	 */
	private String look(String text) {
		((EditText) look.findViewById(R.id.chaixunzhi)).setText(text);
		Ui.click(look, "查询");
		return Ui.text(look, R.id.jieguo);
	}

	@Test
	public void tablesGiveTheirCodes() {
		assertTrue(look("的").contains("\"的\"的五笔码为：RQYY"));
		// A lookup that succeeds also saves the character and its code to the allnewword
		// preferences as text@@@CODE!@#, the form the word-book drill reads.
		assertEquals("的@@@RQYY!@#", RuntimeEnvironment.getApplication().getSharedPreferences("allnewword", 0).getString("allnewword", ""));
		assertTrue(look("经济").contains("\"经济\"的五笔码为：XCIY"));
		assertTrue(look("戋").contains("\"戋\"的五笔码为：G"));
	}

	@Test
	public void unknownPhrasesGetCodesByTheRules() {
		assertTrue(look("的一").contains("的可能五笔码为:RQGG"));
		assertTrue(look("的一是").contains("的可能五笔码为:RGJG"));
		assertTrue(look("的一是在人").contains("的可能五笔码为:RGJW"));
		// A character with no known code still yields a partial code for the phrase, here only
		// three letters.
		assertTrue(look("的龘").contains("的可能五笔码为:RQZ"));
	}

	@Test
	public void otherInputs() {
		assertEquals("查询结果:很遗憾，找不到结果！", look("龘"));
		assertEquals("请在上方的文本档中输入要查询的字", look(" "));
		assertEquals("请在上方的文本档中输入要查询的字", look(""));
		assertTrue(look("好久不见").contains("*####*"));
	}
}
