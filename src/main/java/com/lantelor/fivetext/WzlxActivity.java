/*
 * Runs a typing practice over pages of StringStatic.weizhanyuehua, shown as HTML. next moves to
 * the following page and wraps, and reflush scores the typed text against the shown page character
 * by character.
 */
package com.lantelor.fivetext;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fivetext.R;

public class WzlxActivity extends Activity {
	private TextView wz;
	private EditText yhwx;
	private TextView zqlwcl;
	/**
	 * Number of matching characters from the last score.
	 */
	private int suc = 1;
	/**
	 * Index of the page on display.
	 */
	private int now = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wzlx);
		getText();

	}

	public void next(View v) {
		// Wrap example: with 3 pages and now at 2, now becomes -1 and then 0 after the increment.
		if (now == StringStatic.weizhanyuehua.length - 1) {
			now = -1;
			Toast.makeText(this, "已经返回第一页", Toast.LENGTH_LONG).show();
		}
		now++;

		if (yhwx.getText() + "" != null
				&& yhwx.getText().equals(wz.getText())) {
			getText();
		} else {
			getText();
		}
	}

	private void getText() {
		// The view fields are set here, so text() relies on getText having run in onCreate.
		yhwx = (EditText) findViewById(R.id.yhwz);
		wz = (TextView) findViewById(R.id.wenzhan);
		zqlwcl = (TextView) findViewById(R.id.zqlwcl);
		wz.setText(Html.fromHtml(StringStatic.weizhanyuehua[now]));
	}

	private void text() {
		// suc counts the typed characters that equal the page's character at the same place.
		String page = wz.getText().toString();
		String typed = yhwx.getText().toString();
		suc = 0;
		for (int i = 0; i < typed.length() && i < page.length(); i++) {
			if (typed.charAt(i) == page.charAt(i)) {
				suc++;
			}
		}
		// Example: 7 matches on a 10-character page give 7 * 100 / 10 = 70%; integer division
		// drops fractions.
		zqlwcl.setText("正确率/完成率" + suc * 100 / page.length() + "%");
	}

	public void reflush(View v) {
		text();
	}
}
