/*
 * Base activity that gives subclasses a shared options menu, about, info and no-result dialogs, a
 * snapshot of the current time, and a broadcast-driven way to close every open screen. A subclass
 * calls ParentInitial from onCreate, which reads the time, opens the readable database, builds the
 * dialogs and creates the receiver; onResume then registers that receiver for "closeall" and
 * "gomain". Menu items and the back key lead to myfinish, gomainclose or close, and the last two
 * broadcast so that each instance with a registered receiver finishes itself. The registered flag
 * tracks the receiver across these paths.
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
import android.database.sqlite.SQLiteDatabase;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;

/**
 * 每個activity都有完善的菜单和各种点击事件，所以专门开一个类处理这些事物
 * */
public class iBaseActivity extends Activity{
	
	//菜单常数值
	final protected int UPTOP_ID=1;
	final protected int RETURN_ID=2;
	final protected int ABOUT_ID=3;
	final protected int GOMAIN_ID=4;
	final protected int QUIT_ID=5;
	
	//dialog常数值
	final protected int ABOUT_DIALOG_ID=1;
	final protected int AppInfo_DIALOG_ID=2;
	final protected int UsInfo_DIALOG_ID=3;
	final protected int PathInfo_DIALOG_ID=4;
	final protected int NoQuery_DIALOG_ID=5;
	final protected int PathInfo2_DIALOG_ID=10;
	
	protected AdapterView.OnItemLongClickListener ListListener;
	
	protected Dialog myAboutDialog;
	protected Dialog myAppinfoDialog;
	protected Dialog myUsinfoDialog;
	protected Dialog pathInfoDialog;
	protected Dialog noQueryDialog;
	
	/**
	 * Opened in ParentInitial and closed only on the quit path in close().
	 */
	protected SQLiteDatabase BusDB;
	
	//获得访问的day信息
	protected int year,month,monthday,weekday,hour,min;
	
	//广播接收器
	protected QuitBroadcast broadcastReceiver;
	/**
	 * True after onResume registers the receiver; myfinish and the receiver reset it, so onDestroy
	 * unregisters only when needed.
	 */
	private boolean registered;
	
