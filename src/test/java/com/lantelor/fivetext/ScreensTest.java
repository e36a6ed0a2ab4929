/*
 * Checks the plainer screens reached from the home screen: the tutorial text, the root table
 * grouped by key, and the article drill with its accuracy rate and paging through
 * StringStatic.weizhanyuehua.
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private MainActivity main;

	@Before
	public void home() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void tutorialShowsItsText() {
		Ui.click(main, "基础教程");
		assertTrue(Ui.text(Ui.next(main, jczs.class), R.id.jczstext).contains("“经济”为XCIY"));
	}

	@Test
	public void rootTableGroupsRootsByKey() {
		Ui.click(main, "字根表");
		String[] lines = Ui.text(Ui.next(main, ZhigengActivity.class), R.id.zhigengtext).split("\n");
		// One line per key, 25 in all, in the order the keys first appear in the root table.
		assertEquals(25, lines.length);
		assertEquals("G：王 戋 五 一", lines[0]);
		assertEquals("X：纟 幺 弓 匕", lines[24]);
	}

	@Test
	public void articlePagesWrapAndRateTheTypedText() {
		Ui.click(main, "文章练习");
		WzlxActivity wz = Ui.next(main, WzlxActivity.class);
		String page = Ui.text(wz, R.id.wenzhan);
		assertEquals(StringStatic.weizhanyuehua[0], page);
		((EditText) wz.findViewById(R.id.yhwz)).setText(page.substring(0, 20) + "错" + page.substring(21, 30));
		Ui.click(wz, "正确率");
		// The rate is right characters times 100 over the page length in integer division; 29
		// right on a 300-character page would give 9%.
		assertEquals("正确率/完成率" + 29 * 100 / page.length() + "%", Ui.text(wz, R.id.zqlwcl));

		for (int i = 1; i < StringStatic.weizhanyuehua.length; i++) {
			Ui.click(wz, "下一页");
			assertEquals(StringStatic.weizhanyuehua[i], Ui.text(wz, R.id.wenzhan));
		}
		// Going past the last page wraps back to page one and shows a toast.
		Ui.click(wz, "下一页");
		assertEquals(page, Ui.text(wz, R.id.wenzhan));
		assertEquals("已经返回第一页", ShadowToast.getTextOfLatestToast());
	}
}
