/*
 * Lists buses calling at one chosen stop within about an hour of a chosen time. onCreate reads the
 * stop index and an hour-minute pair from the intent, then timequery runs GetQuery and shows
 * either the base no-result dialog or AttachView. GetQuery first sets timebase and timetarget,
 * then the weekday-dependent where prefix, and binds the window to the two placeholders.
 * AttachView hands the cursor straight to a SimpleCursorAdapter.
 */
package com.dortefen.schedule;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * 显示查询结果的页面
 * 按时间查询
 */
public class TimeQueryShow extends QueryShow implements QueryInterface{

	/**
	 * Hour at index 0 and minute at index 1, both read by setQueryTime.
	 */
	private int[] exacttime;
	private int select;
	
    /** Called when the activity is first created. */
    @Override
	public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.queryshow);
    	Bundle ibundle = getIntent().getExtras();
    	
    	ParentInitial2();  //调用ParentInitial2()
    	select = ibundle.getInt("select");
    	exacttime = ibundle.getIntArray("timeset");
    	timequery();
    }
    
    public void timequery(){
    	boolean queryhere = true;
    	try{
        	queryhere = GetQuery();  //real query
        }catch(Exception ex){
        	ex.printStackTrace();
        	queryhere = false;
        }  	
    	if(queryhere == false)
    		noQueryDialog.show();
    	else
    		AttachView();
    }

	public void setQueryTime(){ //set query's parameter
		// Window is built in minutes of the day, about an hour either side. For 8:00 it is 420 to
		// 540; for 8:20 it is 420 to 570; for 8:45 it is 450 to 600.
		if(exacttime[1] == 0){
			// A minute outside 0 to 59 matches none of the three branches and leaves both bounds
			// as they were.
			timebase = (exacttime[0]-1)*60; 
			timetarget = (exacttime[0]+1)*60; 
        }
        else if(exacttime[1]>0 && exacttime[1]<=30){
        	timebase = (exacttime[0]-1)*60; 
        	timetarget = (exacttime[0]+1)*60+30; 
        }
        else if(exacttime[1]>30 && exacttime[1]<=59){
        	timebase = (exacttime[0]-1)*60+30; 
        	timetarget = (exacttime[0]+2)*60; 
        } //查找所选时间前后约一小时内的班次
	}
    //重写虚方法
    public void setQueryWhere(){ //set query's where
    	// When weekday is 0 or 6, only rows with week=1 are kept; on other days every row in the
    	// window qualifies.
    	if(weekday!=0 && weekday!=6)  //not sun. or sat.
    		wherepre = "num_time_min>=? AND num_time_min<=? AND path!='停站' AND stop="; 
    	else
        	wherepre = "num_time_min>=? AND num_time_min<=? AND week=1 AND path!='停站' AND stop="; 
    } 
    
    //重写虚方法
    public boolean GetQuery(){
    	// Both setters must run before the where string and arguments are built, since they fill
    	// timebase, timetarget and wherepre.
    	setQueryTime();
    	setQueryWhere();
    	String[] sqltime = new String[2]; 
    	// The two values fill the placeholders in order, lower bound first; for 9:10 they are
    	// "480" and "630".
    	sqltime[0]= Integer.toString(timebase);
    	sqltime[1]= Integer.toString(timetarget);
    	
    	String where = wherepre + "'" + ConstValues.stopset[select] + "'";
    	
    	// Same pattern as the stop query: a failure ends the transaction unmarked and reports no
    	// result.
    	BusDB.beginTransaction();  //transaction
    	try{
    		query = BusDB.query("bustable", null, where, sqltime, null, null, null);    		
    		startManagingCursor(query); //set query and life manage
    		BusDB.setTransactionSuccessful();
    	}catch(Exception ex){
    		BusDB.endTransaction();
    		return false;
    	}
    	BusDB.endTransaction();
    	
    	return (query.getCount()==0)?false:true;  //返回是否查到结果
    }
    
    //重写虚方法
    public void AttachView(){
    	LinearLayout layoutX = null;
    	switch(select){
    	case 0:
    		layoutX = (LinearLayout)findViewById(R.id.EastBuildShow);
    		List = (ListView)findViewById(R.id.EastBuildList);
    		break;
    	case 1:
    		layoutX = (LinearLayout)findViewById(R.id.EastDoorShow);
    		List = (ListView)findViewById(R.id.EastDoorList);
    		break;
    	case 2:
    		layoutX = (LinearLayout)findViewById(R.id.NorthDoorShow);
    		List = (ListView)findViewById(R.id.NorthDoorList);
    		break;
    	case 3:
    		layoutX = (LinearLayout)findViewById(R.id.WestLibShow);
    		List = (ListView)findViewById(R.id.WestLibList);
    		break;
    	case 4:
    		layoutX = (LinearLayout)findViewById(R.id.SouthLibShow);
    		List = (ListView)findViewById(R.id.SouthLibList);
    		break;
    	case 5:
    		layoutX = (LinearLayout)findViewById(R.id.MengYuanShow);
    		List = (ListView)findViewById(R.id.MengYuanList);
    		break;
    		
    	}
        if(query.getCount()>0){
        	if(layoutX != null)
        		layoutX.setVisibility(View.VISIBLE);
    		// The adapter reads columnshow's columns from the live cursor into the three row
    		// views, so the cursor stays open under the activity's management rather than being
    		// copied.
    		adapter = new SimpleCursorAdapter(this, R.layout.listitemshow, query,
    				columnshow, new int[] {R.id.bustype, R.id.nextstop, R.id.time});
    		List.setAdapter(adapter);		
    		List.setOnItemLongClickListener(ListListener);	
        }    	   
    }
}
