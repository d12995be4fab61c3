/*
 * Shows upcoming departures from one stop, chosen by an index passed in the Intent, starting from
 * the current time. fastquery calls GetQuery, which fills timebase, timetarget and wherepre
 * through setQueryTime and setQueryWhere and appends the stop name from ConstValues.stopset to
 * finish the filter. On success, AttachView fills the matching panel and a refresh button appears.
 * Pressing the button calls GetTime and repeats fastquery, so hour and min are read again each
 * time.
 */
package com.dortefen.schedule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

public class FastQueryShow extends QueryShow implements QueryInterface {
	private ImageButton updatebutton;
	/**
	 * Index 0 to 5 into ConstValues.stopset; it also chooses the result panel in AttachView.
	 */
	private int select;
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.queryshow);
        Bundle ibundle=this.getIntent().getExtras();
        /**
         * 在Intent中读取站点
         */ 
        this.ParentInitial2();
        select=ibundle.getInt("select");
        this.fastquery();
    }
    /**
     * fastquery()函数：进行查询并把结果示出到界面上
     */
    public void fastquery(){
    	// If GetQuery throws, queryhere is set false and the hint is shown instead.
    	boolean queryhere=true;
    	try
    	{
		queryhere=this.GetQuery();
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    		queryhere=false;
    	}
		if(!queryhere)
        {
			noQueryDialog.show();
        }
		else
		{
			/**
			 * 把当前路线的到达时间等信息放入界面
			 */
        	this.AttachView();
        	/**
        	 * 以下的代码为按键部分代码，可以进行刷新
        	 */
			updatebutton=(ImageButton)findViewById(R.id.updatebutton);
        	// The button and its listener are set up only after a successful query, and every
        	// later successful refresh sets them again.
        	updatebutton.setImageResource(android.R.drawable.ic_menu_rotate);
        	((LinearLayout)findViewById(R.id.updatelay)).setVisibility(LinearLayout.VISIBLE);
        	updatebutton.setOnClickListener(UpdateListener);
		}
    }
    @Override
    public void AttachView(){
   	 LinearLayout layoutX=null;
   	// Any select outside 0 to 5 leaves layoutX null, so no panel is shown and List keeps its
   	// earlier value.
   	switch(select)
   	{
   	case 0:
   		layoutX=(LinearLayout)findViewById(R.id.EastBuildShow);
		List=(ListView)findViewById(R.id.EastBuildList);
		break;
   	case 1:
		layoutX=(LinearLayout)findViewById(R.id.EastDoorShow);
		List=(ListView)findViewById(R.id.EastDoorList);
		break;
   	case 2:
		layoutX=(LinearLayout)findViewById(R.id.NorthDoorShow);
		List=(ListView)findViewById(R.id.NorthDoorList);
		break;
   	case 3:
		layoutX=(LinearLayout)findViewById(R.id.WestLibShow);
		List=(ListView)findViewById(R.id.WestLibList);
		break;
   	case 4:
		layoutX=(LinearLayout)findViewById(R.id.SouthLibShow);
		List=(ListView)findViewById(R.id.SouthLibList);
		break;
   	case 5:
		layoutX=(LinearLayout)findViewById(R.id.MengYuanShow);
		List=(ListView)findViewById(R.id.MengYuanList);
		break;
   	}
			if(query.getCount()>0)
			{
				if(layoutX!=null)
				{
				layoutX.setVisibility(LinearLayout.VISIBLE);
				}
				adapter= new SimpleCursorAdapter(this,R.layout.listitemshow,query,columnshow,new int[]{
					R.id.bustype,R.id.nextstop,R.id.time
					});
				List.setAdapter(adapter);
				List.setOnItemLongClickListener(ListListener);
			}
   }
    @Override
    public boolean GetQuery(){
    	this.setQueryTime();
    	this.setQueryWhere();
		String[] sqltime={Integer.toString(timebase),Integer.toString(timetarget)};
		// wherepre ends with stop=, so this completes that clause with the quoted stop name for
		// select; the two ? placeholders are still bound to timebase and timetarget in order.
		String where=wherepre+"'"+ConstValues.stopset[select]+"'";
		BusDB.beginTransaction();
		try
		{
		query=BusDB.query("bustable", null, where, sqltime, null, null, null);
		// Hands the cursor to the activity so that its lifecycle manages the cursor.
		this.startManagingCursor(query);
		BusDB.setTransactionSuccessful();
		}
		catch(Exception e)
		{
			Log.i("exception", "111111111111111111111111");
			BusDB.endTransaction();
			return false;
		}
    	// Runs only when the query did not throw, after the transaction was marked successful.
    	BusDB.endTransaction();
		if(query.getCount()!=0)
		{
			return true;
		}
		else 
		{
			//如果没有查询到，就弹出信息告知
			return false;
		}
    }
    /**
     * 添加点击按钮监听器，进行刷新
     */
    private View.OnClickListener UpdateListener=new View.OnClickListener(){

		@Override
		public void onClick(View aview) {
			Toast.makeText(FastQueryShow.this.getApplicationContext(), R.string.updateto, Toast.LENGTH_SHORT).show();
			// GetTime is called before the rerun, and setQueryTime then reads hour and min again
			// during that rerun.
			FastQueryShow.this.GetTime();
			FastQueryShow.this.fastquery();
			
		}
    };

    @Override
    public void setQueryTime(){
    	// The window starts at the current minute and ends on a later half or full hour: 8:00
    	// gives 480 to 600, 8:15 gives 495 to 630, and 8:45 gives 525 to 660. A minute outside 0
    	// to 59 makes both bounds equal.
    	timebase=hour*60+min;
    	if(min==0)
    	{
    		timetarget=(hour+2)*60;
    	}
    	else if(min>0&&min<30)
    	{
    		timetarget=(hour+2)*60+30;
    	}
    	else if(min>=30&&min<=59)
    	{
    		timetarget=(hour+3)*60;
    	}
    	else
    	{
    		timetarget=hour*60+min;
    	}
    }
    @Override
    public void setQueryWhere(){
    	// Weekday 0 or 6 adds week=1; in both cases, rows whose path is 停站 are excluded.
    	if(weekday==0||weekday==6)
    	{
    		wherepre="num_time_min>=? AND num_time_min<=? AND week=1 AND path!='停站' AND stop=";
    	}
    	else
    	{
    		wherepre="num_time_min>=? AND num_time_min<=? AND path!='停站' AND stop=";
    	}
    }
}
