/*
 * Shows one couplet entry at a time from a text asset, split into a horizontal title and two
 * vertical lines, with buttons to step back, step forward and share. onCreate loads every entry
 * from the asset path kept in the arguments. onCreateView finds the three text views and shows the
 * first entry through setData, and each button press moves position and calls setData again. The
 * line-splitting helpers also resize tvV1 and tvV2, so they need the view to exist first.
 */
package com.zalnovel.mxdlscq.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wangpeng.util.IOTool;
import com.wangpeng.util.MenuTool;
import com.zalnovel.mxdlscq.R;

import java.util.ArrayList;

/** 
 * 对联大全内容的Fragment
 */
public class DaquanFragment extends Fragment {

	private String textPath = "";
	private TextView tvH, tvV1, tvV2;
	private ArrayList<String> list;
	/**
	 * Index into list, starting at 0; the button checks keep it from going below 0 or past the
	 * last index.
	 */
	private int position;	//记录当前页

	//点击事件监听
	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.daquancontent_btn_pre:	//上一个
				if (position > 0) {
					position--;
					setData();
				}
				break;
			case R.id.daquancontent_btn_next:	//下一个
				// At the last entry, next does nothing rather than wrap around.
				if (position < list.size() - 1) {
					position++;
					setData();
				}
				break;
			case R.id.daquancontent_btn_share:	//分享
				// The newlines that the helpers add for vertical display are stripped, so the
				// shared text is each line on its own row; these calls also resize the vertical
				// text views.
				MenuTool.shareMsg(getActivity(), "分享", "对联大全", getStringBefore(list.get(position)).replaceAll("\n", "")+"\n"+getStringLater(list.get(position)).replaceAll("\n", ""), null);
				break;
			}
		}
	};
	
	/** 
	 * 系统重建Fragment时使用的空构造方法
	 */
	public DaquanFragment() {
	}
	
	/** 
	 * 构造方法
	 */
	public DaquanFragment(String textPath) {
		this.textPath = textPath;
		// onCreate reads the path from these arguments, so it is found whichever constructor
		// created the fragment.
		Bundle bundle = new Bundle();
		bundle.putString("textPath", textPath);
		setArguments(bundle);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Entries look like "上联-下联:横批". The list must be loaded here, before onCreateView calls
		// setData. A fragment that the system re-creates gets textPath back from its arguments.
		textPath = getArguments().getString("textPath");
		list = IOTool.getFromAssetsResultList(getActivity(), textPath, "gbk");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_daquan, null);
		
		tvH = (TextView) view.findViewById(R.id.daquancontent_text_h);
		tvV1 = (TextView) view.findViewById(R.id.daquancontent_text_v1);
		tvV2 = (TextView) view.findViewById(R.id.daquancontent_text_v2);
		
		view.findViewById(R.id.daquancontent_btn_next).setOnClickListener(onClick);
		view.findViewById(R.id.daquancontent_btn_pre).setOnClickListener(onClick);
		view.findViewById(R.id.daquancontent_btn_share).setOnClickListener(onClick);
		
		setData();
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	/** 
	 * 设置更新数据
	 */
	public void setData() {
		tvH.setText(getStringCenter(list.get(position)));
		tvV1.setText(getStringBefore(list.get(position)));
		tvV2.setText(getStringLater(list.get(position)));
	}
	
	/** 
	 * 获得"-"前面的内容（上联），竖排显示
	 */
	public String getStringBefore(String str) {
		String sNew = "";
		// With no "-" the first line stays empty.
		int index = str.indexOf("-");
		if (index != -1) {
			sNew = str.substring(0, index).trim();
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < sNew.length(); i++) {
			stringBuilder.append(sNew.charAt(i)+"\n");
		}
		
		// The length counts each character plus its newline, so more than 10 characters, e.g. 11
		// giving 22, switches to size 15.
		if (stringBuilder.toString().length() > 20) {
			tvV1.setTextSize(15);
		} else {
			tvV1.setTextSize(22);
		}
		
		return stringBuilder.toString();
	}
	
	/** 
	 * 获得"-"与":"之间的内容（下联），竖排显示
	 */
	public String getStringLater(String str) {
		String sNew = "";
		int index = str.indexOf("-");
		int indexTitle = str.indexOf(":");
		// With no ":" the second line runs to the end of the entry.
		if (indexTitle == -1) {
			indexTitle = str.length();
		}
		if (index != -1) {
			// For "春回大地-福满人间:万象更新", index is 4 and indexTitle is 9, so substring(5, 9) gives
			// "福满人间".
			sNew = str.substring(index + 1, indexTitle).trim();
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < sNew.length(); i++) {
			stringBuilder.append(sNew.charAt(i)+"\n");
		}
		
		if (stringBuilder.toString().length() > 20) {
			tvV2.setTextSize(15);
		} else {
			tvV2.setTextSize(22);
		}
		
		return stringBuilder.toString();
	}
	
	/** 
	 * 获得横批
	 */
	public String getStringCenter(String str) {
		String sNew = "";
		int index = str.indexOf(":");
		// With no ":" the title is empty.
		if (index != -1) {
			sNew = str.substring(index+1, str.length()).trim();
		}
		return sNew;
	}
	
}
