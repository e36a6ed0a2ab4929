/*
 * Shows toasts through static helpers that share one flag, so a request is dropped while an
 * earlier toast's lockout lasts. The lockout is 2, 4 or 8 seconds, and a background thread clears
 * it.
 */
package com.lantelor.fivetext;

import android.content.Context;
import android.widget.Toast;

public class ShowToast {
	/**
	 * Shared by all three methods, so a short toast also blocks a following long one; blocked
	 * calls are discarded, not queued.
	 */
	private static boolean isshow = false;

	public static void showTwoLong(Context con, String mes, int position) {
		if (isshow) {
			return;
		}
		isshow = true;
		// A position of 0 keeps the default gravity.
		Toast to = Toast.makeText(con, mes, Toast.LENGTH_LONG);
		if (position != 0) {
			to.setGravity(position, 0, 0);
		}
		to.show();
		to.show();
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(8000);
					// The flag is cleared only after the full sleep, so it stays set if the thread
					// is interrupted.
					isshow = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public static void showLong(Context con, String mes, int position) {
		if (isshow) {
			return;
		}
		isshow = true;
		Toast to = Toast.makeText(con, mes, Toast.LENGTH_LONG);
		if (position != 0) {
			to.setGravity(position, 0, 0);
		}
		to.show();
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(4000);
					isshow = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public static void showShort(Context con, String mes, int position) {

		if (isshow) {
			return;
		}
		isshow = true;
		Toast to = Toast.makeText(con, mes, Toast.LENGTH_SHORT);
		if (position != 0) {
			to.setGravity(position, 0, 0);
		}
		to.show();
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(2000);
					isshow = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
