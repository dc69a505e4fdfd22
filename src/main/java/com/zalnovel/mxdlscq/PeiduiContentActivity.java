/*
 * Runs a couplet matching quiz. dataInit reads the "state" extra, maps it to an asset file through
 * getTextPath and loads its lines as GBK text into list. Each line holds a first half before the
 * first '-' and a second half after it, up to an optional ':'. setData shows the first half of the
 * entry at position on btnB, and the second halves of that entry and three others on the four
 * answer buttons in shuffled order. A correct tap shows imgRight and advances; a wrong tap makes
 * tiShi blink the correct button.
 */
package com.zalnovel.mxdlscq;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dk.animation.SwitchAnimationUtil;
import com.umeng.analytics.MobclickAgent;
import com.wangpeng.util.IOTool;
import com.wangpeng.util.MenuTool;

import java.util.ArrayList;
import java.util.Random;

public class PeiduiContentActivity extends ActionBarActivity {
	
	private Context context;
	
	/**
	 * Category index from the launching intent; getTextPath maps 0 to 12 to files and any other
	 * value to the file for 0.
	 */
	private int state;
	
	private Button[] btnL = new Button[4];

	private Button btnB;
	
	private Button btnTemp;
	
	/**
	 * Answer texts before shuffling; slot 0 always holds the correct second half.
	 */
	private String[] textl = new String[4];
	
	private ImageView imgRight;
	
	private ArrayList<String> list;
	
	/**
	 * Shuffle order: button i shows textl[indexArray[i]].
	 */
	private int[] indexArray = {-1,-1,-1,-1};
	
	/**
	 * Index of the current entry in list; it starts at 0 and only moves forward, through next or a
	 * correct answer.
	 */
	private int position;
	
