/*
 * Deletes either stored pictures or timer data for a date-time the user picks, but only after the
 * user types a confirmation code. Tapping the date field opens DateTimePick, and onActivityResult
 * stores the returned string in datetime. The delete button checks the code and the date, then
 * uses the spinner position to choose removePictures or removeTimerData. Each of these shows a
 * progress dialog and runs removeIDLog(datetime) on a new thread. The thread posts the counts to
 * handler, which dismisses the dialog and writes a summary through setInfoDone.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class ClearDatabase extends ActionBarActivity {
	/**
	 * Request code that onActivityResult uses to recognize the DateTimePick result; results for
	 * any other request code are ignored.
	 */
	private static final int RQ_TIMER_CODE = 43233;
	/**
	 * Picked date-time string; empty means nothing is selected, and the delete button refuses to
	 * run until onActivityResult sets a non-empty value.
	 */
	private String datetime="";
	private IsNotNull nullChecker = new IsNotNull();
	private TimeDateforms timeDateForms;
	private String select_date="";
	
	private TextView tv_select_date,tv_btn_delete, infot;
	private Spinner sp_category;
	private EditText ed_code;
	/**
	 * Confirmation code the user must type before anything is deleted; it is also shown as the
	 * input hint and compared ignoring case.
	 */
	private String theCode="0000";

	//new progress instances
	private ProgressDialog pdialog=null;
	private Handler handler = null;
	//progress data
	private String records_str="records";
	private String files_str="files";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clear_database_act);
		getSupportActionBar().hide();
		
		//init new progress
		pdialog = new ProgressDialog(ClearDatabase.this);
		pdialog.setTitle(getString(R.string.clean_database));
		pdialog.setMessage(getString(R.string.pleasewait));
		// Not cancelable, so only the handler's dismiss removes the dialog once the worker
		// finishes.
		pdialog.setCancelable(false);
		
		// Created on the UI thread in onCreate, so handleMessage runs on that thread and may touch
		// views even though the message comes from a worker thread.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				pdialog.dismiss();
				if(msg!=null){
					Bundle b = msg.getData();
					if(b!=null){
						int records = b.getInt(records_str);
						int files = b.getInt(files_str);
						//set info message
						setInfoDone(records,files);
						
						
					}
				}
			}
		};
		
		timeDateForms = new TimeDateforms(this);
		select_date=getString(R.string.selectdate);
		String [] spinnerData = new String[]{getString(R.string.pictures),getString(R.string.timerdata)};
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.myspinner, spinnerData);
		adapter.setDropDownViewResource(R.layout.myspinnerdrop);
		
		infot = (TextView) findViewById(R.id.infot);
		
		tv_select_date = (TextView) findViewById(R.id.tv_select_date);
		
		sp_category = (Spinner) findViewById(R.id.sp_category);
		ed_code = (EditText) findViewById(R.id.ed_code);
		tv_btn_delete = (TextView) findViewById(R.id.tv_btn_delete);
		
		
		tv_select_date.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hands the current selection to the picker; its answer returns to
				// onActivityResult under RQ_TIMER_CODE.
				Intent selector = new Intent(getApplicationContext(),DateTimePick.class);
				selector.putExtra("datachas", 2);
				selector.putExtra("datetime", datetime);
				startActivityForResult(selector, RQ_TIMER_CODE);				
			}
		});
		
		sp_category.setAdapter(adapter);
		
		
		ed_code.setHint(theCode);	
		tv_btn_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String code = ed_code.getText().toString();
				//check code and date
				if(!theCode.equalsIgnoreCase(code) || !nullChecker.notNull(datetime)){
					// A missing date is reported ahead of a wrong code, so when both are wrong the
					// select-date message is shown.
					if(!nullChecker.notNull(datetime)){
						Toast.makeText(getApplicationContext(), 
								getString(R.string.selectdate).toUpperCase(),
								Toast.LENGTH_LONG)
							.show();
					}else{
						Toast.makeText(getApplicationContext(),
								getString(R.string.wrongcode).toUpperCase(), Toast.LENGTH_LONG).show();
					}
				}else{
					//execute delete process
					
					//check what data to delete
					int toRemove = sp_category.getSelectedItemPosition();
					if(toRemove ==0){
						removePictures();
					}else if(toRemove ==1){
						removeTimerData();
					}
					// Clearing the field means the code must be typed again before the next
					// deletion.
					ed_code.setText("");
				}
			}
		});
	}
	//remove pictures
	private void removePictures(){
		//show progress dialog
		pdialog.show();
		
		//initialize thread task
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				DBgetSnimkaById snimkaDb = new DBgetSnimkaById(getApplicationContext(),0);
				// result[0] is sent as the record count and result[1] as the file count.
				int[] result = snimkaDb.removeIDLog(datetime);
				//init message data
				Bundle b = new Bundle();
				b.putInt(records_str, result[0]);
				b.putInt(files_str, result[1]);
				
				//init message
				Message msg = new Message();
				msg.setData(b);
				
				//call handler if task is done
				handler.sendMessage(msg);
			}
		});
		t.start();
		
	}
	//remove timer data
	private void removeTimerData(){
		//show progress dialog
		pdialog.show();
		
		//initialize thread task
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				DBtajmerById timerDb = new DBtajmerById(getApplicationContext(),0);
				int result = timerDb.removeIDLog(datetime);
				//init data bundle
				Bundle b = new Bundle();
				b.putInt(records_str, result);
				// Timer removal returns only a record count, so files is sent as 0.
				b.putInt(files_str, 0);
				
				//init message
				Message msg = new Message();
				msg.setData(b);
				
				//call handler if task is done
				handler.sendMessage(msg);				
			}
		});
		t.start();
		
		
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK with a non-empty string stores it and shows it formatted; an empty string or
		// RESULT_CANCELED resets the selection; RESULT_OK with null data keeps the previous one.
		switch(requestCode){
		case RQ_TIMER_CODE:
			switch(resultCode){
			case RESULT_OK:
				if(data!=null){
					String result = data.getStringExtra("datetime");
					if(nullChecker.notNull(result)){
						datetime = result;						
						tv_select_date.setText(timeDateForms.datachas(datetime));
					}else{
						//clear select
						clearSelectDate();
					}
				}
				break;
			case RESULT_CANCELED:
				//clear select
				clearSelectDate();
				break;
			}
			break;
		}
	}
	/**
	 * Reads the spinner position when the work ends; with pictures selected, 12 records and 30
	 * files give three lines: a heading, a deleted-records line ending in 12 and a pictures line
	 * ending in 30.
	 */
	private void setInfoDone(long countRecords,long countFiles){
		int toRemove = sp_category.getSelectedItemPosition();
		String info = "";
		if(toRemove == 0){
			//init info text
			info = getString(R.string.pictures)+" "+getString(R.string.deleted).toLowerCase()+"\n"
					+getString(R.string.deleted_records)+": "+countRecords+"\n"
					+getString(R.string.pictures)+": "+countFiles;
		}else if(toRemove == 1){
			info = getString(R.string.timerdata)
						+" "+getString(R.string.deleted).toLowerCase()+"\n"
						+getString(R.string.deleted_records)+": "+countRecords;
		}
		infot.setText(info);
	}
	private void clearSelectDate(){
		// Resetting to empty blocks the delete button until a new date is picked.
		datetime="";
		tv_select_date.setText(select_date);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.clear_database_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
