/*
 * Startup screen that shows the mainentry layout and stores a new UstcBusDB in the static
 * DataOpName.dbhelper for later screens. It calls the helper's onCreate directly, then starts a
 * background thread that opens MainMenu after a delay while a toast is shown.
 */
package com.dortefen.schedule;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Toast;

public class schentry extends Activity {
	private SQLiteDatabase aDB;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	this.setContentView(R.layout.mainentry);
    	DataOpName.dbhelper=new UstcBusDB(this.getApplicationContext(),DataOpName.DataBaseName,null,DataOpName.DBversion);
    	DataOpName.dbhelper.onCreate(aDB);
    	GoRun irunnable=new GoRun();
    	Thread ithread=new Thread(irunnable);
    	ithread.start();
    	Toast.makeText(this.getApplicationContext(), "正在初始化", Toast.LENGTH_SHORT).show();
    }
    // Waits briefly, then opens the main menu and closes this screen
    private class GoRun implements Runnable{
    	public void run(){
    		try {
				// Holds the startup screen for 3000 ms; if the sleep is interrupted, the stack
				// trace is printed and MainMenu is never opened.
				Thread.sleep(3000);
				Intent maini=new Intent();
				maini.setClass(schentry.this, MainMenu.class);
				schentry.this.startActivity(maini);
				// Finishing this screen keeps it off the back stack, so Back from the menu does
				// not return here.
				schentry.this.finish();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    	}
    }
}
