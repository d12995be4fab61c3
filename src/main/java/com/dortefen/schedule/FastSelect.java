/*
 * Shows a list of stops, or of direct lines in "direct" mode, and forwards the tapped position to
 * a result screen chosen by the caller's "childselect" extra. The mode string read in onCreate
 * picks the list contents, and the click listener uses it again to pick the target activity and
 * extras. In "time" mode the caller's "time" int array is passed on under the key "timeset".
 */
package com.dortefen.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class FastSelect extends iBaseActivity {
	
	private ListView selectView;
	private String jumpselect;
	/**
	 * Kept as a field so the click listener can still read the caller's extras, such as "time".
	 */
	private Bundle abun;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fastselect);
		
		// The caller must put "childselect" in the extras, since this screen has no default for
		// it.
		abun = FastSelect.this.getIntent().getExtras();
		jumpselect = abun.getString("childselect");    //获取上层的查询参数
		ParentInitial();
		selectView = (ListView)findViewById(R.id.FastselectList);
		ArrayAdapter<String> selectAdapter;
		// Every mode other than "direct" lists the stops.
		if (!jumpselect.equals("direct"))
			selectAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ConstValues.stopset);
		else 
			selectAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ConstValues.directset);
		selectView.setAdapter(selectAdapter);
		selectView.setOnItemClickListener(SelectListener);
		
	}
	
	private AdapterView.OnItemClickListener SelectListener = 
		new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(
					AdapterView<?> adapter, View aview,
					int position, long id) {
				Intent jump = new Intent();
				Bundle abundle = new Bundle();
				if (jumpselect.equals("fast")){
					jump.setClass(FastSelect.this, FastQueryShow.class);     //快速查询只需传递选站点的参数
					abundle.putInt("select", position);
				}
				else if (jumpselect.equals("time")){
					jump.setClass(FastSelect.this, TimeQueryShow.class);     //时间查询，需要传递当前时间和选站点的参数
					int[] timeset = abun.getIntArray("time");
					abundle.putIntArray("timeset", timeset);
					abundle.putInt("select", position);
				}
				else if (jumpselect.equals("stop")){
					jump.setClass(FastSelect.this, StopQueryShow.class);    //站点查询，只需传递选站点参数
					abundle.putInt("select", position);
				}
				else if (jumpselect.equals("direct")){
					// Position 3 of the direct list opens MengQueryShow with no "select" extra;
					// every other position passes its index.
					if (position!=3){
						jump.setClass(FastSelect.this, DirectQueryShow.class);    //直达只需传递直线号参数
						abundle.putInt("select", position);
					}
					else jump.setClass(FastSelect.this, MengQueryShow.class);
				}

				
				jump.putExtras(abundle);
				FastSelect.this.startActivity(jump);
				
				
			}
		
	};
}
