/*
 * Draws a source bitmap into a new ARGB_8888 bitmap through a Matrix, either rotated about a pivot
 * or stretched to a target size. getBitmapById decodes a drawable resource and passes it to the
 * stretching method.
 */
package com.lantelor.fivetext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BitmapRes {
	
	/**
	 * The result is a new w×h transparent bitmap. Any part that the rotation (angle in degrees
	 * about px, py) moves outside it is clipped.
	 */
	public static Bitmap getBitmapAngle(Bitmap bit, int angle, float px, float py, int w, int h)
	{
		Bitmap bitmap=Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas=new Canvas(bitmap);
		Matrix m=new Matrix();
		m.setRotate(angle, px, py);
		Paint p=new Paint();
		canvas.drawBitmap(bit, m, p);
		return bitmap;
	}
	
	public static Bitmap getBitmapToscreen(Bitmap bitmap , float changeX, float changeY)
	{		
		// Each axis scales on its own, so the aspect ratio is not kept: a 200×100 image sent to
		// 400×300 gets scalex 2 and scaley 3.
		float scalex = changeX/bitmap.getWidth();
		float scaley = changeY/bitmap.getHeight();
		Bitmap bmp = Bitmap.createBitmap((int)changeX, (int)changeY, Bitmap.Config.ARGB_8888);//创建缩放后的图片，并实现图片的缩放
		Canvas canvas = new Canvas(bmp);
		Matrix matrix= new Matrix();
		float[] floats = {scalex, 0, 0, 
						  0, scaley, 0, 
						  0, 0, 1};
        matrix.setValues(floats);
		Paint p = new Paint();
		canvas.drawBitmap(bitmap, matrix, p);
		return bmp;
	}
	
	public static Bitmap getBitmapById(int id , float changeX, float changeY, Context context)
	{		
		return getBitmapToscreen(BitmapFactory.decodeResource(context.getResources(), id), changeX, changeY);
	}
}
