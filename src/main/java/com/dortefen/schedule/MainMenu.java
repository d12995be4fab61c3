/*
 * Home screen with a six-cell grid that opens the query screens, an options menu with about and
 * quit, and a chain of about dialogs. Grid cells 2, 4 and 5 all open FastSelect and differ only in
 * the "childselect" extra. Quitting sends a "closeall" broadcast and finishes. An inner receiver
 * listening for that action unregisters itself and finishes too, and the registered flag keeps
 * registration and unregistration paired across onResume, the receiver and onDestroy.
 */
package com.dortefen.schedule;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainMenu extends Activity{
	
	/**
	 * gridimage and gridtext are parallel arrays: index k of each forms grid cell k, and the grid
	 * listener's positions 0 to 5 depend on this order.
	 */
	private final Object[] gridimage = {R.drawable.timeselect, R.drawable.exactselect, R.drawable.stopselect,
			R.drawable.cycleselect, R.drawable.fastselect, R.drawable.straightselect};
	private final String[] gridtext = {"timequery","exactquery","stopquery","cyclequery", "fastquery","straightquery"};
	private QuitBroadcast  broadcastReceiver;
	/**
	 * True while broadcastReceiver is registered; onResume registers only when it is false and
	 * onDestroy unregisters only when it is true.
	 */
	private boolean registered;
	private GridView maingrid;
	ArrayList<Map<String, Object>> gridlist;
	Map<String, Object> amap;
	private final int SET_ID = 1;
	private final int ABOUT_ID = 2;
	private final int QUIT_ID = 3;
	/**
	 * Ids passed to onCreateDialog, which returns null for any other id.
	 */
	private final int ABOUT_DIALOG_ID = 1;
	private final int AppInfo_DIALOG_ID = 2;
	private final int UsInfo_DIALOG_ID = 3;
	private final int Help_DIALOG_ID = 4;
	private Dialog myAboutDialog;
	private Dialog myAppinfoDialog;  //软件信息
	private Dialog myUsinfoDialog;   //作者信息
	private Dialog myHelpDialog;   //帮助信息
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);

        maingrid = (GridView)findViewById(R.id.maingrid);
        
        // Dialogs are built once here by calling onCreateDialog directly, so dialoglistener can
        // match the clicked DialogInterface against these fields by identity.
        myAboutDialog = onCreateDialog(ABOUT_DIALOG_ID);
        myAppinfoDialog = onCreateDialog(AppInfo_DIALOG_ID);
        myUsinfoDialog = onCreateDialog(UsInfo_DIALOG_ID);
        myHelpDialog = onCreateDialog(Help_DIALOG_ID);
        gridlist = new ArrayList<Map<String, Object>>();
        getMap();
        SimpleAdapter gridadapter = new
            SimpleAdapter(this, gridlist, R.layout.grid_item,
                      new String[]{"itemimage","itemtext"},
                      new int[]{R.id.itemimage, R.id.itemtext}
            );
        maingrid.setAdapter(gridadapter);
        maingrid.setOnItemClickListener(GridListener);
        
        // Registered on the first onResume and unregistered when "closeall" arrives or at onDestroy.
        broadcastReceiver = new QuitBroadcast();
        
    }
	@Override
	public boolean onCreateOptionsMenu(Menu amenu) {
		super.onCreateOptionsMenu(amenu);
		amenu.add(0, ABOUT_ID, 2, R.string.about).
			setIcon(android.R.drawable.ic_menu_info_details);
		amenu.add(0, QUIT_ID, 3, R.string.quit).
			setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		
		return true;
	}
	
	private void getMap(){
		for (int k=0; k<gridimage.length; k++){
			// A new map each pass is needed because the list keeps references; reusing one map
			// would make every cell show the last image and text.
			amap = new HashMap<String, Object>();
			amap.put("itemimage", gridimage[k]);
			amap.put("itemtext", gridtext[k]);
			gridlist.add(amap);
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		  switch (item.getItemId()) {
          // QUIT_ID falls through into default, which only breaks; the method returns false in
          // every case.
          case ABOUT_ID:
        	  myAboutDialog.show();
            break;
          case QUIT_ID:
        	  close();
          default:
			break;
		}
		
		return false;
	}
	private AdapterView.OnItemClickListener GridListener=
		new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(
					AdapterView<?> viewclick, View itemclick, int position,
					long row) {
				Intent ifast = new Intent();
				switch(position){
				case 0: ifast.setClass(MainMenu.this, TimeQuery.class); break;
				case 1: ifast.setClass(MainMenu.this, ExactQuery.class); break;
				case 2:
					ifast.setClass(MainMenu.this, FastSelect.class); 
					Bundle abund = new Bundle();
					abund.putString("childselect", "stop"); 
					ifast.putExtras(abund);
					break;
				case 3: ifast.setClass(MainMenu.this, CycleQueryShow.class); break;
				case 4:
					ifast.setClass(MainMenu.this, FastSelect.class); //快速查询, 需要从FastSelect类再选择子菜单
					Bundle abundle = new Bundle();
					abundle.putString("childselect", "fast");     //设置跳转参数,子菜单到FastQueryShow
					ifast.putExtras(abundle);
					break;
				case 5: 
					ifast.setClass(MainMenu.this, FastSelect.class);
					Bundle abundle1 = new Bundle();
					abundle1.putString("childselect", "direct"); 
					ifast.putExtras(abundle1);
					break;
				default: break;
				}
				MainMenu.this.startActivity(ifast);
				
			}
			
	};
	@Override
    public Dialog onCreateDialog(int id) {
        Dialog aDialog = null; 
        AlertDialog.Builder abuilder = new AlertDialog.Builder(this); 
        if(id == ABOUT_DIALOG_ID){ 
            abuilder.setTitle(R.string.about); 
            // The items come from ConstValues.dialogtext; the clicked index reaches dialoglistener
            // as position, where 0, 1 and 2 open the app info, author info and help dialogs, whose
            // titles reuse those same three entries.
            abuilder.setItems(ConstValues.dialogtext, dialoglistener); 
        }
        else if (id == AppInfo_DIALOG_ID)
        {
        	abuilder.setTitle(ConstValues.dialogtext[0]); 
        	abuilder.setMessage("感谢使用本软件\n"+
        			"USTC BUS QUERY 1.0.0\n"
        			+ "本软件在android平台上为USTC(中国科学技术大学)的校车运行提供查询服务,以方便老师和同学的校园生活."
        			+ "目前本软件支持2011年2月以来施行的学期中校车运行时刻表,如校车运行时间发生变更,我们将在未来尽快升级软件\n"
        			+"本软件目前支持android2.2,android2.3系统，并且已经在i9000, NexusOne等手机上测试通过"); 
        	abuilder.setNegativeButton(R.string.sure, dialoglistener); 
        }
        else if (id == UsInfo_DIALOG_ID)
        {
        	abuilder.setTitle(ConstValues.dialogtext[1]); 
        	abuilder.setMessage("USTC BUS QUERY\n"+
        			"作者  zhoumingyu\n" + "联系方式  zhoumingyu@mail.example\n"
        			+"如果关于本软件你有8错的idea, 请联系我, 谢谢");
        	abuilder.setNegativeButton(R.string.sure, dialoglistener); 
        }
        else if (id == Help_DIALOG_ID)
        {
        	abuilder.setTitle(ConstValues.dialogtext[2]); 
        	abuilder.setMessage("快速查询  查询当前时间以后2个小时内的所有班车信息\n"+
        			"环线查询  查询所有环线班车的运行信息\n"
        			+"直线查询  查询所有直线班车的运行信息\n"
        			+"车站查询  查询您关注的车站的班车信息\n"
        			+"时间查询  查询您关注的时间前后1小时内的所有班车信息\n"
        			+"精确查询  查询在您关注的车站您关注的时间前后1小时内的班车信息");
        	abuilder.setNegativeButton(R.string.sure, dialoglistener); 
        }
        else{ 
            return null; 
        } 
        // Reached only for the four known ids; any other id has already returned null.
        abuilder.setIcon(R.drawable.ustc_icon); 
        aDialog=abuilder.create();
 
        return aDialog; 
    }
	private DialogInterface.OnClickListener dialoglistener=
		new DialogInterface.OnClickListener(){

			@Override
			public void onClick(
					DialogInterface dialog,
					int position) {
				// Buttons and list items of all four dialogs share this listener, so the source
				// dialog is found by identity first.
				if(dialog==myAboutDialog){
					if (position==0)
					{
						myAboutDialog.dismiss();
						myAppinfoDialog.show();
					}
					else if (position==1)
					{
						myAboutDialog.dismiss();
						myUsinfoDialog.show();
					}
					else if (position==2)
					{
						myAboutDialog.dismiss();
						myHelpDialog.show();
					}
				}
				else if(dialog==myAppinfoDialog)
				{
					myAppinfoDialog.dismiss();
				}			
				else if(dialog==myUsinfoDialog)
				{
					myUsinfoDialog.dismiss();
				}
				else if(dialog==myHelpDialog)
				{
					myHelpDialog.dismiss();
				}
			}		
	};

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event){
	    // Back runs close(), which finishes this activity and broadcasts "closeall"; returning
	    // false does not consume the key.
	    if(keycode==KeyEvent.KEYCODE_BACK)
		   close();
	    return false;
    }
    
    private class QuitBroadcast extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("closeall")){
				// Unregistering here and clearing registered lets onDestroy skip a second
				// unregisterReceiver, which would throw IllegalArgumentException for a receiver
				// that is no longer registered.
				MainMenu.this.unregisterReceiver(broadcastReceiver);  //只反注册
				registered = false;
				MainMenu.this.finish();
			}
		}
    	
    }
    @Override
    public void onResume(){//活动产生自Resume状态，注册广播接收器
    	super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("closeall");
		// onResume runs on every return to the foreground, so the flag stops the receiver from
		// being registered again.
		if(!registered)
			registerReceiver(broadcastReceiver, filter);//注册广接收器
		registered = true;
    }
    @Override
    public void onDestroy(){
    	if(registered)
    		unregisterReceiver(broadcastReceiver);
    	super.onDestroy();
    }
	public void close(){
		// The broadcast reaches every receiver registered for "closeall", this activity's own
		// included, and finish() is also called directly.
		Intent intent = new Intent();
		intent.setAction("closeall");
		sendBroadcast(intent);
		MainMenu.this.finish();
	}

}
