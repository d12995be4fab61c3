/*
 * Shows every loop-bus trip as a table. onCreate inflates the layout, calls ParentInitial2 and
 * stores the scroll views, then cyclequery runs GetQuery and either shows noQueryDialog or calls
 * AttachView. GetQuery fills the inherited query cursor from BusDB with rows whose bus column
 * starts with the loop-bus name, using the wherepre prefix that setQueryWhere sets first.
 * AttachView then walks that cursor, turning each group of six records into one table row: the bus
 * name, six times and a week star.
 */
package com.dortefen.schedule;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class CycleQueryShow extends QueryShow implements QueryInterface{
 
    private TableLayout tableshow;
    /**垂直滚动条*/
    private ScrollView sc;
    /**水平滚动条*/
    private HorizontalScrollView hs;
  
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tablequeryshow);  
      
        ParentInitial2();  
        tableshow=(TableLayout)findViewById(R.id.queryshowtable);  
        sc=(ScrollView)findViewById(R.id.scroll);
        hs=(HorizontalScrollView)findViewById(R.id.hscroll);
        // Only the scroll bars are hidden; the table still scrolls in both directions.
        sc.setVerticalScrollBarEnabled(false);
        hs.setHorizontalScrollBarEnabled(false);
        cyclequery();	
    }
    /**进入环线查询*/
   
    private void cyclequery(){
    	
    	// Set false if GetQuery throws, so the hint is shown instead of AttachView.
    	boolean queryhere=true;
    	
    	try {
			queryhere=GetQuery();
		} catch (Exception e) {

			e.printStackTrace();
			queryhere=false;
		}
    	
        if (!queryhere) noQueryDialog.show();
        else  AttachView();       
    }
    /**设置查询时间*/
    public void setQueryTime() {}
    /**设置查询内容*/
    public void setQueryWhere() {
    	wherepre="bus like ";
    }
    /**进行查询*/
    public boolean GetQuery() {
    	setQueryWhere();
    	// With the prefix from setQueryWhere this yields bus like '环线班车%', a prefix match, so bus
    	// names such as cyclebus+"24" are included.
    	String where=wherepre+"'"+ConstValues.cyclebus+"%'";
    	// The query runs inside a transaction that each path ends exactly once: the catch ends it
    	// before returning false, and the normal path ends it after marking success.
    	BusDB.beginTransaction();
    	try{
    	query=BusDB.query(DataOpName.DBtable,null,where,null,null,null,null);
    	// Lets the activity manage the cursor across its lifecycle.
    	startManagingCursor(query);
    	BusDB.setTransactionSuccessful();
    	}
    	catch(Exception e){
    		BusDB.endTransaction();
    		return false;
    	}
    	BusDB.endTransaction();
    	// An empty result counts as failure, so cyclequery shows the no-result dialog instead of
    	// an empty table.
    	return (query.getCount()!=0);
    }
    /**绘制并显示查询结果*/
	public void AttachView() {

    	TableLayout table=(TableLayout)findViewById(R.id.queryshowtable);
    	// count is the column of the next cell: 0 is the bus name, 1 to 6 are times, and 7 is the
    	// week star that closes the row.
    	int count=0;
    	TableRow row=null;
    	
		// Each row consumes six records. For example, the name and the first time come from record
		// 1, times 2 to 5 each advance once, the sixth time and the star both read record 6, and
		// only the star step moves on to record 7. If the total is not a multiple of six, the last
		// partly built row is never added to the table.
		query.moveToFirst();
		while(!query.isAfterLast()){
			if(count==0){//建立新的row
				TextView text=new TextView(getApplicationContext());
				row = new TableRow(getApplicationContext());
				text.setText(query.getString(query.getColumnIndex(DataOpName.TableBus)));			
				
				TableRow.LayoutParams params;
				
				//如果终单
				if(query.getString(query.getColumnIndex(DataOpName.TableBus)).equals(ConstValues.cyclebus+"24")){
					params=setViewStyle(text,"leftdown");
				}
				else
					params=setViewStyle(text,"left");
				
				row.addView(text,params);
				
				count++;	
			}
			//如果是最后一个stop则加在最后，所以需要moveToNext
			else if(count==7){
				ImageView img=new ImageView(getApplicationContext());
				// Week value 1 shows a filled star; any other value shows an empty one.
				if(query.getInt(query.getColumnIndex(DataOpName.TableWeek))==1)
					img.setImageResource(android.R.drawable.star_on);
				else
					img.setImageResource(android.R.drawable.star_off);
				
				TableRow.LayoutParams params;
				
				//如果终单
				if(query.getString(query.getColumnIndex(DataOpName.TableBus)).equals(ConstValues.cyclebus+"24"))
					params=setViewStyle(img,"rightdown");
				else
					params=setViewStyle(img,"right");
				
				row.addView(img,params);
				count=0;
				query.moveToNext();
				
				//row 定位
				TableLayout.LayoutParams p = new TableLayout.LayoutParams();
				p.width=LayoutParams.FILL_PARENT;
				p.height=LayoutParams.FILL_PARENT;
				// The row is attached only after all eight of its cells exist.
				table.addView(row,p);
			}
			else{
				TextView text=new TextView(getApplicationContext());
				text.setText(query.getString(query.getColumnIndex(DataOpName.TableTime)));			
				
				TableRow.LayoutParams params;
				params=setViewStyle(text,"normal");
				row.addView(text,params);
				
				//如果是第6个"stop",则准备加入星期字段，不需要向后滚动
				if(count!=6)
					query.moveToNext();
				count++;	
			}
		}
		
    
    }
    
    protected void GetbackTop()//返回顶部
	{
		// Returns the table view to its top-left corner.
		sc.fullScroll(View.FOCUS_UP);
		hs.fullScroll(View.FOCUS_LEFT);
	}
  
}