	private SwitchAnimationUtil mSwitchAnimationUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_peiduicontent);
		context = this;
		dataInit();
		viewInit();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(mSwitchAnimationUtil == null){
			mSwitchAnimationUtil = new SwitchAnimationUtil(30, 300, false);
			mSwitchAnimationUtil.startAnimation(getWindow().getDecorView(),
					SwitchAnimationUtil.AnimationType.HORIZON_CROSS);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
		MobclickAgent.onPause(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
		MobclickAgent.onResume(context);
	}
	public void dataInit(){
		state = getIntent().getIntExtra("state", 0);
		list = new ArrayList<String>();
		list = IOTool.getFromAssetsResultList(context, getTextPath(),"gbk");
	}
	public void viewInit(){
		findViewById(R.id.peiduicontent_btn_back).setOnClickListener(onClick);
		findViewById(R.id.peiduicontent_btn_next).setOnClickListener(onClick);
		findViewById(R.id.peiduicontent_btn_share).setOnClickListener(onClick);
		findViewById(R.id.peiduicontent_btn_tishi).setOnClickListener(onClick);
		imgRight = (ImageView) findViewById(R.id.peiduicontent_img_right);
		btnB = (Button) findViewById(R.id.peiduicontent_btn_b);
		btnL[0] = (Button) findViewById(R.id.peiduicontent_btn_l1);
		btnL[0].setOnClickListener(onClick);
		btnL[1] = (Button) findViewById(R.id.peiduicontent_btn_l2);
		btnL[1].setOnClickListener(onClick);
		btnL[2] = (Button) findViewById(R.id.peiduicontent_btn_l3);
		btnL[2].setOnClickListener(onClick);
		btnL[3] = (Button) findViewById(R.id.peiduicontent_btn_l4);
		btnL[3].setOnClickListener(onClick);
		setData();
	}

	View.OnClickListener onClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.peiduicontent_btn_back:
				finish();
				break;
			case R.id.peiduicontent_btn_l1:
				isRight(((Button)v).getText().toString());
				break;
			case R.id.peiduicontent_btn_l2:
				isRight(((Button)v).getText().toString());
				break;
			case R.id.peiduicontent_btn_l3:
				isRight(((Button)v).getText().toString());
				break;
			case R.id.peiduicontent_btn_l4:
				isRight(((Button)v).getText().toString());
				break;
			case R.id.peiduicontent_btn_tishi:
				tiShi();
				break;
			case R.id.peiduicontent_btn_share:
				// Shares both halves of the current entry, one per line.
				MenuTool.shareMsg(context, "分享", "对联大全", getStringBefore(list.get(position))+"\n"+getStringLater(list.get(position)), null);
				break;
			case R.id.peiduicontent_btn_next:
				// Next stops at the last entry instead of wrapping.
				if(position < list.size()-1){
					position++;
					setData();
				}
				break;
			}
		}
	};
	public void setData(){
		// The reset is needed because isRe scans the whole array, and the full permutation left
		// from the previous entry would make every draw below a repeat, so the loop would never
		// end.
		indexArray[0]=-1;
		indexArray[1]=-1;
		indexArray[2]=-1;
		indexArray[3]=-1;
		Random r = new Random();
		// shuffle the four answer slots
		for(int i = 0 ; i< 4 ; i++){
			int it = -1;
			// Redraws until the value is unused, so the four slots end up as a permutation of 0 to
			// 3.
			do{
				it = r.nextInt(4);
			}while(isRe(it));
			indexArray[i] = it;
		}
		// Distractors come from the next three entries, or from entries 0, 1 and 2 near the end;
		// with 10 entries, position 5 uses 6, 7 and 8, while position 6 uses 0, 1 and 2. Either
		// branch needs list to hold at least three entries.
		if(position > list.size()-5){
			textl[0] = getStringLater(list.get(position));
			textl[1] = getStringLater(list.get(0));
			textl[2] = getStringLater(list.get(1));
			textl[3] = getStringLater(list.get(2));
		}else{
			textl[0] = getStringLater(list.get(position));
			textl[1] = getStringLater(list.get(position+1));
			textl[2] = getStringLater(list.get(position+2));
			textl[3] = getStringLater(list.get(position+3));
		}
		
		btnB.setText(getStringBefore(list.get(position)));
		btnL[0].setText(textl[indexArray[0]]);
		btnL[1].setText(textl[indexArray[1]]);
		btnL[2].setText(textl[indexArray[2]]);
		btnL[3].setText(textl[indexArray[3]]);
	}
	public boolean isRight(String daan){
		boolean flag = false;
		// A correct answer shows the check image for 400 ms, then advances unless this is the last
		// entry or the entry has changed meanwhile.
		if(daan.equals(getStringLater(list.get(position)))){
			imgRight.setVisibility(View.VISIBLE);
			final int current = position;
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					imgRight.setVisibility(View.INVISIBLE);
					if(position == current && position < list.size()-1){
						position++;
						setData();
					}
				}
			}, 400);
			flag = true;
		}else{
			tiShi();
		}
		return flag;
	}
	
	
	public void tiShi(){
		for(int i = 0 ; i< btnL.length ; i++){
			// Finds the button showing the correct second half; btnTemp is a field, so the
			// runnables below read it when they fire.
			if(btnL[i].getText().toString().equals(getStringLater(list.get(position)))){
				btnTemp = btnL[i];
			}
		}
		// blink the correct answer twice
		if(btnTemp != null){
			// Visibility toggles at 100, 200, 300 and 400 ms, so the button ends visible.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					btnTemp.setVisibility(View.INVISIBLE);
				}
			}, 100);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					btnTemp.setVisibility(View.VISIBLE);
				}
			}, 200);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					btnTemp.setVisibility(View.INVISIBLE);
				}
			}, 300);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					btnTemp.setVisibility(View.VISIBLE);
				}
			}, 400);
		}
	}
	/**
	 * Linear search that returns true when the value already fills any slot of indexArray; setData
	 * uses it to reject repeated draws.
	 */
	public boolean isRe(int in){
		for(int i = 0 ; i < indexArray.length ; i++){
			if(indexArray[i] == in){
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed and ignored here; other keys get default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Returns the trimmed text before the first '-', or "" when there is no '-'; for example "A -
	 * B:x" gives "A".
	 */
	public String getStringBefore(String text){
		String textr = "";
		int index = text.indexOf("-");
		if(index != -1){
			textr = text.substring(0, index).trim();
		}
		return textr;
	}
	/**
	 * Returns the trimmed text between the first '-' and the first ':', or up to the end when
	 * there is no ':'. It returns "" when there is no '-'. For example "A - B:x" gives "B" and
	 * "A-B" gives "B".
	 */
	public String getStringLater(String text){
		String textr = "";
		int index = text.indexOf("-");
		int end = text.indexOf(":");
		if(end == -1){
			end = text.length();
		}
		if(index != -1){
			textr = text.substring(index+1, end).trim();
		}
		return textr;
	}
	
	public String getTextPath(){
		String path = null;
		switch (state) {
		case 0:
			path = "dl_chunjie.txt";
			break;
		case 1:
			path = "dl_chufang.txt";
			break;
		case 2:
			path = "dl_gaoxiao.txt";
			break;
		case 3:
			path = "dl_jiehun.txt";
			break;
		case 4:
			path = "dl_kaiye.txt";
			break;
		case 5:
			path = "dl_lizhi.txt";
			break;
		case 6:
			path = "dl_qiaoqian.txt";
			break;
		case 7:
			path = "dl_quwei.txt";
			break;
		case 8:
			path = "dl_shuzi.txt";
			break;
		case 9:
			path = "dl_xieyin.txt";
			break;
		case 10:
			path = "dl_xuexi.txt";
			break;
		case 11:
			path = "dl_xuexiao.txt";
			break;
		case 12:
			path = "dl_wanlian.txt";
			break;
		default:
			path = "dl_chunjie.txt";
			break;
		}
		return path;
	}
}
