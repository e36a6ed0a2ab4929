/*
 * Offers two buttons that call chooseback or resetback on MainActivity.old and then close this
 * screen.
 */
package com.lantelor.fivetext;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.example.fivetext.R;

public class SetBackBitmapActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setbackbitmap);
	}
	public void chooseback(View v)
	{
		ShowToast.showTwoLong(this, "系统会自动将图片缩放至屏幕大小，因此请尽量选择适应屏幕大小的图片", 0);
		MainActivity.old.chooseback();
		finish();
	}
	public void resetback(View v)
	{
		MainActivity.old.resetback();
		finish();
	}

}
