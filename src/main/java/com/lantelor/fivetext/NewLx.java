/*
 * Runs a typing drill that shows a random entry of the form "text@@@answer" and counts a match of
 * the typed answer as right. StringStatic.jibie picks the source list, and level 6 draws from the
 * word book kept by NewWord. Letter buttons append to the input and check it after each press; a
 * match loads the next entry and refreshes the speed. A background thread sends FLUSH_SPEED every
 * 500 ms so the handler recomputes right answers per second on the UI thread, and onDestroy
 * interrupts that thread.
 */
package com.lantelor.fivetext;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fivetext.R;
import com.qq.e.appwall.GdtAppwall;

public class NewLx extends Activity implements Runnable {

	private TextView tv_user;
	private TextView tv_prompt;
	private TextView tv_speed;
	private TextView tv_char;
	/**
	 * Holds the answer of the current entry; it stays null until newChar loads one, which is why
	 * the button handlers test it first.
	 */
	private String pass;
	/**
	 * Set once in onCreate, so the speed is an average over the whole time the screen has been
	 * open.
	 */
	private long start_time;
	private long end_time;
	protected static final int FLUSH_SPEED = 123;
	private ImageView iv;
	private NewWord nw;
	private Thread timer;
	/**
	 * Being constant true, it makes the level 7 loop in newChar keep only entries of length 4 or
	 * more.
	 */
	private static final boolean isover = true;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FLUSH_SPEED:
				newspeed();
				break;
			}
		}
	};
	/**
	 * Being a float, it makes newspeed divide in floating point instead of truncating to whole
	 * answers.
	 */
	private float right=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newlx);
		nw = new NewWord(this);
		// Views must be found before newChar, which writes to them.
		this.findUI();
		start_time = System.currentTimeMillis();
		this.newChar();
		timer = new Thread(this);
		timer.start();
		TextView btn = (TextView) this.findViewById(R.id.newlx_tv_money);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				money();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Stops the timer, so a closed screen gets no more speed refreshes.
		timer.interrupt();
		super.onDestroy();
	}

	public void add_remove(View v) {
		// With an empty word book there is no word to add or remove.
		if (pass == null) {
			return;
		}
		// The book key joins text and answer with "@@@", the same form as the source lists, so
		// level 6 can split it back apart.
		if (nw.isExist(tv_char.getText().toString() + "@@@" + pass)) {
			nw.remove(tv_char.getText().toString() + "@@@" + pass);
			ShowToast.showShort(this, "删除成功", 0);
			iv.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ic_menu_add));
		} else {
			nw.add(tv_char.getText().toString() + "@@@" + pass);
			ShowToast.showShort(this, "添加至生词本成功！", 0);
			iv.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ic_menu_close_clear_cancel));
		}

	}

	public void money() {
		ShowToast.showLong(this, "感谢您的支持，选择一款喜欢的软件吧", 0);
		GdtAppwall appwall = new GdtAppwall(this, "YOUR_APP_ID",
				"YOUR_APP_ID", false);
		appwall.doShowAppWall();
	}

	public void back(View v) {
		this.finish();
	}

	public void answer(View v) {
		if (pass == null) {
			return;
		}
		String str = "\"" + tv_char.getText().toString() + "\"：" + pass;
		tv_prompt.setText(str);
		// Revealing the answer puts the entry in the word book unless it is already there.
		if (nw.isExist(tv_char.getText().toString() + "@@@" + pass) != true) {
			nw.add(tv_char.getText().toString() + "@@@" + pass);
			ShowToast.showLong(this, "你查看了答案，已经将该字加入生词本", 0);
			iv.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ic_menu_close_clear_cancel));
		}
	}

	public void prompt(View v) {
		// charAt(0) needs pass, which an empty word book leaves null.
		if (pass == null) {
			return;
		}
		String str = "\"" + tv_char.getText().toString() + "\"的第一个字母是："
				+ pass.charAt(0);
		tv_prompt.setText(str);
		if (nw.isExist(tv_char.getText().toString() + "@@@" + pass) != true) {
			nw.add(tv_char.getText().toString() + "@@@" + pass);
			ShowToast.showLong(this, "你查看了提示，已经将该字加入生词本", 0);
			iv.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ic_menu_close_clear_cancel));
		}
	}

	private void findUI() {
		iv = (ImageView) this.findViewById(R.id.newlx_iv_add_remove);
		tv_prompt = (TextView) this.findViewById(R.id.newlx_tv_prompt);
		tv_char = (TextView) this.findViewById(R.id.tv_zhi);
		tv_user = (TextView) this.findViewById(R.id.newlx_tv_yonghu);
		tv_speed = (TextView) this.findViewById(R.id.newlx_tv_speed);
	}

	public void add(View v) {
		// Appends only while the input has 5 or fewer characters, so the input can grow to 6 at
		// most.
		if (tv_user.getText().toString().length() <= 5) {
			Button bt = (Button) v;
			tv_user.setText(tv_user.getText().toString()
					+ bt.getText().toString());
			isNext(tv_user.getText().toString());
		}
	}

	public void help(View v) {
		Intent intent = new Intent(this, HelpActivity.class);
		startActivity(intent);
	}

	public void chenge(View v) {
		this.newChar();
	}

	private void isNext(String str) {
		// The comparison ignores case, so input "ABC" matches answer "abc".
		if (str.equalsIgnoreCase(pass)) {
			right++;
			this.newChar();
			this.newspeed();
		}

	}

	private void newspeed() {
		end_time = System.currentTimeMillis();
		// Example: 3 right answers after 6000 ms give 3000 / 6000 = 0.5, shown as "0.5/s".
		String speed = (right * 1000) / (end_time - start_time) + "/s";
		tv_speed.setText(speed);
	}

	public void delete(View v) {

		String str = tv_user.getText().toString();
		if (str.length() == 0) {
			return;
		} else if (str.length() == 1) {
			tv_user.setText("");
			return;
		} else {
			str = str.substring(0, str.length() - 1);
			tv_user.setText(str);
			return;
		}
	}

	private void newChar() {
		tv_user.setText("");
		tv_prompt.setText("");
		// Levels 0, 1, 2, 4, 5 and 7 each draw from a fixed array, and level 6 draws from the word
		// book. Math.random() is below 1, so a draw of 0.999 on 10 entries gives index 9, which
		// stays in range.
		if (StringStatic.jibie == 0) {
			int son = (int) (Math.random() * StringStatic.zhigengarr.length);
			String str = StringStatic.zhigengarr[son];
			tv_char.setText(str.split("@@@")[0]);
			pass = str.split("@@@")[1];
		}
		if (StringStatic.jibie == 1) {
			int son = (int) (Math.random() * StringStatic.yj.length);
			String str = StringStatic.yj[son];
			tv_char.setText(str.split("@@@")[0]);
			pass = str.split("@@@")[1];
		}
		if (StringStatic.jibie == 2) {
			int son = (int) (Math.random() * StringStatic.erj.length);
			String str = StringStatic.erj[son];
			tv_char.setText(str.split("@@@")[0]);
			pass = str.split("@@@")[1];
		}
		if (StringStatic.jibie == 4) {
			int son = (int) (Math.random() * StringStatic.textarr.length);
			String str = StringStatic.textarr[son];
			tv_char.setText(str.split("@@@")[0]);
			pass = str.split("@@@")[1];
		}
		if (StringStatic.jibie == 5) {
			int son = (int) (Math.random() * MoreString.textarr.length);
			String str = MoreString.textarr[son];
			tv_char.setText(str.split("@@@")[0]);
			pass = str.split("@@@")[1];
		}
		if (StringStatic.jibie == 7) {
			String str;
			while (true) {
				int son = (int) (Math.random() * StringStatic.chizhu.length);
				// Level 7 never uses index 0: a draw of 0 becomes 1.
				if (son == 0) {
					son = 1;
				}
				str = StringStatic.chizhu[son];
				// Redraws until the whole stored string, separator included, is at least 4
				// characters long.
				if (isover) {
					if (str.length() >= 4) {
						break;
					}
				} else {
					break;
				}
			}
			tv_char.setText(str.split("@@@")[0]);
			pass = str.split("@@@")[1];
		}
		if (StringStatic.jibie == 6) {
			String str = nw.getAnewWord();
			// With an empty book, the method returns after the input and prompt are cleared. The
			// previous text and answer stay in place (a new screen has none, so pass stays null), and
			// the hint and icon are not updated.
			if (str.length() == 0) {
				ShowToast.showShort(this, "你还没有添加任何生词呢！", 0);
				return;
			}
			tv_char.setText(str.split("@@@")[0]);
			pass = str.split("@@@")[1];
		}
		// The hint gives the answer length, for example "3" for "abc".
		tv_user.setHint(pass.length() + "");
		// The icon offers removal for entries already in the book and adding for the rest.
		if (nw.isExist(tv_char.getText().toString() + "@@@" + pass)) {
			iv.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ic_menu_close_clear_cancel));
		} else {
			iv.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ic_menu_add));
		}
	}

	@Override
	public void run() {
		try {
			while (true) {
				Thread.sleep(500);
				handler.sendEmptyMessage(FLUSH_SPEED);
			}
		} catch (InterruptedException e) {
			// onDestroy interrupts the timer, which ends the thread.
		}
	}

}
