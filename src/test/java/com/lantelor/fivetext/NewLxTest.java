/*
 * Runs each typing drill through NewLx from its home-screen button and checks the behaviour the
 * drills share. Right codes advance the drill and raise the speed, and the input is capped and
 * edited by the tool buttons. Hint and answer add the item to the word book in the allnewword
 * preferences, and the word-book drill reads back what the lookup screen saved. The timer thread
 * must end when the drill closes.
 */
package com.lantelor.fivetext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.fivetext.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewLxTest {
	private MainActivity main;

	@Before
	public void home() throws Exception {
		// ShowToast keeps a static flag from one test to the next; resetting it lets the empty
		// word-book toast appear.
		Ui.toastsAllowed();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private NewLx drill(String button) {
		Ui.click(main, button);
		return Ui.next(main, NewLx.class);
	}

	private static String code(String[] table, String shown) {
		for (String entry : table) {
			if (entry.split("@@@")[0].equals(shown)) {
				return entry.split("@@@")[1];
			}
		}
		throw new AssertionError(shown + " is not in the table");
	}

	/**
	 * Each letter clicks the on-screen key button labelled with it, one click per character.
	 */
	private static void type(NewLx nx, String letters) {
		for (char c : letters.toCharArray()) {
			Ui.click(nx, String.valueOf(c));
		}
	}

	private static String book() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("allnewword", 0).getString("allnewword", "");
	}

	/** Right answers per second, as the drill shows them. */
	private static float speed(NewLx nx) {
		return Float.parseFloat(Ui.text(nx, R.id.newlx_tv_speed).replace("/s", ""));
	}

	/**
	 * The add and remove icon states are told apart only by the colour of one pixel.
	 */
	private static int icon(NewLx nx) {
		return ((BitmapDrawable) ((ImageView) nx.findViewById(R.id.newlx_iv_add_remove)).getDrawable()).getBitmap().getPixel(1, 1);
	}

	/** The threads that run a drill's timer now. */
	private static Set<Thread> timers() {
		Set<Thread> found = new HashSet<Thread>();
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement e : t.getValue()) {
				// A thread counts while any frame on its stack is NewLx.run, so a timer is found
				// only while that method is running.
				if (e.getClassName().equals(NewLx.class.getName()) && e.getMethodName().equals("run")) {
					found.add(t.getKey());
				}
			}
		}
		return found;
	}

	@Test
	public void eachDrillShowsItsTableAndCountsRightCodes() {
		String[] buttons = { "字根练习", "一级简码", "二级简码", "混合练习", "进阶练习", "词组练习" };
		// Listed in the same order as the buttons; 生词本 is left out because its table is the word
		// book.
		String[][] tables = { StringStatic.zhigengarr, StringStatic.yj, StringStatic.erj, StringStatic.textarr,
				MoreString.textarr, StringStatic.chizhu };
		for (int i = 0; i < buttons.length; i++) {
			NewLx nx = drill(buttons[i]);
			String shown = Ui.text(nx, R.id.tv_zhi);
			String code = code(tables[i], shown);
			// The input hint gives the code's letter count, so for a four-letter code it is "4".
			assertEquals(code.length() + "", ((android.widget.TextView) nx.findViewById(R.id.newlx_tv_yonghu)).getHint());
			type(nx, code);
			// A full right code clears the input, raises the speed above zero and shows a new item
			// from the same table.
			assertEquals("", Ui.text(nx, R.id.newlx_tv_yonghu));
			assertTrue(speed(nx) > 0);
			code(tables[i], Ui.text(nx, R.id.tv_zhi));
		}
	}

	@Test
	public void wordBookDrillDrawsWhatTheLookupAdded() {
		// With an empty book, a toast appears and the tools and the icon do nothing: the prompt
		// and the book both stay empty.
		NewLx empty = drill("生词本");
		assertEquals("你还没有添加任何生词呢！", ShadowToast.getTextOfLatestToast());
		Ui.click(empty, "提示");
		Ui.click(empty, "答案");
		empty.findViewById(R.id.newlx_iv_add_remove).performClick();
		assertEquals("", Ui.text(empty, R.id.newlx_tv_prompt));
		assertEquals("", book());

		Ui.click(main, "编码查询");
		LookActivity look = Ui.next(main, LookActivity.class);
		((EditText) look.findViewById(R.id.chaixunzhi)).setText("的");
		Ui.click(look, "查询");
		// The lookup saved 的, so the word-book drill has only that entry and shows it again after
		// a right answer.
		NewLx nx = drill("生词本");
		assertEquals("的", Ui.text(nx, R.id.tv_zhi));
		type(nx, "RQYY");
		assertTrue(speed(nx) > 0);
		assertEquals("的", Ui.text(nx, R.id.tv_zhi));
	}

	@Test
	public void toolsEditInputAndKeepTheWordBook() {
		NewLx nx = drill("进阶练习");
		String shown = Ui.text(nx, R.id.tv_zhi);
		String code = code(MoreString.textarr, shown);
		int out = icon(nx);

		Ui.click(nx, "删除");
		assertEquals("", Ui.text(nx, R.id.newlx_tv_yonghu));
		// Picks a letter that is not the code's first, so the typed input can never match.
		String wrong = code.startsWith("A") ? "B" : "A";
		type(nx, wrong + wrong + wrong + wrong + wrong + wrong + wrong);
		// Input stops at six letters, so the seventh press is dropped.
		assertEquals(wrong + wrong + wrong + wrong + wrong + wrong, Ui.text(nx, R.id.newlx_tv_yonghu));
		Ui.click(nx, "删除");
		assertEquals(wrong + wrong + wrong + wrong + wrong, Ui.text(nx, R.id.newlx_tv_yonghu));

		Ui.click(nx, "提示");
		assertTrue(Ui.text(nx, R.id.newlx_tv_prompt).endsWith("的第一个字母是：" + code.charAt(0)));
		// Showing the answer also adds the item to the word book and changes the icon.
		Ui.click(nx, "答案");
		assertEquals("\"" + shown + "\"：" + code, Ui.text(nx, R.id.newlx_tv_prompt));
		assertEquals(shown + "@@@" + code + "!@#", book());
		int in = icon(nx);
		assertTrue(in != out);

		// The icon takes the current item out of the book and puts it back, and the icon image
		// follows each change.
		nx.findViewById(R.id.newlx_iv_add_remove).performClick();
		assertEquals("", book());
		assertEquals(out, icon(nx));
		nx.findViewById(R.id.newlx_iv_add_remove).performClick();
		assertEquals(shown + "@@@" + code + "!@#", book());
		assertEquals(in, icon(nx));

		// Moving to a new item clears both the input and the prompt.
		Ui.click(nx, "换一个");
		assertEquals("", Ui.text(nx, R.id.newlx_tv_yonghu));
		assertEquals("", Ui.text(nx, R.id.newlx_tv_prompt));
		shown = Ui.text(nx, R.id.tv_zhi);
		// Passes add a button whose text is the whole code in lower case, after which the input is
		// still empty.
		Button lower = new Button(nx);
		lower.setText(code(MoreString.textarr, shown).toLowerCase());
		nx.add(lower);
		assertEquals("", Ui.text(nx, R.id.newlx_tv_yonghu));
	}

	@Test
	public void closingTheDrillStopsItsTimer() throws Exception {
		Set<Thread> before = timers();
		Ui.click(main, "字根练习");
		ActivityController<NewLx> drill = Robolectric.buildActivity(NewLx.class, shadowOf(main).getNextStartedActivity()).setup();
		// Gives the timer thread time to start before the threads are listed.
		Thread.sleep(100);
		Set<Thread> opened = timers();
		opened.removeAll(before);
		// Opening one drill starts exactly one new timer thread.
		assertEquals(1, opened.size());
		Ui.click(drill.get(), "返回");
		// After the full shutdown lifecycle the timer thread must end, within two seconds at most.
		drill.pause().stop().destroy();
		Thread timer = opened.iterator().next();
		timer.join(2000);
		assertFalse(timer.isAlive());
	}

	@Test
	public void supportToastsAndHelpOpens() {
		NewLx nx = drill("字根练习");
		nx.findViewById(R.id.newlx_tv_money).performClick();
		assertEquals("感谢您的支持，选择一款喜欢的软件吧", ShadowToast.getTextOfLatestToast());
		Ui.click(nx, "帮助");
		// The help screen opened from the drill must mention the 删除 tool.
		assertTrue(Ui.text(Ui.next(nx, HelpActivity.class), R.id.helptext).contains("删除"));
	}
}
