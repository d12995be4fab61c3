/*
 * Shows the direct-route timetable chosen by the int extra "select". onCreate reads that extra
 * into tableid, sets up the layout and scroll views, and directquery calls GetQuery. GetQuery has
 * setQueryWhere turn tableid into a range of row ids and fills the inherited query cursor from
 * BusDB. AttachView then walks the cursor and builds table rows of bus name, two stop times and a
 * week star, usually from two records per row but from one record plus a blank cell for certain
 * ids. A failed or empty query shows noQueryDialog instead.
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

public class DirectQueryShow extends QueryShow implements QueryInterface{
	
    private TableLayout table;
    /**表的选择*/
    private int tableid;
    /**垂直滚动条*/
    private ScrollView sc;
    /**水平滚动条*/
    private HorizontalScrollView hs;
	/**
	 * Title views for the two stop columns. They are looked up and relabelled only for selections
	 * 1 and 2; selection 0 keeps the titles the layout gives them.
	 */
	TextView from;
	TextView to;
  
  
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tablequeryshow2);
     
        // getInt returns 0 when the key is missing, which selects the first id range.
        tableid=getIntent().getExtras().getInt("select");
       
        table=(TableLayout)findViewById(R.id.directshowtable01);
        ParentInitial2();  
        
        sc=(ScrollView)findViewById(R.id.scroll2);
        hs=(HorizontalScrollView)findViewById(R.id.hscroll2);
        sc.setVerticalScrollBarEnabled(false);
        hs.setHorizontalScrollBarEnabled(false);
        
        directquery();	
    }
    /**进入直线查询*/
   
    private void directquery(){
    	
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
    public void setQueryTime() {
    
    }
    /**设置查询内容*/
    public void setQueryWhere() {
       
    	// Each case is a closed id range; for example, case 1 gives _id>=203 AND _id<=222, twenty
    	// records. A tableid outside 0 to 2 leaves wherepre as it was.
    	switch(tableid){
    	case 0:
    		wherepre=DataOpName.TableId+">="+"145 AND "+DataOpName.TableId+"<="+"202";
    		break;
    	case 1:
    		from=(TextView)findViewById(R.id.titlefrom);
    		to=(TextView)findViewById(R.id.titleto);
    		from.setText(R.string.eastdoor);
    		to.setText(R.string.southlib);
    		wherepre=DataOpName.TableId+">="+"203 AND "+DataOpName.TableId+"<="+"222";
    		break;
    	case 2:
    		from=(TextView)findViewById(R.id.titlefrom);
    		to=(TextView)findViewById(R.id.titleto);
    		from.setText(R.string.southlib);
    		to.setText(R.string.westlib);
    		wherepre=DataOpName.TableId+">="+"223 AND "+DataOpName.TableId+"<="+"228";
    		break;
    	}
    }
    /**进行查询*/
    public boolean GetQuery() {
    	setQueryWhere();
    	// Same transaction pattern as the loop query: the transaction is ended once on each path,
    	// and an empty cursor is reported as false.
    	BusDB.beginTransaction();
    	try{
    	query=BusDB.query(DataOpName.DBtable,null,wherepre,null,null,null,null);	
    	startManagingCursor(query);
    	BusDB.setTransactionSuccessful();
    	}
    	catch(Exception e){
    		BusDB.endTransaction();
    		return false;
    	}
    	BusDB.endTransaction();
    	return (query.getCount()!=0);
    }
    /**绘制并显示查询结果*/
	public void AttachView() {
    
  
    	// count is the column of the next cell: 0 is the bus name, 1 and 2 are times, and 3 is the
    	// week star that ends the row.
    	int count=0;
    	TableRow row=null;
    	
		query.moveToFirst();
		while(!query.isAfterLast()){
			if(count==0){//建立新的row
				TextView text=new TextView(getApplicationContext());
				row = new TableRow(getApplicationContext());
				text.setText(query.getString(query.getColumnIndex(DataOpName.TableBus)));			
				
				TableRow.LayoutParams params;
				
				//如果终单
				if(query.getInt(query.getColumnIndex(DataOpName.TableId))==201
						||query.getInt(query.getColumnIndex(DataOpName.TableId))==222
						||query.getInt(query.getColumnIndex(DataOpName.TableId))==227)
				{
					params=setViewStyle(text,"leftdown");
				}
				else params=setViewStyle(text,"left");
				
				row.addView(text,params);
				
				count++;	
			}
			//如果是最后一个stop则加在最后，所以需要moveToNext
			else if(count==3){
				ImageView img=new ImageView(getApplicationContext());
				// Week value 1 shows a filled star, otherwise an empty one; the star reads the
				// same record as the second time cell.
				if(query.getInt(query.getColumnIndex(DataOpName.TableWeek))==1)
					img.setImageResource(android.R.drawable.star_on);
				else
					img.setImageResource(android.R.drawable.star_off);
				
				TableRow.LayoutParams params;
				
				//如果终单
				if(query.getInt(query.getColumnIndex(DataOpName.TableId))==202
						||query.getInt(query.getColumnIndex(DataOpName.TableId))==222
						||query.getInt(query.getColumnIndex(DataOpName.TableId))==228)
					
				{
					params=setViewStyle(img,"rightdown");
				}
				else params=setViewStyle(img,"right");
				
				row.addView(img,params);
				count=0;
				query.moveToNext();
				
				//row 定位
				TableLayout.LayoutParams p = new TableLayout.LayoutParams();
				p.width=LayoutParams.FILL_PARENT;
				p.height=LayoutParams.FILL_PARENT;
				// The row is added only after its star cell.
				table.addView(row,p);
			}
			else {
				TextView text=new TextView(getApplicationContext());
				
                // Records 203 and 214 fill a row alone: column 1 is blank and column 2 shows their
                // time. Neither cell advances the cursor, so the star also reads that record.
                if(query.getInt(query.getColumnIndex(DataOpName.TableId))==203
                		||query.getInt(query.getColumnIndex(DataOpName.TableId))==214)
                {
                	if(count==1){
						text.setText(" ");			
						
						TableRow.LayoutParams params;
						
						params=setViewStyle(text,"normal");
						
						row.addView(text,params);
					}
					else {
						text.setText(query.getString(query.getColumnIndex(DataOpName.TableTime)));					
						TableRow.LayoutParams params;						
						params=setViewStyle(text,"normal");
						row.addView(text,params);
					}
                }
                else if(query.getInt(query.getColumnIndex(DataOpName.TableId))==221
                		||query.getInt(query.getColumnIndex(DataOpName.TableId))==222
                		||query.getInt(query.getColumnIndex(DataOpName.TableId))==223
                		||query.getInt(query.getColumnIndex(DataOpName.TableId))==224)
                {
                	// Records 221 to 224 also fill a row alone, but with the time in column 1 and
                	// column 2 blank; for example, record 221 gives name, time, blank and star,
                	// then 222 starts the next row.
                	if(count==2){
						text.setText(" ");			
						
						TableRow.LayoutParams params;
						
						params=setViewStyle(text,"normal");
						
						row.addView(text,params);
					}
					else {
						text.setText(query.getString(query.getColumnIndex(DataOpName.TableTime)));					
						TableRow.LayoutParams params;						
						params=setViewStyle(text,"normal");
						row.addView(text,params);
					}
                	
				}
                else
                {
                	// Ordinary records advance after column 1, so a row pairs two consecutive
                	// records; for example, 204 supplies the name and first time, and 205 the
                	// second time and the star.
                	text.setText(query.getString(query.getColumnIndex(DataOpName.TableTime)));
                	TableRow.LayoutParams params;
                    params=setViewStyle(text,"normal");
                	row.addView(text,params);
					
					//如果是第3个"stop",则准备加入星期字段，不需要向后滚动
					if(count!=2)
						query.moveToNext();
				}
				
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
