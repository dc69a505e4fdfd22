/*
 * Shows a fixed list of theme names; a tap passes the tapped position unchanged as the "state"
 * extra to PeiduiContentActivity. Analytics page and session calls bracket onResume and onPause.
 */
package com.zalnovel.mxdlscq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

/**
 * Lists the themes of the matching game; a theme's index is the "state" that
 * PeiduiContentActivity.getTextPath maps to its file.
 */
public class PeiduiActivity extends ActionBarActivity {

	private Context context;

	/**
	 * Order is meaningful: each entry's index is the state sent on a tap, so reordering or
	 * inserting entries changes which content every later entry opens.
	 */
	private String[] themes = { "春节", "厨房", "搞笑", "结婚", "开业", "励志", "乔迁", "趣味", "数字", "谐音", "学习", "学校", "挽联" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		context = this;
		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, themes));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is zero-based and sent as is, so the first theme sends state 0.
				startActivity(new Intent(context, PeiduiContentActivity.class).putExtra("state", position));
			}
		});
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
}
