/*
 * Home screen that shows a full-screen background image and opens the other screens from view
 * click handlers. The background is the bundled mainback drawable unless SharedPreferences "msg"
 * holds a picked image URI under "uri". onActivityResult saves a new URI after a pick, and
 * resetback writes "aaa", which getBackBitmap reads as "use the default". Several handlers set
 * StringStatic.jibie to a different number when opening NewLx, and a back press exits only when
 * repeated within two seconds.
 */
package com.lantelor.fivetext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.fivetext.R;

import java.io.FileNotFoundException;
import java.io.IOException;

public class MainActivity extends Activity{
	private ImageView iv_back;
	/**
	 * Set in onCreate to the most recently created instance.
	 */
	public static MainActivity old = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置全屏
        setContentView(R.layout.activity_main);
        old=this;
        iv_back = (ImageView)findViewById(R.id.iv_main_back);
        getBackBitmap();
    }
    
    private void getBackBitmap(){
    	SharedPreferences sp = getSharedPreferences("msg", Context.MODE_PRIVATE);
		String url = sp.getString("uri", null);
		// The default is set first, so the view still has an image when no URI is stored or
		// loading the stored one fails.
		iv_back.setImageBitmap(BitmapRes.getBitmapById(R.drawable.mainback, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight(), this));
		// null means nothing was ever saved; "aaa" is the marker written by resetback.
		if( url!= null && !url.equals("aaa")){
			Uri uri = Uri.parse(url);
			try {
				Bitmap bit = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
				iv_back.setImageBitmap(BitmapRes.getBitmapToscreen(bit, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight()));
			} catch (Exception e) {
				Toast.makeText(this, "取得历史背景图片失败，自动还原为被始背景", Toast.LENGTH_SHORT).show();
			}
		}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
    		Intent data) {
    	SharedPreferences sp = getSharedPreferences("msg", Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed = sp.edit();

    	// Only data is tested, not requestCode or resultCode, so any returned Intent carrying data
    	// is handled as a picked image.
    	if(data!=null){
    		Uri uri = data.getData();
    		Bitmap bit = null;
    		try {
    			bit = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
    		} catch (FileNotFoundException e) {
    		} catch (IOException e) {
    		}
    		if(bit !=null ){
    			bit = BitmapRes.getBitmapToscreen(bit, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
    			// The URI is saved only after its bitmap has loaded, so a later getBackBitmap
    			// re-reads the same image. commit writes synchronously.
    			ed.putString("uri", uri.toString());
    			ed.commit();
    			iv_back.setImageBitmap(bit);
    		}
    		else{
    			Toast.makeText(this, "设置失败，可能是图片分辨率过大", Toast.LENGTH_SHORT).show();
    		}
    	}
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	menu.add(0, 1, 1, "设置背景");
    	return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Every menu item, including the single entry added above, opens SetBackBitmapActivity.
    	Intent intent = new Intent(this, SetBackBitmapActivity.class);
    	startActivity(intent);
    	return super.onOptionsItemSelected(item);
    }
    
    /**
     * Written by the timer thread in onKeyDown and read on the UI thread, hence volatile.
     */
    private volatile boolean back = false;
    
    public void jjzhlx(View v){
    	Intent intent=new Intent();
    	intent.setClass(this, NewLx.class);
    	startActivity(intent);
    	// The launched activity is created only after this handler returns on the main thread, so
    	// this assignment still comes before its startup.
    	StringStatic.jibie=5;
    }
    public void newword(View v){
    	Intent intent=new Intent();
    	intent.setClass(this, NewLx.class);
    	startActivity(intent);
    	StringStatic.jibie=6;
    }
    public void hhlx(View v){
    	Intent intent=new Intent();
    	intent.setClass(this, NewLx.class);
    	startActivity(intent);
    	StringStatic.jibie=4;
    }
    
    public void jcjx(View v){
    	Intent intent=new Intent();
    	intent.setClass(this, jczs.class);
    	startActivity(intent);
    }
    
    public void wzlx(View v){
    	Intent intent=new Intent();
    	intent.setClass(this, WzlxActivity.class);
    	startActivity(intent);
    }
    public void yjjmjx(View v){
    	Intent intent=new Intent();
    	intent.setClass(this, NewLx.class);
    	startActivity(intent);
    	StringStatic.jibie=1;
    }
    public void zglx(View v){
    	Intent intent=new Intent();
    	intent.setClass(this, NewLx.class);
    	startActivity(intent);
    	StringStatic.jibie=0;
    }
    public void ejjmjx(View v){
    	Intent intent=new Intent();
    	intent.setClass(this, NewLx.class);
    	startActivity(intent);
    	StringStatic.jibie=2;
    }
    public void world(View v){
    	Intent intent=new Intent();
    	intent.setClass(this, NewLx.class);
    	startActivity(intent);
    	StringStatic.jibie=7;
    }
    
    public void zhigeng(View v){
    	Intent intent=new Intent();
    	intent.setClass(this, ZhigengActivity.class);
    	startActivity(intent);
    }
    
    public void fangchai(View v){
    	Intent intent = new Intent();
    	intent.setClass(this, LookActivity.class);
    	startActivity(intent);
    }
    
    /**
     * Opens the system picker for any image type with request code 0; the chosen image comes back
     * through onActivityResult.
     */
    public void chooseback(){
    	Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 0);
    }
    
    /**
     * Restores the bundled background and saves the "aaa" marker, so the default is also used on
     * the next start.
     */
    public void resetback(){
    	iv_back.setImageBitmap(BitmapRes.getBitmapById(R.drawable.mainback, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight(), this));
		SharedPreferences sp = getSharedPreferences("msg", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("uri", "aaa");
		ed.commit();
    }
    
  //重写系统方法  Android 系统中被自带的点击函数
  	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event) 
  	{
  		// The first back press is consumed and sets the flag. A second press while the flag is set
  		// falls through to super, which handles the back key normally.
  		if(keyCode == KeyEvent.KEYCODE_BACK&&!back)
  		{
  			Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
  			back = true;
  			// A background thread clears the flag after 2000 ms, which makes the exit window two
  			// seconds. If the thread is interrupted, the flag stays set.
  			new Thread(){
  				public void run() {
  					try {
						Thread.sleep(2000);
						back = false;
					} catch (InterruptedException e) {
					}
  				}
  			}.start();
  			return true;
  		}
  		else
  			return super.onKeyDown(keyCode, event);
  	}
    
}
