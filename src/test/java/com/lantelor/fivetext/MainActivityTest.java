/*
 * Checks the home screen under Robolectric: its launch as the manifest's launcher, a full-screen
 * stock background, the buttons that start each drill or screen, and picking, saving, resetting
 * and failing to load a background image. The tests also check the double back press that exits. A
 * stored background URI in the msg preferences links the tests to later launches.
 */
package com.lantelor.fivetext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.example.fivetext.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	/**
	 * The tests tell the stock background from a picked image by the pixel at (1,1): the stock
	 * image has this colour, and a picked image reads 0 there under Robolectric.
	 */
	private static final int STOCK = 0xFFF5EBD7;

	/** An image that can't be read, as a deleted or unreadable picture is on a device. */
	@Implements(MediaStore.Images.Media.class)
	public static class UnreadableImages {
		@Implementation
		protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws FileNotFoundException {
			throw new FileNotFoundException(uri.toString());
		}
	}

	/**
	 * Asserts that the package's launch intent really names MainActivity before it builds the
	 * activity from that intent, so the test also checks the manifest entry.
	 */
	private MainActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/**
	 * The cast fails if the background view holds any drawable other than a BitmapDrawable.
	 */
	private static Bitmap back(Activity a) {
		return ((BitmapDrawable) ((android.widget.ImageView) a.findViewById(R.id.iv_main_back)).getDrawable()).getBitmap();
	}

	/**
	 * Gives null when no background URI has ever been saved.
	 */
	private static String savedUri() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("msg", 0).getString("uri", null);
	}

	@Test
	public void startShowsStockBackgroundFullScreen() {
		MainActivity main = launch();
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The stock background is scaled to the display width.
		assertEquals(main.getWindowManager().getDefaultDisplay().getWidth(), back(main).getWidth());
		assertEquals(STOCK, back(main).getPixel(1, 1));
	}

	@Test
	public void homeButtonsOpenTheirScreens() {
		MainActivity main = launch();
		String[] drills = { "字根练习", "一级简码", "二级简码", "混合练习", "进阶练习", "生词本", "词组练习" };
		// The StringStatic.jibie values that each button sets before NewLx starts; value 3 is
		// never set by these buttons, so a value is not the button's index.
		int[] jibie = { 0, 1, 2, 4, 5, 6, 7 };
		for (int i = 0; i < drills.length; i++) {
			Ui.click(main, drills[i]);
			// getNextStartedActivity removes the intent it returns, so each pass of the loop sees
			// only the screen its own click started.
			assertEquals(NewLx.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			assertEquals(jibie[i], StringStatic.jibie);
		}
		String[] others = { "文章练习", "基础教程", "字根表", "编码查询" };
		Class<?>[] screens = { WzlxActivity.class, jczs.class, ZhigengActivity.class, LookActivity.class };
		for (int i = 0; i < others.length; i++) {
			Ui.click(main, others[i]);
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void pickedBackgroundIsShownSavedAndKept() {
		MainActivity main = launch();
		// Menu item 1 opens the background settings screen.
		main.onOptionsItemSelected(new RoboMenuItem(1));
		SetBackBitmapActivity set = Ui.next(main, SetBackBitmapActivity.class);
		Ui.click(set, "选择背景图片");
		// Choosing a picture finishes the settings screen, and the ACTION_PICK request is started
		// from MainActivity, so its result comes back to MainActivity.
		assertTrue(set.isFinishing());
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());

		Uri uri = Uri.parse("content://media/external/images/media/7");
		// receiveResult delivers the pick to MainActivity's onActivityResult, which saves the URI
		// and shows the image scaled to the display height.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(uri.toString(), savedUri());
		assertEquals(main.getWindowManager().getDefaultDisplay().getHeight(), back(main).getHeight());
		assertEquals(0, back(main).getPixel(1, 1));

		// A cancelled pick brings no data and keeps the picked image.
		main.chooseback();
		// A cancelled pick has a null data intent, and the saved URI and the image must both stay.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(uri.toString(), savedUri());
		// A fresh launch reloads the saved URI, so the picked image is still shown after a
		// restart.
		assertEquals(0, back(launch()).getPixel(1, 1));
	}

	@Test
	public void resetBackgroundSavesStockMarker() {
		MainActivity main = launch();
		main.onOptionsItemSelected(new RoboMenuItem(1));
		// Gives the screen a picked background first, so the reset has something to undo; request
		// code 0 is accepted.
		main.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Ui.click(Ui.next(main, SetBackBitmapActivity.class), "恢复默认背景");
		// The reset saves the literal "aaa" rather than clearing the key, and the stock image is
		// shown again.
		assertEquals("aaa", savedUri());
		assertEquals(STOCK, back(main).getPixel(1, 1));
	}

	@Test
	@Config(shadows = UnreadableImages.class)
	public void unreadableImagesToastAndKeepTheStockBackground() {
		MainActivity main = launch();
		main.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/2")));
		assertEquals("设置失败，可能是图片分辨率过大", ShadowToast.getTextOfLatestToast());
		// A failed load must not save the URI, or every later launch would retry it.
		assertNull(savedUri());

		// Puts a URI that can't be loaded into the preferences, so the next start must fall back
		// to the stock image and show a toast.
		RuntimeEnvironment.getApplication().getSharedPreferences("msg", 0).edit().putString("uri", "content://media/3").commit();
		main = launch();
		assertEquals("取得历史背景图片失败，自动还原为被始背景", ShadowToast.getTextOfLatestToast());
		assertEquals(STOCK, back(main).getPixel(1, 1));
	}

	@Test
	public void backTwiceLeaves() {
		MainActivity main = launch();
		// Back is sent as a down and up pair; the first press only shows a toast, and the second
		// one finishes the activity.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
