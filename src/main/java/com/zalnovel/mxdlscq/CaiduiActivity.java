/*
 * Counts the lines of two assets to size a list of numbered levels. A tap starts
 * CaiduiContentActivity with the zero-based level index as the "state" extra. Analytics page and
 * session calls bracket onResume and onPause.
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
import com.wangpeng.util.IOTool;

import java.util.ArrayList;

/**
 * Lists the levels of the banner game: ten entries each, out of the same two files that
 * CaiduiContentActivity reads, and only as many levels as they fill.
 */
public class CaiduiActivity extends ActionBarActivity {

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		context = this;
		// Both files are read in full only to count their lines. Integer division drops the
		// remainder: 10 + 13 = 23 lines give 2 levels, and the last 3 lines belong to no level.
		int count = (IOTool.getFromAssetsResultList(context, "dl_chunjie.txt", "gbk").size()
				+ IOTool.getFromAssetsResultList(context, "dl_gaoxiao.txt", "gbk").size()) / 10;
		ArrayList<String> levels = new ArrayList<String>();
		for (int i = 1; i <= count; i++) {
			// Labels count from 1 while list positions count from 0, so the second label sends
			// state 1.
			levels.add("第" + i + "关");
		}
		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, levels));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(context, CaiduiContentActivity.class).putExtra("state", position));
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
		// context is this activity, set in onCreate, which runs before any pause or resume.
		MobclickAgent.onPause(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
		MobclickAgent.onResume(context);
	}
}
