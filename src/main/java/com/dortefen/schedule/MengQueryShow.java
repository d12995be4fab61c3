/*
 * Shows the bustable records with ids 229 to 232 as a hand-built grid. onCreate sets the layout,
 * runs the parent's ParentInitial2 setup and finds the table and scroll view before mengtquery
 * calls GetQuery. An empty or failed query shows noQueryDialog; otherwise AttachView turns the
 * cursor into table rows. The cursor lives in the inherited query field and the condition in
 * wherepre, so GetQuery must run before AttachView.
 */
package com.dortefen.schedule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class MengQueryShow extends QueryShow implements QueryInterface{
	private TableLayout table;
	private ScrollView sc;
	private HorizontalScrollView hs;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		  setContentView(R.layout.mengtablequeryshow);
		  ParentInitial2();

		  table=(TableLayout) this.findViewById(R.id.mengdirectshowtable);
		  sc=(ScrollView) this.findViewById(R.id.mengscroll);

		  sc.setVerticalScrollBarEnabled(false);

		  mengtquery();
	}
	
	private void mengtquery(){

		boolean queryhere=true;
		// A thrown exception is handled like an empty result, so the user sees noQueryDialog
		// either way.
		try {
			queryhere=GetQuery();
		} catch (Exception e) {
			e.printStackTrace();
			queryhere=false;
		}

		if(queryhere==false){
			noQueryDialog.show();
		}
		else{
			Log.i("---------ok-------------"," 11111111");
			AttachView();
		}
	}
	
	public void setQueryTime(){
		
	}
	
	public void setQueryWhere(){
		// Bounds the query to ids 229 through 232, the only ids whose cells AttachView lays out.
		wherepre = "_id>=229 AND _id<=232";
	}

	public boolean GetQuery(){
		setQueryWhere();
		BusDB.beginTransaction();
		try{
			query = BusDB.query("bustable",
					null,
					wherepre,
					null, null, null, null);		
			// startManagingCursor ties the cursor's lifecycle to this activity.
			startManagingCursor(query);
			BusDB.setTransactionSuccessful();
		}catch(Exception e){
			   // On failure the transaction ends without being marked successful and GetQuery
			   // reports false.
			   BusDB.endTransaction();
			   return false;
			  }
		BusDB.endTransaction();
		// A query that matched no rows also reports false.
		return (query.getCount()==0)?false:true;
	}
	
	public void AttachView(){
		// count is the column within the current table row, 0 for the bus label up to 4 for the
		// star; it wraps to 0 after each row is added.
		int count=0;
		TableRow row = null;

		query.moveToFirst();
		int k = 0;
		
		// rows 229 and 230 fill one table row each; rows 231 and 232 share the last table row
		while(!query.isAfterLast()){
			Log.i("---------time-------------",(++k)+" ");
			// The cursor advances only when a row is finished or inside the 231 branch, so
			// successive passes read the same record while filling its cells.
			if(count==0){
				TextView text= new TextView(getApplicationContext());
				row=new TableRow(getApplicationContext());
				text.setText(query.getString(query.getColumnIndex("bus")));
				TableRow.LayoutParams params;
				if(query.getInt(query.getColumnIndex("_id"))==231)
					params=setViewStyle(text,"leftdown");
				else
					params = setViewStyle(text, "left");
				row.addView(text,params);
				count++;
			}
			else if(count==4){
				ImageView img=new ImageView(getApplicationContext());
				// A week value of 1 shows a filled star and any other value an empty one; in the
				// shared last row this reads record 232, because the cursor moved on at column 2.
				if(query.getInt(query.getColumnIndex("week"))==1)
					img.setImageResource(android.R.drawable.star_on);
				else
					img.setImageResource(android.R.drawable.star_off);
				TableRow.LayoutParams params ;
				if(query.getInt(query.getColumnIndex("_id"))==232)
					params=setViewStyle(img,"rightdown");
				else
					params = setViewStyle(img, "right");
				row.addView(img, params);
				
				// Reset and advance before adding the row, so the next pass starts a new row with
				// the next record.
				count=0;
				query.moveToNext();
				
				TableLayout.LayoutParams p=new TableLayout.LayoutParams();
				p.width = TableLayout.LayoutParams.FILL_PARENT;
				p.height = TableLayout.LayoutParams.FILL_PARENT;                                                                              
				table.addView(row, p);
			}
			else{
				TextView text= new TextView(getApplicationContext());
				// Rows 229 and 230 put their time in column 1 and blanks in columns 2 and 3.
				if(query.getInt(query.getColumnIndex("_id"))==229
						||query.getInt(query.getColumnIndex("_id"))==230){
					if(count==2
							||count==3){
						text.setText(" ");
						TableRow.LayoutParams params=setViewStyle(text,"normal");
						row.addView(text,params);
					}
					else{
						text.setText(query.getString(query.getColumnIndex("time")));
						TableRow.LayoutParams params=setViewStyle(text,"normal");
						row.addView(text,params);
					}
				}
				else if(query.getInt(query.getColumnIndex("_id"))==231){
					// Record 231 leaves column 1 blank and puts its time in column 2, then steps
					// to record 232, whose time fills column 3 of the same row: bus(231), blank,
					// time(231), time(232), star(232).
					if(count==1){
						text.setText(" ");
						TableRow.LayoutParams params=setViewStyle(text,"normal");
						row.addView(text,params);
					}
					else if(count==2){
						text.setText(query.getString(query.getColumnIndex("time")));
						TableRow.LayoutParams params=setViewStyle(text,"normal");
						row.addView(text,params);
						query.moveToNext();
					}
				}
				else if(query.getInt(query.getColumnIndex("_id"))==232){
					if(count==3){
						text.setText(query.getString(query.getColumnIndex("time")));
						TableRow.LayoutParams params=setViewStyle(text,"normal");
						row.addView(text,params);
					}
				}
				count++;
			}
				
		}
		
	}
	
	protected void GetbackTop()//返回顶部
	{
		// Scrolls the vertical ScrollView back to its top, where the parent version resets a list
		// selection.
		sc.fullScroll(View.FOCUS_UP);
	}

}
