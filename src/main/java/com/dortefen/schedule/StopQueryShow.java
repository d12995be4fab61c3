/*
 * Lists every bus that calls at one chosen stop across the whole week, marking each row by its
 * week flag. onCreate sets the layout, runs the base setup, reads the stop index from the intent
 * and calls stopquery. stopquery runs GetQuery, then shows either the base no-result dialog or
 * AttachView. GetQuery fills the shared cursor query from bustable, and AttachView copies its rows
 * into a map list for a SimpleAdapter.
 */
package com.dortefen.schedule;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 显示公交车路线信息的页面
 * 按站点查询
 */
public class StopQueryShow extends QueryShow implements QueryInterface{
	
	/**
	 * One map per cursor row, keyed bustype, next, atime and img to match the adapter's
	 * from-array.
	 */
	private ArrayList<HashMap<String ,Object>> imaplist;
	/**
	 * Index into ConstValues.stopset and into AttachView's switch; values 0 to 5 pick a section.
	 */
	private int select;

    /** Called when the activity is first created. */
    @Override
	public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.weekqueryshow);
    	Bundle ibundle = getIntent().getExtras();
    	
    	ParentInitial2();  //调用基类初始化
    	// A missing "select" extra yields 0, the first stop.
    	select = ibundle.getInt("select");
    	stopquery();
    }
    
    public void stopquery(){
    	// Any exception from GetQuery counts as no result, so the user sees the dialog instead of
    	// an empty list.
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
    	
	/**
	 * Left empty because this query has no time window; timebase and timetarget are not used here.
	 */
	public void setQueryTime(){
		
	}  //overwrite the 基类 method
		
    //重写虚方法
    public void setQueryWhere(){
    	// Rows whose path is '停站' are dropped; the stop name is appended in GetQuery.
    	wherepre = "path!='停站' AND stop=";
    } 
    
    //重写虚方法
    public boolean GetQuery(){
    	setQueryWhere();
    	String where = wherepre + "'" + ConstValues.stopset[select] + "'";
    	
    	// The catch ends the transaction without marking it successful and returns false, so each
    	// path ends it once.
    	BusDB.beginTransaction();  //transaction
    	try{
    		query = BusDB.query("bustable", null, where, null, null, null, null);    		
    		startManagingCursor(query); //set query and life manage
    		BusDB.setTransactionSuccessful();
    	}catch(Exception ex){
    		BusDB.endTransaction();
    		return false;
    	}
    	BusDB.endTransaction();
    	
    	// With zero rows the caller shows the dialog, and AttachView is never reached.
    	return (query.getCount()==0)?false:true;  //返回是否查到结果
    }
    
    //重写虚方法
    public void AttachView(){
    	LinearLayout layoutX = null;
    	// A select outside 0 to 5 matches no case and leaves layoutX null.
    	switch(select){
    	case 0:
    		layoutX = (LinearLayout)findViewById(R.id.weekEastBuildShow);
    		List = (ListView)findViewById(R.id.weekEastBuildList);
    		break;
    	case 1:
    		layoutX = (LinearLayout)findViewById(R.id.weekEastDoorShow);
    		List = (ListView)findViewById(R.id.weekEastDoorList);
    		break;
    	case 2:
    		layoutX = (LinearLayout)findViewById(R.id.weekNorthDoorShow);
    		List = (ListView)findViewById(R.id.weekNorthDoorList);
    		break;
    	case 3:
    		layoutX = (LinearLayout)findViewById(R.id.weekWestLibShow);
    		List = (ListView)findViewById(R.id.weekWestLibList);
    		break;
    	case 4:
    		layoutX = (LinearLayout)findViewById(R.id.weekSouthLibShow);
    		List = (ListView)findViewById(R.id.weekSouthLibList);
    		break;
    	case 5:
    		layoutX = (LinearLayout)findViewById(R.id.weekMengYuanShow);
    		List = (ListView)findViewById(R.id.weekMengYuanList);
    		break;		
    	}
        if(query.getCount()>0){
        	if(layoutX != null)
        		layoutX.setVisibility(View.VISIBLE);

        	imaplist = new ArrayList<HashMap<String ,Object>>();
        	query.moveToFirst();  //the first one   
        	while(!query.isAfterLast()){
    	    	HashMap<String ,Object> amap = new HashMap<String, Object>();
    	    	amap.put("bustype", query.getString(query.getColumnIndex("bus")));
    	    	amap.put("next", query.getString(query.getColumnIndex("path")));
    	    	amap.put("atime", query.getString(query.getColumnIndex("time")));
    	    	// A week value of 1 shows a filled star; any other value shows an empty one.
    	    	if(query.getInt(query.getColumnIndex("week")) == 1)
    	    		amap.put("img", android.R.drawable.star_on);
    	    	else
    	    		amap.put("img", android.R.drawable.star_off);
    	    	imaplist.add(amap);
    	    	query.moveToNext();
        	}
    		SimpleAdapter adapterhere = new SimpleAdapter(this, imaplist,
    				R.layout.weeklistitem, 
    				new String[] {"bustype", "next", "atime", "img"},
    				new int[] {R.id.weekbustype, R.id.weeknextstop, R.id.weektime, R.id.weekflag});
    		List.setAdapter(adapterhere);	
    		List.setOnItemLongClickListener(ListListener);
        }else{
        	return;
        }	   
    }
    
}