	//about及其子dialog、无查询结果dialog的点击响应
	private DialogInterface.OnClickListener dialoglistener=new DialogInterface.OnClickListener()
	{
		// One listener serves four dialogs, so the dialog is picked by identity. For the about
		// list, position is the item index in ConstValues.dialogtext2: 0 opens app info and 1
		// opens author info. The other dialogs only have a negative button, so position is
		// ignored.
		public void onClick(DialogInterface dialog, int position)
		{
			if(dialog==myAboutDialog)
			{
				if(position==0)
				{
					myAboutDialog.dismiss();
					myAppinfoDialog.show();
				}
				else if(position==1)
				{
					myAboutDialog.dismiss();
					myUsinfoDialog.show();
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
			else if(dialog==noQueryDialog)
			{
				noQueryDialog.dismiss();
				// Dismissing the no-result hint also leaves the activity, since there is nothing
				// to show.
				myfinish();
			}
		}
	};
	
	/**
	 * 子activity 的onCreate里要调用这个函数--
	 * 此方法由于需要子activity的支持这里先开个坑
	 * */
	public void ParentInitial()
	{
		
		// Must run before onResume, which registers broadcastReceiver created here, and before the
		// menu's about item, which shows myAboutDialog.
		GetTime();
		
		//获得数据库对象
		BusDB=DataOpName.dbhelper.getReadableDatabase();
		
		//设置这三个属性,其他属性交给子类处理
		myAboutDialog=onCreateDialog(ABOUT_DIALOG_ID);
		myAppinfoDialog=onCreateDialog(AppInfo_DIALOG_ID);
		myUsinfoDialog=onCreateDialog(UsInfo_DIALOG_ID);
		
		noQueryDialog=onCreateDialog(NoQuery_DIALOG_ID);
		
		broadcastReceiver=new QuitBroadcast();
	}
	
	/**
	 * 创建菜单栏目
	 * */
	public boolean onCreateOptionsMenu (Menu amenu)
	{
		super.onCreateOptionsMenu(amenu);
		// The fourth argument is the order: GOMAIN and QUIT both use 5.
		amenu.add(0, UPTOP_ID, 1, R.string.totop).setIcon(android.R.drawable.ic_menu_upload);
		amenu.add(0, RETURN_ID, 2, R.string.back).setIcon(android.R.drawable.ic_menu_revert);
		amenu.add(0, ABOUT_ID, 3, R.string.about).setIcon(android.R.drawable.ic_menu_info_details);
		amenu.add(0, GOMAIN_ID, 5, R.string.gomain).setIcon(android.R.drawable.ic_menu_today);
		amenu.add(0, QUIT_ID, 5, R.string.quit).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		return true;
		}
	
	/**
	 * 读取时间信息,每个activity里边的menu需要时间模块，这里写这个方法
	 * 输出：year,month,mondhday,weekday,hour,min
	 * */
	protected void GetTime()
	{
		// Time.month is zero-based (0–11) and weekDay counts from Sunday as 0.
		Time curtime=new Time();
		curtime.setToNow();
		year=curtime.year;
		month=curtime.month;
		monthday=curtime.monthDay;
		weekday=curtime.weekDay;
		hour=curtime.hour;
		min=curtime.minute;
	
	}
	
	/**
	 * 菜单按钮响应属性，要阻止子类更改的话，因该声明成final,但是为了解决滚动问题，
	 * 定义了GetbackTop()函数，因为一般的activity只要最小改动
	 * */
	public boolean onOptionsItemSelected(MenuItem item)
    {
		Intent maini;
		
		// Returns false even for handled items.
		switch(item.getItemId())
        {
        	case UPTOP_ID:
        		GetbackTop();
        		break;
        	case RETURN_ID:
        		myfinish();
        		break;
        	case ABOUT_ID:
        		myAboutDialog.show();
        		break;
        	case GOMAIN_ID:
        		// The broadcast closes the other open screens and this one before MainMenu starts.
        		maini=new Intent();
        		maini.setClass(this, MainMenu.class);
        		gomainclose();
        		startActivity(maini);
        		break;
        	case QUIT_ID:
    			// close() broadcasts closeall and closes the database, then the home screen is
    			// brought up in a new task.
    			Intent MyIntent=new Intent(Intent.ACTION_MAIN);
    			MyIntent.addCategory(Intent.CATEGORY_HOME);
    			MyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			close();
    			startActivity(MyIntent);
        		break;
        }
		return false;
    }
	
	/**
	 * 创建各个dialog，路径信息相关的dialog交给子类通过AbuilderSetting处理
	 * */
	@Override
	public Dialog onCreateDialog(int id)
    {
    	Dialog aDialog=null;
    	AlertDialog.Builder abuilder = new AlertDialog.Builder(this);
    	
        // An unknown id returns null before the icon is set.
        switch(id)
        {
        	case ABOUT_DIALOG_ID:
        		abuilder.setTitle(R.string.about);
        		abuilder.setItems(ConstValues.dialogtext2, dialoglistener);
        		break;
        	case AppInfo_DIALOG_ID:
        		abuilder.setTitle(ConstValues.dialogtext2[0]);
        		abuilder.setMessage("感谢使用本软件\nUSTC BUS QUERY 1.0.0\n" +
        				            "本软件在android平台上为USTC(中国科学技术大学)的校车运行提供查询服务,以方便老师和同学的校园生活."+
        								     "目前本软件支持2011年2月以来施行的学期中校车运行时刻表,如校车运行时间发生变更,我们将在未来尽快升级软件\n"+
        						"本软件目前支持android2.2," +
        						"android2.3系统，并且已经在i9000, NexusOne等手机上测试通过");
        		abuilder.setNegativeButton(R.string.sure, dialoglistener);
        		break;
        	case UsInfo_DIALOG_ID:
        		abuilder.setTitle(ConstValues.dialogtext2[1]);
        		abuilder.setMessage("USTC BUS QUERY\n" +
        					"作者  busdev\n" +
        					"联系方式  busdev@mail.example\n"+	
        					"如果关于本软件你有8错的idea, 请联系我, 谢谢");
        		abuilder.setNegativeButton(R.string.sure, dialoglistener);
        		break;
        	case PathInfo_DIALOG_ID:
        	// Both path ids share a cancel button that dismisses the pathInfoDialog field. A
        	// subclass must store the dialog returned for these ids in that field for cancel to
        	// work.
        	case PathInfo2_DIALOG_ID:
        		/*把这里完全交给子类去处理
        		切记：上面取消按钮对应的正是这个id的时候！*/
        		AbuilderSetting(id,abuilder);
        		abuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {  
        			public void onClick(DialogInterface dialog, int which) {  
        				pathInfoDialog.dismiss(); } });
        		break;
        	case NoQuery_DIALOG_ID:
        		abuilder.setTitle(R.string.hint);
        		abuilder.setMessage(R.string.noquery);
        		abuilder.setNegativeButton(R.string.sure, dialoglistener);
        		break;
        	default:
        		return null;
        }
        abuilder.setIcon(R.drawable.ustc_icon);
        aDialog = abuilder.create();
        return aDialog;
    }
	
	/**
	 * 这个可能要配合具体的Dialog初始化函数,使用方法就是在上面特定的case中转到这里
	 * */
	public void AbuilderSetting(int id,AlertDialog.Builder builder)
	{
		/*这个函数定义有所谓一级因素的list, 对于onclick事件响应, 子类可以通过重载
		什么都不做来停止这个一级因素list的对于click事件的相应*/
	}
	
	/**
	 * 回到顶端的滚动式显示
	 * */
	protected void GetbackTop()
	{
		//第一个需要作出响应的页面一定要覆写这个函数
	}
	
	/**
	 * 点击back键等同于return选项
	 * */
	public boolean onKeyDown(int keycode,KeyEvent event)
	{
		// super is not called, so the default back handling does not run; myfinish replaces it.
		// False is returned for every key.
		if(keycode==KeyEvent.KEYCODE_BACK)
			myfinish();
		return false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter=new IntentFilter();
		filter.addAction("closeall");
		filter.addAction("gomain");
		// Once only: the receiver stays registered in the background, until it is unregistered.
		if(!registered)
			registerReceiver(broadcastReceiver, filter);
		// Set on every resume, whether or not registration happened on this call.
		registered=true;
	}
	
	@Override
	public void onDestroy() {
		// The check avoids unregistering a receiver that myfinish or onReceive already removed.
		if(registered)
			unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
	
	public void gomainclose()
	{
		Intent intent=new Intent();
		intent.setAction("gomain");
		sendBroadcast(intent);
		finish();
	}
	
	public void close()
	{
		Intent intent=new Intent();
		intent.setAction("closeall");
		sendBroadcast(intent);
		
		BusDB.close();  //数据库也得关闭
		finish();
	}
	
	public void myfinish()
	{
		// Unregisters without checking the flag, then clears it so onDestroy does not unregister
		// again.
		unregisterReceiver(broadcastReceiver);
		registered=false;
		super.finish();
	}
	
	protected class QuitBroadcast extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Both actions are handled the same way: unregister, clear the flag and finish. Each
			// listening screen closes, including the sender, whose own finish call follows.
			if(intent.getAction().equals("closeall"))
			{
				unregisterReceiver(broadcastReceiver);
				registered=false;
				finish();
			}
			else if(intent.getAction().equals("gomain"))
			{
				unregisterReceiver(broadcastReceiver);
				registered=false;
				finish();
			}
		}
		
	}
}
