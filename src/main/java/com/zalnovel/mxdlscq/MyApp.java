/*
 * Application subclass holding one shared list for other components to set and read; it is null
 * until the setter is called.
 */
package com.zalnovel.mxdlscq;

import android.app.Application;

import java.util.ArrayList;

public class MyApp extends Application{
	private ArrayList<String> listCurrDaquan;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
	}

	public ArrayList<String> getListCurrDaquan() {
		return listCurrDaquan;
	}

	public void setListCurrDaquan(ArrayList<String> listCurrDaquan) {
		this.listCurrDaquan = listCurrDaquan;
	}
	
}
