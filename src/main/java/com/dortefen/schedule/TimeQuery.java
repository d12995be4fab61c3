/*
 * Lets the user pick an hour and minute for a query and passes them on to FastSelect. On creation
 * it hides the spinner and spacer rows of the exactquery layout and sets the 24-hour picker and
 * the label from the inherited hour and min. The picker listener keeps qhour/qmin and the label in
 * step with the user's choice. The cancel button calls GetTime() and puts the picker and label
 * back to the refreshed time, while the confirm button starts FastSelect with qhour/qmin.
 */
package com.dortefen.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

public class TimeQuery extends iBaseActivity {
	private LinearLayout spin1,spin2,space1,space2;
	private Button surbtn,cancelbtn;
	private TextView timeshow;
	private TimePicker timepick;
	private int qhour,qmin;
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	this.setContentView(R.layout.exactquery);
    	ParentInitial();
    	
    	// qhour/qmin hold the time that confirm sends; seeding them here means confirming without
    	// touching the picker still sends the starting time.
    	qhour=hour;qmin=min;
    	spin1=(LinearLayout)findViewById(R.id.spinner1);
    	spin2=(LinearLayout)findViewById(R.id.spinner2);
    	space1=(LinearLayout)findViewById(R.id.space1);
    	space2=(LinearLayout)findViewById(R.id.space2);
    	surbtn=(Button)findViewById(R.id.surbtn);
    	cancelbtn=(Button)findViewById(R.id.cancelbtn);
    	timeshow=(TextView)findViewById(R.id.timetext);
    	timepick=(TimePicker)findViewById(R.id.timepicker);
    	setUi();
    }
    public void setUi(){
    	spin1.setVisibility(View.GONE);
    	spin2.setVisibility(View.GONE);
    	space1.setVisibility(View.GONE);
    	space2.setVisibility(View.GONE);
    	timepick.setIs24HourView(true);
    	// hour and min are inherited fields, read only after ParentInitial() has run in onCreate.
    	timepick.setCurrentHour(hour);
    	timepick.setCurrentMinute(min);

		String shour,smin;
    	// Pads single digits with a leading zero, so 9 and 5 show as 09:05.
    	if(hour>=0&&hour<10)
    		shour="0"+hour;
    	else shour=Integer.toString(hour);
    	if(min>=0&&min<10)
    		smin="0"+min;
    	else smin=Integer.toString(min);
    	timeshow.setText("当前查询时间"+shour+":"+smin);

    	timepick.setOnTimeChangedListener(TimeListener);
    	surbtn.setOnClickListener(btnlistener);
    	cancelbtn.setOnClickListener(btnlistener);
    }
    private View.OnClickListener btnlistener=new View.OnClickListener(){
		public void onClick(View click){
			if(click==cancelbtn){
				// Cancel re-reads the time before the picker and label are reset, so they show the
				// refreshed hour and min, not the ones from onCreate.
				GetTime();//重新获取新的时间进行查询
    	    	timepick.setCurrentHour(hour);
    	    	timepick.setCurrentMinute(min);
    	    	String shour,smin;
    	    	if(hour>=0&&hour<10)
    	    		shour="0"+hour;
    	    	else shour=Integer.toString(hour);
    	    	if(min>=0&&min<10)
    	    		smin="0"+min;
    	    	else smin=Integer.toString(min);
    	    	timeshow.setText("当前查询时间"+shour+":"+smin);
				Toast.makeText(getApplicationContext(), "您的输入已重置, 请重新输入查询请求", Toast.LENGTH_SHORT).show();
			}
			else if(click==surbtn){
				Intent selecti=new Intent();
				Bundle ibundle=new Bundle();
				// Index 0 carries the hour and index 1 the minute, both on the 0–23 and 0–59
				// scales the picker reports.
				ibundle.putIntArray("time", new int[]{qhour,qmin});
				// The "childselect" value "time" tells FastSelect which kind of query these extras
				// hold.
				ibundle.putString("childselect", "time");
				selecti.putExtras(ibundle);
				selecti.setClass(TimeQuery.this, FastSelect.class);
				startActivity(selecti);
			}
		}
    };
    private TimePicker.OnTimeChangedListener TimeListener=new TimePicker.OnTimeChangedListener(){
    	public void onTimeChanged(TimePicker apick,int ahour,int amin){
    		// Each picker change overwrites the pending query time, so confirm always sends the
    		// last value shown.
    		qhour=ahour;qmin=amin;
    		String shour,smin;
    		if(ahour>=0&&ahour<10)
    			shour="0"+ahour;
    		else shour=Integer.toString(ahour);
    		if(amin>=0&&amin<10)
    			smin="0"+amin;
    		else smin=Integer.toString(amin);
    		timeshow.setText("当前您选择的查询时间"+shour+":"+smin);
    	}
    };
}
