/*
 * Runs a guessing round over ten couplets, where the player rebuilds the hidden part of each
 * couplet's title by tapping twelve shuffled character buttons. dataInit keeps a ten-entry slice
 * chosen by the "state" extra. setData parses the entry at position and lays out the buttons.
 * setChoose checks each tap against title2 and, once the title is complete, advances position
 * after a delay. btnC, textArr and indexArray all have length 12 and share one index space.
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
import android.widget.TextView;

import com.dk.animation.SwitchAnimationUtil;
import com.umeng.analytics.MobclickAgent;
import com.wangpeng.util.IOTool;
import com.wangpeng.util.MenuTool;

import java.util.ArrayList;
import java.util.Random;

public class CaiduiContentActivity extends ActionBarActivity {
	

	private Context context;
	/**
	 * Entries from both asset files in file order; each is later split by getStringBefore,
	 * getStringLater and getStringCenter.
	 */
	private ArrayList<String> listAll;
	private ArrayList<String> listCurrent;
	private int state;
	private Button[] btnC = new Button[12];
	private TextView tvTitle1;
	private TextView tvTitle2;
	/**
	 * The part of the title after its first two characters; this is what the player must enter.
	 */
	private String title2;
	private TextView tvV1;
	private TextView tvV2;
	/**
	 * Index into listCurrent of the couplet on screen; it starts at 0 and is only raised, and
	 * never past the last entry.
	 */
	private int position;
	/**
	 * indexArray[i] is the textArr slot shown on btnC[i]; -1 marks a slot not yet drawn during the
	 * shuffle.
	 */
	private int[] indexArray = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	private char[] textArr = new char[12];
	private ImageView imgRight;
    private SwitchAnimationUtil mSwitchAnimationUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_caiduicontent);
		context = this;

		dataInit();
		viewInit();
	}
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // The entrance animation runs only on the first focus change, because the field stays set
        // afterwards.
        if (null == mSwitchAnimationUtil)
        {
            mSwitchAnimationUtil = new SwitchAnimationUtil(30, 300, false);
            mSwitchAnimationUtil.startAnimation(getWindow().getDecorView(), SwitchAnimationUtil.AnimationType.HORIZON_CROSS);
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
    
    public void dataInit() {
    	state = getIntent().getIntExtra("state", 0);
    	listAll = new ArrayList<String>();
    	listCurrent = new ArrayList<String>();
    	
    	listAll.addAll(IOTool.getFromAssetsResultList(context, "dl_chunjie.txt", "gbk"));
    	listAll.addAll(IOTool.getFromAssetsResultList(context, "dl_gaoxiao.txt", "gbk"));
    	
		// Takes ten consecutive entries starting at state*10, so state 2 gives entries 20 to 29;
		// listAll needs at least state*10+10 entries or get() throws.
		for(int i = state*10; i < state*10+10; i++) {
			listCurrent.add(listAll.get(i));
		}
    }
    
    public void viewInit() {
		findViewById(R.id.caiduicontent_btn_back).setOnClickListener(onClick);
		findViewById(R.id.caiduicontent_btn_tishi).setOnClickListener(onClick);
		findViewById(R.id.caiduicontent_btn_next).setOnClickListener(onClick);
		findViewById(R.id.caiduicontent_btn_share).setOnClickListener(onClick);
		
		imgRight = (ImageView) findViewById(R.id.caiduicontent_img_right);
		
		btnC[0] = (Button) findViewById(R.id.caiduicontent_btn_c1);
		btnC[0].setOnClickListener(onClick);
		btnC[1] = (Button) findViewById(R.id.caiduicontent_btn_c2);
		btnC[1].setOnClickListener(onClick); 
		btnC[2] = (Button) findViewById(R.id.caiduicontent_btn_c3);
		btnC[2].setOnClickListener(onClick); 
		btnC[3] = (Button) findViewById(R.id.caiduicontent_btn_c4);
		btnC[3].setOnClickListener(onClick); 
		btnC[4] = (Button) findViewById(R.id.caiduicontent_btn_c5);
		btnC[4].setOnClickListener(onClick); 
		btnC[5] = (Button) findViewById(R.id.caiduicontent_btn_c6);
		btnC[5].setOnClickListener(onClick); 
		btnC[6] = (Button) findViewById(R.id.caiduicontent_btn_c7);
		btnC[6].setOnClickListener(onClick); 
		btnC[7] = (Button) findViewById(R.id.caiduicontent_btn_c8);
		btnC[7].setOnClickListener(onClick); 
		btnC[8] = (Button) findViewById(R.id.caiduicontent_btn_c9);
		btnC[8].setOnClickListener(onClick); 
		btnC[9] = (Button) findViewById(R.id.caiduicontent_btn_c10);
		btnC[9].setOnClickListener(onClick); 
		btnC[10] = (Button) findViewById(R.id.caiduicontent_btn_c11);
		btnC[10].setOnClickListener(onClick); 
		btnC[11] = (Button) findViewById(R.id.caiduicontent_btn_c12);
		btnC[11].setOnClickListener(onClick); 

		tvTitle1 = (TextView) findViewById(R.id.caiduicontent_text_title1);
		tvTitle2 = (TextView) findViewById(R.id.caiduicontent_text_title2);
		tvV1 = (TextView) findViewById(R.id.caiduicontent_text_v1);
		tvV2 = (TextView) findViewById(R.id.caiduicontent_text_v2);
		
		
		setData();
	}
    
	public void setData() {
		
		// Entries look like 'before - later : title'. For 'AB - CD : WXYZ' the three getters
		// return 'AB', 'CD' and 'WXYZ'. The title needs at least two characters or subSequence
		// throws.
		String title = getStringCenter(listCurrent.get(position));
		
		// The first two title characters are given, so for 'WXYZ' the screen shows 'WX' and title2
		// is 'YZ'.
		tvTitle1.setText(title.subSequence(0, 2));
		tvTitle2.setText("");
		tvV1.setText(getStringBefore(listCurrent.get(position)));
		tvV2.setText(getStringLater(listCurrent.get(position)));
		
		title2 = title.substring(2, title.length());
		for(int i = 0; i < title2.length() && i <= 11; i++) {
			textArr[i] = title2.charAt(i);
		}
		// Pad the remaining buttons with characters from the couplet itself
		if(title2.length() < 12) {
			String content = getStringBefore(listCurrent.get(position))+getStringLater(listCurrent.get(position));
			// With title2 'YZ' and content 'ABCD', textArr starts 'Y','Z','A','B','C','D'; the
			// loop stops once slot 11 is filled.
			for(int i = 0; i < content.length() && title2.length()+i <= 11; i++) {
				textArr[title2.length()+i] = content.charAt(i);
			}
		}
		
		// The reset is needed because after a full shuffle every value from 0 to 11 is present, so
		// isRe would reject every draw and the loop below would never end.
		for(int i = 0; i < indexArray.length; i++) {
			indexArray[i] = -1;
		}
		// Build a random permutation of the character positions
		int temp;
		Random r = new Random();
		for(int i = 0; i < textArr.length; i++) {
			while(true) {
				// Rejection sampling draws until an unused slot comes up, so indexArray ends as a
				// permutation of 0..11.
				temp = r.nextInt(textArr.length);
				if(!isRe(temp)) break;
			}
			indexArray[i] = temp;
		}
		
		for(int i = 0; i < textArr.length; i++) {
			// Button i shows textArr[indexArray[i]], so each prepared character appears on exactly
			// one button.
			btnC[i].setText(textArr[indexArray[i]]+"");
		}
	}
	
	/**
	 * Returns true if in is already among the drawn slots, found by a linear scan of indexArray.
	 */
	public boolean isRe(int in) {
		boolean result = false;
		for(int i = 0; i < indexArray.length; i++) {
			if(indexArray[i] == in) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Appends the tapped character and keeps it only if it equals title2's character at the same
	 * position. For title2 'YZ' with 'Y' typed, tapping 'Q' leaves 'Y' and tapping 'Z' completes
	 * the title. Once the typed text is as long as title2, taps do nothing until setData clears
	 * it.
	 */
	public void setChoose(View btn) {
		String c = ((Button) btn).getText().toString();
		String temp = tvTitle2.getText().toString();
		if(temp.length() != title2.length()) {
			temp += c;
			tvTitle2.setText(temp);
			if(temp.charAt(temp.length()-1) == title2.charAt(temp.length()-1)) {
				
			}else {
				if(temp.length() > 1) {
					temp = temp.substring(0, temp.length()-1);
				}else {
					temp = "";
				}
			}
			// This overwrites the text set above in the same UI pass, so a wrong character does
			// not stay on screen.
			tvTitle2.setText(temp);
			if(temp.length() == title2.length()) {
				imgRight.setVisibility(View.VISIBLE);
				final int current = position;
				new Handler().postDelayed(new Runnable() {
					public void run() {
						imgRight.setVisibility(View.INVISIBLE);
						// On the last entry, or once next has moved on, the screen stays as it is.
						if(position == current && position < listCurrent.size() - 1) {
							position++;
							setData();
						}
					}
				}, 400);
			}
		}
	}
	
	public String getStringBefore(String text) {
		String s = "";
		int i1 = text.indexOf("-");
		if(i1 != -1) {
			s = text.substring(0, i1).trim();
		}
		return s;
	}
	
	public String getStringLater(String text) {
		String s = "";
		int i1 = text.indexOf("-");
		int i2 = text.indexOf(":");
		// Without ':', this part runs to the end of the text.
		if(i2 == -1) {
			i2 = text.length();
		}
		if(i1 != -1) {
			s = text.substring(i1+1, i2).trim();
		}
		return s;
	}
	
	public String getStringCenter(String text) {
		String s = "";
		int i2 = text.indexOf(":");
		if(i2 != -1) {
			s = text.substring(i2+1, text.length()).trim();
		}
		return s;
	}
	
	/**
	 * Reveals the full answer and blinks it: off at 100 ms, on at 200 ms, off at 300 ms. At 400 ms
	 * it restores the text typed before the hint.
	 */
	public void tiShi() {
		final String temp = tvTitle2.getText().toString();
		tvTitle2.setText(title2);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				tvTitle2.setVisibility(View.INVISIBLE);
			}
		}, 100);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				tvTitle2.setVisibility(View.VISIBLE);
			}
		}, 200);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				tvTitle2.setVisibility(View.INVISIBLE);
			}
		}, 300);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				tvTitle2.setText(temp);
				tvTitle2.setVisibility(View.VISIBLE);
			}
		}, 400);
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
    	// The menu key is consumed and does nothing.
    	if(keyCode == KeyEvent.KEYCODE_MENU) {
    		
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    } 
    View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.caiduicontent_btn_back:
				finish();
				break;
			
			case R.id.caiduicontent_btn_next:
				// On the last of the ten entries, next does nothing.
				if(position < listCurrent.size() - 1) {
					position++;
					setData();
				}
				break;
				
			case R.id.caiduicontent_btn_share:
				// Shares the two couplet lines without the title, separated by a newline.
				String msg = getStringBefore(listCurrent.get(position))+"\n"+getStringLater(listCurrent.get(position));
				MenuTool.shareMsg(context, "分享", "对联大全", msg, null);
				break;

			case R.id.caiduicontent_btn_tishi:
				tiShi();
				break;
			
			// All twelve character buttons go through setChoose, which reads the tapped button's
			// own text.
			case R.id.caiduicontent_btn_c1:
				setChoose(v);
				break;
			case R.id.caiduicontent_btn_c2:
				setChoose(v);
				break;
			case R.id.caiduicontent_btn_c3:
				setChoose(v);
				break;
			case R.id.caiduicontent_btn_c4:
				setChoose(v);
				break;
			case R.id.caiduicontent_btn_c5:
				setChoose(v);
				break;
			case R.id.caiduicontent_btn_c6:
				setChoose(v);
				break;
			case R.id.caiduicontent_btn_c7:
				setChoose(v);
				break;
			case R.id.caiduicontent_btn_c8:
				setChoose(v);
				break;
			case R.id.caiduicontent_btn_c9:
				setChoose(v);
				break;
			case R.id.caiduicontent_btn_c10:
				setChoose(v);
				break;
			case R.id.caiduicontent_btn_c11:
				setChoose(v);
				break;
			case R.id.caiduicontent_btn_c12:
				setChoose(v);
				break;

			default:
				break;
			}
		}
	};

}
