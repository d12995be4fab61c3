/*
 * Base activity for the schedule screens that holds the shared cursor, where clause and route
 * text. It supplies the table-cell styling and the long-click route popup. ParentInitial2 runs the
 * inherited ParentInitial, then builds amap from Chinese stop names to keys spelled like the
 * CycleStops constants. A long click moves the shared cursor to the clicked item, picks a route
 * description for PathInfo from the bus and path columns and shows the path-info dialog;
 * AbuilderSetting uses PathInfo as its message.
 */
package com.dortefen.schedule;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.HashMap;

public class QueryShow extends iBaseActivity{
	protected HashMap<String,String> amap;
	protected enum CycleStops{
		eastbuild,
		northdoor,
		westlib,
		eastdoor,
		southlib
	}

	protected final String[] columnshow={
			"bus","path","time"
	};
	
	protected String wherepre;
	protected Cursor query;
	protected SimpleCursorAdapter adapter;
	protected String PathInfo;
	protected ListView List;
	protected int timebase;
	protected int timetarget;
	
	public void ParentInitial2(){
		ParentInitial();
		amap = new HashMap<String,String>();
		amap.put("东区办公楼", "eastbuild");
		amap.put("北区门口", "northdoor");
		amap.put("西区图书馆", "westlib");
		amap.put("东区大门", "eastdoor");
		amap.put("南区图书馆", "southlib");
	}
	
	public void AbuilderSetting(int id,AlertDialog.Builder builder){
		// Only the two path-info ids get a title; the message is always PathInfo.
		if(id==PathInfo_DIALOG_ID){
			builder.setTitle("班车路线信息");
		}
		else if(id==PathInfo2_DIALOG_ID){
			builder.setTitle("班车运行信息");
		}
		builder.setMessage(PathInfo);
	}
	
	protected void GetbackTop(){
		List.setSelection(0);
	}
	
	protected AdapterView.OnItemLongClickListener ListListener=new AdapterView.OnItemLongClickListener(){

		@Override
		public boolean onItemLongClick(AdapterView<?> adapter, View onview, int position, long arg) {
			// The list position is used directly as the cursor position, so the list must show
			// this same cursor in the same order.
			query.moveToPosition(position);
			String bus = query.getString(query.getColumnIndex("bus"));

			// Loop-line buses get the five-stop loop. If no branch matches, PathInfo keeps
			// whatever value it held before.
			if(bus.contains("环线")){
				PathInfo = "该班车运行路线\n东区办公楼—>北区门口—>西区图书馆—>东区大门—>南区图书馆—>东区办公楼";
			}
			else if(bus.contains("梦园")){
				PathInfo = "该班车运行路线\n梦园小区<==>西区图书馆<==>东区办公楼";

			}
			else if(bus.equals ( "直线班车")){
				String path=query.getString(query.getColumnIndex("path"));
					String stopposition = query.getString(query.getColumnIndex("stop"));


				// For the direct shuttle, a slash in path selects the three-stop route, a path
				// equal to either of two stop names selects the east-gate route, and anything else
				// the office-to-library route.
				if(path.contains("/")){
					PathInfo = "该班车运行路线\n南区图书馆<==>北区门口<==>西区图书馆";
				}

				else if((path.equals("南区图书馆")||path.equals("东区大门"))){
					PathInfo = "该班车运行路线\n东区大门<==>南区图书馆";

				}

				else {
					PathInfo = "该班车运行路线\n东区办公楼<==>西区图书馆";

				}
			}
				pathInfoDialog = onCreateDialog(PathInfo_DIALOG_ID);
				pathInfoDialog.show();
			
			// Returning false leaves the long click unconsumed.
			return false;
		}
		
	};
	
	/**
	 * Every view gets a black background and height 31, plus text size 15 for text views. The
	 * style string picks margins only: 2 on the left for left styles, 2 on the right for right
	 * styles, 3 at the bottom for down styles, and 1 elsewhere. An unrecognised style keeps the
	 * default margins.
	 */
	public TableRow.LayoutParams setViewStyle(View v,String s){
		TableRow.LayoutParams params=new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.FILL_PARENT);
		
		if(v instanceof TextView){
			((TextView) v).setTextSize(15);
		}
		v.setBackgroundColor(Color.BLACK);
		params.height=31;
		if(s.equals("normal")){
			params.setMargins(1, 1, 1, 1);
		}
		else if(s.equals("down")){
			params.setMargins(1, 1, 1, 3);
		}
		else if(s.equals("left")){
			params.setMargins(2, 1, 1, 1);
		}
		else if(s.equals("right")){
			params.setMargins(1, 1, 2, 1);
		}
		else if(s.equals("leftdown")){
			params.setMargins(2, 1, 1, 3);
		}
		else if(s.equals("rightdown")){
			params.setMargins(1, 1, 2, 3);
		}
		return params;
	}
}
