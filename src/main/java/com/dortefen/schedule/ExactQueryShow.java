/*
 * Shows bus departures between two named stops near a given hour and minute, both read from the
 * launching Intent. onCreate calls ParentInitial2 before it stores the stops and the time, and
 * then exactquery checks the stop pair. For an allowed pair, exactquery calls GetQuery, which runs
 * setQueryTime and setQueryWhere to fill timebase, timetarget and wherepre, then queries bustable
 * into the shared query cursor. AttachView reads that cursor and the origin stop to fill one
 * panel's list. An empty or failed query shows noQueryDialog instead.
 */
package com.dortefen.schedule;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class ExactQueryShow extends QueryShow implements QueryInterface {
	/**
	 * Index 0 is the origin stop name and index 1 the destination; the stop-pair check, the SQL
	 * filter and the panel choice all read these.
	 */
	private String[] exactstop;
	/**
	 * Index 0 is multiplied by 60 as the hour and index 1 is checked against 0 to 59 as the
	 * minute.
	 */
	private int[] exacttime;
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.queryshow);
        Bundle ibundle=this.getIntent().getExtras();
        /**
         * 在Intent中读取发车出发站和发车到达站，同时读取当前要发车的时间和分钟
         */
        this.ParentInitial2();
        exactstop=ibundle.getStringArray("stop");
        exacttime=ibundle.getIntArray("time");
        /**
         * 进入查询执行环节
         */
        this.exactquery();
    }
    /**
     * exactquery()函数：进行查询并把结果示出到界面上
     */
    public void exactquery(){
    	// A trip to 梦园小区 is only queried when the origin is 东区办公楼 or 西区图书馆; any other origin goes
    	// straight to noQueryDialog.
    	if(exactstop[1].equals("梦园小区"))
		{
			if((!exactstop[0].equals("东区办公楼"))&&(!exactstop[0].equals("西区图书馆")))
			{
				noQueryDialog.show();
			}
			else
			{
    		boolean queryhere=this.GetQuery();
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
    		}
			}
		}
    	else if(exactstop[0].equals("梦园小区"))
    	{
    		// The reverse trip from 梦园小区 has the same rule, applied to the destination.
    		if((!exactstop[1].equals("东区办公楼"))&&(!exactstop[1].equals("西区图书馆")))
			{
    			noQueryDialog.show();
			}
			else
			{
    		boolean queryhere=this.GetQuery();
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
    		}
			}
    	}
		else
		{ 
			// Both stops are mapped through amap to CycleStops constants so their ordinals give
			// ring order; an origin at ordinal 3 with a destination at ordinal 1 is rejected
			// below. If amap gives a name that is not a CycleStops constant, or gives null,
			// valueOf throws.
			int start=Enum.valueOf(QueryShow.CycleStops.class, amap.get(exactstop[0])).ordinal();
			int end=Enum.valueOf(QueryShow.CycleStops.class, amap.get(exactstop[1])).ordinal();
			// A destination of 东区办公楼 skips the order check, so it is queried from any ring stop.
			if(!exactstop[1].equals("东区办公楼"))
			{
				if(end<start)
				{
				noQueryDialog.show();
				}
				else
        		{
        		boolean queryhere=this.GetQuery();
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
        		}
        		}
			}
				else
        		{
            		boolean queryhere=this.GetQuery();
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
            		}
        		}

		}
    }
    @Override
    public boolean GetQuery(){
    	// Both setters must run first, because the two ? placeholders in wherepre are bound in
    	// order to timebase and timetarget.
    	this.setQueryTime();
    	this.setQueryWhere();
		String[] sqltime={Integer.toString(timebase),Integer.toString(timetarget)};
		BusDB.beginTransaction();
		try
		{
		// A null column list selects every column, and the cursor stays in the shared query field
		// for AttachView.
		query=BusDB.query("bustable", null, wherepre, sqltime, null, null, null);
		// Hands the cursor to the activity so that its lifecycle manages the cursor.
		this.startManagingCursor(query);
		BusDB.setTransactionSuccessful();
		}
		catch(Exception e)
		{
			// On failure endTransaction runs here only, and the query reports no result.
			Log.i("exception", "111111111111111111111111");
			BusDB.endTransaction();
			return false;
		}
    	// Reached only when the query did not throw, so the transaction was marked successful
    	// before it ends here.
    	BusDB.endTransaction();
		if(query.getCount()!=0)
		{
			return true;
		}
		else 
		{
			// 如果没有查询到，就弹出信息告知
			return false;
		}
    }
    @Override
    public void AttachView(){
   	 LinearLayout layoutX=null;
   	 // The origin name picks which of six panels and lists receive the results. An origin outside
   	 // these names leaves layoutX null, so no panel becomes visible and List keeps its earlier
   	 // value.
   	 if(exactstop[0].equals("东区办公楼"))
   	 {
   		 layoutX=(LinearLayout)findViewById(R.id.EastBuildShow);
			List=(ListView)findViewById(R.id.EastBuildList);
   	 }
   	 else if(exactstop[0].equals("东区大门"))
		{
			layoutX=(LinearLayout)findViewById(R.id.EastDoorShow);
			List=(ListView)findViewById(R.id.EastDoorList);
		}
		else if(exactstop[0].equals("北区门口"))
		{
			layoutX=(LinearLayout)findViewById(R.id.NorthDoorShow);
			List=(ListView)findViewById(R.id.NorthDoorList);
		}
		else if(exactstop[0].equals("西区图书馆"))
		{
			layoutX=(LinearLayout)findViewById(R.id.WestLibShow);
			List=(ListView)findViewById(R.id.WestLibList);
		}
		else if(exactstop[0].equals("南区图书馆"))
		{
			layoutX=(LinearLayout)findViewById(R.id.SouthLibShow);
			List=(ListView)findViewById(R.id.SouthLibList);
		}
		else if(exactstop[0].equals("梦园小区"))
		{
			layoutX=(LinearLayout)findViewById(R.id.MengYuanShow);
			List=(ListView)findViewById(R.id.MengYuanList);
		}
			if(query.getCount()>0)
			{
				if(layoutX!=null)
				{
				layoutX.setVisibility(LinearLayout.VISIBLE);
				}
				// Maps the columnshow columns onto the bustype, nextstop and time views of each
				// row.
				adapter= new SimpleCursorAdapter(this,R.layout.listitemshow,query,columnshow,new int[]{
					R.id.bustype,R.id.nextstop,R.id.time
					});
				List.setAdapter(adapter);
				List.setOnItemLongClickListener(ListListener);
			}
   }
    @Override
    public void setQueryTime(){
    	// Builds a window in minutes of the day around the requested time: 8:00 gives 420 to 540,
    	// 8:15 gives 420 to 570, and 8:45 gives 450 to 600. A minute outside 0 to 59 leaves both
    	// bounds unchanged.
    	if(exacttime[1]==0)
        {
        	timebase=(exacttime[0]-1)*60;
        	timetarget=(exacttime[0]+1)*60;
        }
        else if(exacttime[1]>0&&exacttime[1]<=30)
        {
        	timebase=(exacttime[0]-1)*60;
        	timetarget=(exacttime[0]+1)*60+30;
        }
        else if(exacttime[1]>30&&exacttime[1]<=59)
        {
        	timebase=(exacttime[0]-1)*60+30;
        	timetarget=(exacttime[0]+2)*60;
        }
    }
    
    /**
	 * 设置SQL语句筛选条件：分为平时和周末，周末只查询week=1的班次
	 */
    @Override
    public void setQueryWhere(){
    		// 站名中的单引号需转义后再拼入SQL
    		String startstop=exactstop[0].replace("'", "''");
    		String endstop=exactstop[1].replace("'", "''");
    		// Weekday 0 or 6 adds week=1; apart from that, the two branches build the same
    		// filters.
    		if(weekday==0||weekday==6)
    		{
    			// Trips with neither end at 梦园小区 match ring buses (bus starting with 环线班车) leaving
    			// the origin on any path except 停站. They also match 直线班车 rows from the origin
    			// whose path equals, starts with or ends with the destination.
    			if((!exactstop[1].equals("梦园小区")&&(!exactstop[0].equals("梦园小区"))))
    			{
    			wherepre="num_time_min>=? AND num_time_min<=? AND week=1 AND ((bus like "+"'环线班车%'"+" AND stop='"+startstop+"' AND path!='停站')"+" OR (bus="+"'直线班车'"+" AND stop='"+startstop+"' AND path='"+endstop+"') OR (bus='直线班车' AND stop='"+startstop+"' AND (path like '"+endstop+"%' OR "+"path like '%"+endstop+"')))";
    			}
    			else{
    				// Trips touching 梦园小区 match only 梦园直线 rows from the origin whose path equals,
    				// starts with or ends with the destination.
    				wherepre="num_time_min>=? AND num_time_min<=? AND week=1 AND (bus='"+"梦园直线"+"' AND stop='"+startstop+"' AND (path='"+endstop+"' OR path like '"+endstop+"%' OR path like '%"+endstop+"'))";
    			}
    		}
    		else
    		{
    			if((!exactstop[1].equals("梦园小区")&&(!exactstop[0].equals("梦园小区"))))
    			{
            wherepre="num_time_min>=? AND num_time_min<=? AND ((bus like "+"'环线班车%'"+" AND stop='"+startstop+"' AND path!='停站')"+" OR (bus="+"'直线班车'"+" AND stop='"+startstop+"' AND path='"+endstop+"') OR (bus='直线班车' AND stop='"+startstop+"' AND (path like '"+endstop+"%' OR "+"path like '%"+endstop+"')))";
    			}
    			else
    			{
    				wherepre="num_time_min>=? AND num_time_min<=? AND (bus='"+"梦园直线"+"' AND stop='"+startstop+"' AND (path='"+endstop+"' OR path like '"+endstop+"%' OR path like '%"+endstop+"'))";
    			}
    		}
    }
}
