/*
 * Main menu of the tools. Each button opens one tool activity, except Measure, where the free flag
 * shows a dialog offering the paid version instead. The static osLanguage holds the selected
 * language index and supplies the translated words that this screen and the tool screens read
 * through MainActivity.language. onResume loads the saved index from the "UserDefaults"
 * preferences and relabels the menu; the settings dialog changes the index, saves it and relabels
 * the menu again.
 */
package com.fendaren.tools_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendaren.utility.osGUI;
import com.fendaren.utility.osLanguage;

public class MainActivity extends Activity {
	    
	static int				APP_FREE_SIZE 		= 100;
	/**
	 * When true, btnMeasure_Click shows the buy dialog instead of starting MeasureActivity.
	 */
	static boolean			APP_FREE_FLAG 		= true;	
	/**
	 * Chooses the first-run language in OpenUserDefaults: the value 2 picks index 29, and any
	 * other value leaves the choice to SetDefaultLanguage.
	 */
	static int				APP_LANGUAGE_ID 	= 1;		
	/**
	 * Static, so the tool activities read the same selected language as this menu.
	 */
	static final osLanguage language 			= new osLanguage();	
	/**
	 * One dialog, created in onCreate and reused; btnMeasure_Click sets its title, message and
	 * buttons again each time before showing it.
	 */
	AlertDialog 			paidAlert;		
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);		
				paidAlert = new AlertDialog.Builder(this).create();
		// dismiss the keyguard while this screen is shown
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
	}	
	
	@Override
    protected void onResume() {
		super.onResume();
		// Runs on each resume, so the labels follow a language saved while another screen was in
		// front.
		OpenUserDefaults();
		UpdateForm();
	}

	  
	public void SaveUserDefaults(){
		SharedPreferences settings = getSharedPreferences("UserDefaults", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();	
		prefEditor.putInt("selectedLanguageIndex", language.selectedLanguageIndex);
    
		// commit writes the change synchronously before returning.
		prefEditor.commit();
	}    

    public void OpenUserDefaults(){
		SharedPreferences settings = getSharedPreferences("UserDefaults", MODE_PRIVATE);
		
		// -1 is returned when no index was ever saved, which marks a first run.
		language.selectedLanguageIndex = settings.getInt("selectedLanguageIndex", -1);
		if(language.selectedLanguageIndex == -1){
			language.selectedLanguageIndex = 0;
			if(APP_LANGUAGE_ID == 2)
				language.selectedLanguageIndex = 29;
			else
				language.SetDefaultLanguage();
    	
			// Saving the chosen default means later runs read it back and skip this branch.
			SaveUserDefaults();
		}
	}

	public void UpdateForm() {
	
	  ((TextView)findViewById(R.id.lblMenuCompass)).setText(language.GetWord("Compass"));
	  ((TextView)findViewById(R.id.lblMenuMetalDetector)).setText(language.GetWord("Metal Detector"));
	  ((TextView)findViewById(R.id.lblMenuGPS)).setText(language.GetWord("GPS"));
	  ((TextView)findViewById(R.id.lblMenuBubbleLevel)).setText(language.GetWord("Bubble Level"));
	  ((TextView)findViewById(R.id.lblMenuProtractor)).setText(language.GetWord("Protractor"));
	  ((TextView)findViewById(R.id.lblMenuMeasure)).setText(language.GetWord("Measure"));
	  ((TextView)findViewById(R.id.lblMenuSoundMeter)).setText(language.GetWord("Sound Meter"));
	  ((TextView)findViewById(R.id.lblMenuVibrationMeter)).setText(language.GetWord("Vibration Meter"));

	}	  
	    
	public void btnCompass_Click(View v){		
		Intent intent = new Intent(this, CompassActivity.class);        
		startActivity(intent);
	}

	public void btnMetalDetector_Click(View v){		
		Intent intent = new Intent(this, MetalDetectorActivity.class);        
		startActivity(intent);
	}
	
	public void btnGPS_Click(View v){		
		Intent intent = new Intent(this, GPSActivity.class);
		startActivity(intent);
	}

	public void btnMeasure_Click(View v){
		if(APP_FREE_FLAG){
			// Title, message and button labels are translated with the current language each time
			// the dialog is shown.
			paidAlert.setTitle(language.GetWord("Warning"));
			paidAlert.setMessage(language.GetWord("Please buy Paid Version")+" !!!");			
			paidAlert.setButton(language.GetWord("Buy"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						osGUI.OpenMarketPage(MainActivity.this, "com.fendaren.tools");
						dialog.dismiss();
					}
				});
			paidAlert.setButton2(language.GetWord("Cancel"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});			
			paidAlert.show();
				
		}else{
			Intent intent = new Intent(this, MeasureActivity.class);        
			startActivity(intent);
		}
	}
	
	public void btnMiter_Click(View v){		
		Intent intent = new Intent(this, MiterActivity.class);        
		startActivity(intent);
	}
	
	public void btnPitchRoll_Click(View v){		
		Intent intent = new Intent(this, PitchRollActivity.class);        
		startActivity(intent);
	}
	
	public void btnSoundMeter_Click(View v){		
		Intent intent = new Intent(this, SoundMeterActivity.class);        
		startActivity(intent);
	}
	
	public void btnVibrationMeter_Click(View v){		
		Intent intent = new Intent(this, VibrationMeterActivity.class);
		startActivity(intent);
	}
	
	public void btnSettings_Click(View v){		
		AlertDialog.Builder builderLanguage = new AlertDialog.Builder(this);				
		ArrayAdapter<String> languageList = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, osLanguage.LanguageNames);		
		builderLanguage.setTitle(language.GetWord("Languages"));
		// The list opens with the first language checked, not the current one. Picking an entry
		// stores its position as the index, saves it and relabels the menu at once.
		builderLanguage.setSingleChoiceItems(languageList, 0, new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int item) {	    	 
	    	   language.selectedLanguageIndex = item;
	    	   SaveUserDefaults();	                  
	    	   UpdateForm();
	           dialog.dismiss();	           
	         }
	     }).show();				
		
	}
	

}
