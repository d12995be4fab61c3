/*
 * Lets the user pick a departure stop, a destination stop and a time, then opens ExactQueryShow
 * with them. Both spinners share one adapter over ConstValues.stopset and one selection listener
 * that tells them apart by identity, storing each choice in startstop or endstop. The time
 * picker's listener keeps qhour and qmin in step with the user's choice. The confirm button
 * rejects identical stops before packing the choices into the intent, and the cancel button
 * re-reads the time and resets the picker, the label and both spinners.
 */
package com.dortefen.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

public class ExactQuery extends iBaseActivity {

	private Spinner startspin;
	private Spinner endspin;
	private ArrayAdapter<String> adapter;
	private Button surbtn;
	private Button cancelbtn;
	private String startstop;
	private String endstop;
	private TextView timeshow;
	private TimePicker timepick;
	/**
	 * qhour and qmin hold the time sent to the result screen; they start from the inherited hour
	 * and min and change only in the picker listener.
	 */
	private int qhour;
	private int qmin;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exactquery);    
		
		//初始化定时
		ParentInitial();
		// Copied after ParentInitial(), so the query defaults to the inherited hour and min when
		// the user never touches the picker.
		qhour = hour;
		qmin = min;
		
		adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, ConstValues.stopset);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		startspin = (Spinner)findViewById(R.id.startspinner);
		endspin = (Spinner)findViewById(R.id.endspinner);
		surbtn = (Button)findViewById(R.id.surbtn);
		cancelbtn = (Button)findViewById(R.id.cancelbtn);
		timeshow = (TextView)findViewById(R.id.timetext);
		timepick = (TimePicker)findViewById(R.id.timepicker);
		
		// Must follow the findViewById calls above, since setUi dereferences every view field.
		setUi();
		
	}
	public void setUi(){
		
		startspin.setAdapter(adapter);
		endspin.setAdapter(adapter);
		startspin.setOnItemSelectedListener(selecton);
		endspin.setOnItemSelectedListener(selecton);
		//设置定时钟显示
		timepick.setIs24HourView(true);
		//设置定时钟的默认时间
		timepick.setCurrentHour(hour);
		timepick.setCurrentMinute(min);
		//显示时间
		String shour,smin;
		// Pads to two digits: hour 7 with min 5 gives the label "07:05", while 14 and 30 stay
		// "14:30".
		if(hour>=0 && hour<10) shour = "0" + hour;
		else  shour = Integer.toString(hour);
		if(min>=0 && min<10) smin = "0" + min;
		else smin=Integer.toString(min);
		timeshow.setText("当前查询时间" + shour + ":" + smin);
		//设置监听器
		timepick.setOnTimeChangedListener(TimeListener);
		surbtn.setOnClickListener(btnlistener);
		cancelbtn.setOnClickListener(btnlistener);

	}
	private TimePicker.OnTimeChangedListener TimeListener =
		new TimePicker.OnTimeChangedListener(){

			@Override
			public void onTimeChanged(TimePicker apick, int ahour, int amin) {
				qhour = ahour;
				qmin = amin;
				String shour,smin;
				if(ahour>=0 && ahour<10) shour = "0" + ahour;
				else  shour = Integer.toString(ahour);
				if(amin>=0 && amin<10) smin = "0" + amin;
				else smin=Integer.toString(amin);
				timeshow.setText("当前您选择的查询时间是  " + shour + ":" + smin);
				
			}
		
		};
	
	private View.OnClickListener btnlistener = 
		new View.OnClickListener(){

			@Override
			public void onClick(View click) {
				// One listener serves both buttons, so the clicked view is matched to the button
				// fields by identity.
				if(click==cancelbtn)
				{
					GetTime();
					timepick.setCurrentHour(hour);
					timepick.setCurrentMinute(min);
					String shour,smin;
					if(hour>=0 && hour<10) shour = "0" + hour;
					else  shour = Integer.toString(hour);
					if(min>=0 && min<10) smin = "0" + min;
					else smin=Integer.toString(min);
					timeshow.setText("当前查询时间" + shour + ":" + smin);
					startspin.setSelection(0);
					endspin.setSelection(0);
					Toast.makeText(getApplicationContext(), "您的输入已重置, 请重新输入查询请求", Toast.LENGTH_SHORT).show();
				}
				else if(click==surbtn){
					// Equal stops do not launch the query; both spinners go back to index 0 and a
					// toast asks for new input.
					if(startstop.equals(endstop)){
						startspin.setSelection(0);
						endspin.setSelection(0);
						Toast.makeText(getApplicationContext(), "您选择的出发站和终点站一样,请重新输入",Toast.LENGTH_SHORT).show();
					}
					else{
						Intent exacti = new Intent();
						Bundle ibundle = new Bundle();
						// The arrays are ordered start then end stop, and hour then minute.
						ibundle.putStringArray("stop", new String[]{startstop,endstop});
						ibundle.putIntArray("time", new int[]{qhour,qmin});
						exacti.putExtras(ibundle);
						exacti.setClass(ExactQuery.this, ExactQueryShow.class);
						ExactQuery.this.startActivity(exacti);
					}
				}
				
			}
		
	};
	private AdapterView.OnItemSelectedListener selecton = 
		new AdapterView.OnItemSelectedListener(){


			@Override
			public void onItemSelected(
					AdapterView<?> adapview, View aview, int position,
					long id) {
				// position indexes ConstValues.stopset directly because both spinners use the
				// adapter built over that same array.
				if(adapview == startspin){startstop = ConstValues.stopset[position];}
				else {endstop = ConstValues.stopset[position];}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
			
	};
		
}
