/*
 * Looks up the code for the text typed into an input field and shows it in a result view.
 * beginlook first handles a few special inputs, then scans three static tables of "text@@@code"
 * entries in a fixed order and stops at the first match. When nothing matches, newword builds a
 * probable code from the code letters of single characters found in MoreString.textarr. Matches
 * from the first and third tables are also passed to NewWord.add.
 */
package com.lantelor.fivetext;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.example.fivetext.R;

public class LookActivity extends Activity {
	private TextView txtjieguo;
	private EditText txtchaixun;
	private NewWord nw;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fangchai);
		txtchaixun=(EditText)findViewById(R.id.chaixunzhi);
		txtjieguo=(TextView)findViewById(R.id.jieguo);
		// Created before the first beginlook call, because a match there calls nw.add.
		nw=new NewWord(LookActivity.this);
		// Runs once at start with the field's initial text; an empty field returns at once and
		// leaves the result view unchanged.
		beginlook(txtchaixun);
	}
	
	public void beginlook(View v){
		//先禁用再启用输入框
		txtchaixun.setEnabled(false);
		txtchaixun.setEnabled(true);
		
		// Concatenating with "" turns the Editable into a String for the equals checks below.
		String code = "" + txtchaixun.getText();
		if(code.equals("")){
			return;
		}
		else if(code.equals(" ")){
			txtjieguo.setText("请在上方的文本档中输入要查询的字");
			return;
		}
		else if(code.equals("好久不见")){
			txtjieguo.setText(Html.fromHtml("<br>######<font color='red'>**</font>########<font color='red'>**</font>####</br>"
									   +"<br>####<font color='red'>*####*</font>###<font color='red'>*####*</font>###</br>"
									   +"<br>###<font color='red'>*#######*#######*</font>.#</br>"
									   +"<br>###<font color='red'>*###############*</font>#</br>"
									   +"<br>###<font color='red'>*###############*</font>#</br>"
									   +"<br>####<font color='red'>*#############*</font>##</br>"
									   +"<br>#####<font color='red'>*###########*</font>###</br>"
									   +"<br>#######<font color='red'>*########*</font>####</br>"
									   +"<br>#########<font color='red'>*####*</font>######</br>"
									   +"<br>###########<font color='red'>* *</font>#####.##</br>"
									   +"<br>####################</br>"));
			return;
		}
		// The table order sets the priority: a key found in several tables is answered from
		// MoreString.textarr. Each entry is split on "@@@", with part 0 as the text and part 1 as
		// its code.
		for(int i=0 ;i<MoreString.textarr.length;i++){
			if(code.equals(MoreString.textarr[i].split("@@@")[0])){
				txtjieguo.setText("查询结果:"
								+"\r\n"
								+"===============================" +
								"\r\n\r\n\r\n \""+MoreString.textarr[i].split("@@@")[0] +"\"的五笔码为："+
								(MoreString.textarr[i].split("@@@")[1])+"\r\n\r\n" +
								"\r\n===============================");
				nw.add(MoreString.textarr[i]);
				return;
			}
		}
		// Matches in this table are shown but, unlike the other two tables, are not passed to
		// nw.add.
		for(int i=0 ;i<StringStatic.chizhu.length;i++){
			if(code.equals(StringStatic.chizhu[i].split("@@@")[0])){
				txtjieguo.setText("查询结果:"
								+"\r\n"
								+"===============================" +
								"\r\n\r\n\r\n \""+StringStatic.chizhu[i].split("@@@")[0] +"\"的五笔码为："+
										StringStatic.chizhu[i].split("@@@")[1]+
										"\r\n\r\n" +
										"\r\n===============================");
				return;
			}
		}
		for(int i=0 ;i<StringStatic.zhigengarr.length;i++){
			if(code.equals(StringStatic.zhigengarr[i].split("@@@")[0])){
				txtjieguo.setText("查询结果:" +
								"===============================" +
								"\r\n\r\n\r\n\""+StringStatic.zhigengarr[i].split("@@@")[0] +"\"的五笔码为："+
										StringStatic.zhigengarr[i].split("@@@")[1]+
										"\r\n\r\n" +
										"\r\n===============================");
				nw.add(StringStatic.zhigengarr[i]);
				return;
			}
		}
		
		//不在其中，则需要构造出不存在的字
		newword(code);
	}
	
	public void back(View v){
		this.finish();
	}
	
	private void newword(String code){
		// An unmatched single character has nothing to combine, so only a not-found message is
		// shown.
		if(code.length() == 1){
			txtjieguo.setText("查询结果:很遗憾，找不到结果！");
			txtjieguo.setText("查询结果:很遗憾，找不到结果！");
		}
		else{
			String newCode;
			// For two characters, the first two letters of each code are joined, giving four
			// letters in total.
			if(code.length() == 2){
				newCode = getNewChar("" + code.charAt(0), 2)
						+ getNewChar("" + code.charAt(1), 2);
			}
			else if(code.length() == 3){
				newCode = getNewChar("" + code.charAt(0), 1)
						+ getNewChar("" + code.charAt(1), 1)
						+ getNewChar("" + code.charAt(2), 2);
			}
			else{
				// For four or more characters, only the first three and the last one are used:
				// "ABCDE" takes one letter each from A, B, C and E.
				newCode = getNewChar("" + code.charAt(0), 1)
						+ getNewChar("" + code.charAt(1), 1)
						+ getNewChar("" + code.charAt(2), 1)
						+ getNewChar("" + code.charAt(code.length() - 1), 1);
			}
			txtjieguo.setText(Html.fromHtml("<html><br>查询结果:</br>"
							   + "<br>==============================</br>"
							   + "<br>在词库中没有找到\"" + code + "\"的结果</br>"
							   + "<br>但是根据五笔输入法的规则计算，<font color=red>\"" + code + "\"的可能五笔码为:"
							   + newCode + "</font></br>"
							   + "<br /><br /><br>如果出现Z说明词内含生僻字，系统没有找到与该字对应的编码，因此使用万能码代替<br></html>"));
		}
	}
	
	/**
	 * Returns "Z" when cha is not a key in MoreString.textarr; otherwise it returns the first
	 * letter of its code, or the first two when count is 2. With count 2, the stored code must
	 * have at least two characters.
	 */
	private String getNewChar(String cha, int count){
		String result = "Z";
		for(int i = 0; i < MoreString.textarr.length; i++){
			if(cha.equals(MoreString.textarr[i].split("@@@")[0])){
				result = "" + MoreString.textarr[i].split("@@@")[1].charAt(0);
				if(count == 2){
					result = result + MoreString.textarr[i].split("@@@")[1].charAt(1);
				}
				break;
			}
		}
		return result;
	}
}
