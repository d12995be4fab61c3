/*
 * Supplies the bus schedule database by copying a bundled raw resource into the app's database
 * path. SQLiteOpenHelper calls onCreate with the opened database; onCreate ignores it and works on
 * the file path instead. onUpgrade has no effect on any version change.
 */
package com.dortefen.schedule;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 创建数据库 继承自 SQLiteOpenHelper  name/创建工厂/版本
 */
public class UstcBusDB extends SQLiteOpenHelper{  

	private Context icontext;
	private String DBfullName;
	private byte[] buffer;
	
	public UstcBusDB(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
		super(context, name, factory, version);
		icontext = context; //构造方法
	}
	
	public void onCreate(SQLiteDatabase db){
		DBfullName = icontext.getDatabasePath(getDatabaseName()).getPath();
		File file = new File(DBfullName).getParentFile();  //create dir. at first!
		if(!file.exists()){
			file.mkdir();
		}
		try{//to read from file raw. 
			// The copy happens only while no file exists at that path. It streams the resource in
			// 24 KB chunks until read returns 0 or -1, and any exception ends onCreate silently.
			if(!new File(DBfullName).exists()){
				File DBfile = new File(DBfullName);
				DBfile.createNewFile();
				
				InputStream instream = icontext.getResources().openRawResource(R.raw.ustc_bus_schedule);
				FileOutputStream outcache = new FileOutputStream(DBfile.getAbsolutePath());
				buffer = new byte[24*1024];  //set cache
				int count = 0;
				
				while((count = instream.read(buffer))>0){
					outcache.write(buffer, 0, count);
				}
				outcache.close();
				instream.close();  //close stream
				
				SQLiteDatabase.openOrCreateDatabase(DBfullName, null).close();  //打开复制好的数据库
			}else return; //if exists, over.
		}catch(Exception ex){
			return;
		}
		
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){}
	public void onOpen(SQLiteDatabase db){
		super.onOpen(db);
	}
	
}
