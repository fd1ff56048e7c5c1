/*
 * Runs a numerology calculator screen. On Calc it checks the name, then day 1–31, month 1–12 and
 * year 1800–3000 in turn, stopping at the first failure with a toast. Valid input goes to
 * Numerology for the power rows and birthday text. The date is also reduced digit by digit through
 * MySplit and LifePath for the life path and maturity numbers, while the name yields expression,
 * soul urge and personality numbers. Clear hides the results, and Contact and the menu open other
 * screens or dialogs.
 */
package tts.ktr.dailylucky;

import Numero.ktr.Numerology;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NumeroActivity extends AppCompatActivity implements View.OnClickListener {
	Numerology num;
	TextView trOut,tvData,tvTitle,tr1,tr2,tr3,tr4,tr5,bd;
	Button btCalc,btClear,btContact;
	EditText etDay,etMonth,etYear,etName;
    ImageView imgView;
	String day,month,year,name,mybd,row1,row2,row3,row4,row5,row3Out,LifePath;
	/**
	 * These fields hold only the latest calculation, and each Calc click overwrites them.
	 */
	int d,m,y,fDayDig,sDayDig,fMonDig,sMonDig,dayRes,monRes,yrsRes,fYrsDig,sYrsDig,tYrsDig,foYrsDig,pMaturity,pNameNum,pNameVowel,pNameConsonant,checkDigDay,checkDigMon,checkDigYrs;
	/**
	 * These helpers are created once per activity and reused on every calculation.
	 */
	LifePath lp = new LifePath();
	MySplit ms = new MySplit();
	KtrNumerology knum = new KtrNumerology();
	VowelNumber vn = new VowelNumber();
	ConsonantNumber cn = new ConsonantNumber();
	private AdView myAD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.numerology);
		myAD = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		myAD.loadAd(adRequest);
		//finds
		etName=(EditText)findViewById(R.id.etName);
		tvTitle=(TextView)findViewById(R.id.tvTitle);
		tvData=(TextView)findViewById(R.id.tvData);
		bd=(TextView)findViewById(R.id.reportBd);
        tr1=(TextView)findViewById(R.id.textRow1);
        tr2=(TextView)findViewById(R.id.textRow2);
        tr3=(TextView)findViewById(R.id.textRow3);
        tr4=(TextView)findViewById(R.id.textRow4);
        tr5=(TextView)findViewById(R.id.textRow5);
        trOut=(TextView)findViewById(R.id.textRow3Outer);
		etDay=(EditText)findViewById(R.id.etDay);
		etMonth=(EditText)findViewById(R.id.etMonth);
		etYear=(EditText)findViewById(R.id.etYear);
        imgView=(ImageView)findViewById(R.id.image_chart);
		btCalc=(Button)findViewById(R.id.btCalc);
		btClear=(Button)findViewById(R.id.btClear);
		btContact=(Button)findViewById(R.id.btContact);
		//sets to click
		btCalc.setOnClickListener(this);
		btClear.setOnClickListener(this);
		btContact.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btClear:
                // Clear only hides the result views; the input fields and stored values stay as
                // they were.
                bd.setVisibility(View.GONE);
                tr1.setVisibility(View.GONE);
                tr2.setVisibility(View.GONE);
                tr3.setVisibility(View.GONE);
                tr4.setVisibility(View.GONE);
                tr5.setVisibility(View.GONE);
                trOut.setVisibility(View.GONE);
                imgView.setVisibility(View.GONE);
				tvData.setVisibility(View.GONE);
				tvTitle.setVisibility(View.GONE);
				break;
			case R.id.btCalc:
				// Any exception in this branch ends in the same DOB toast, not only a number that
				// fails to parse.
				try{
                day=etDay.getText().toString();
                month=etMonth.getText().toString();
                year=etYear.getText().toString();
				name=etName.getText().toString();
				// Checks run in order, and each field is parsed only after the one before it
				// passes. So a bad day is reported before the month is read.
				if(name.equals("")){
					MyToast(this, "Enter Your Name");
				}else{
				// Empty or non-numeric text makes parseInt throw, which the catch below turns into
				// the DOB toast.
				d=Integer.parseInt(etDay.getText().toString());
					if(d<1 || d>31){
						MyToast(this, "Enter a Day Number");
					}else{
						m=Integer.parseInt(etMonth.getText().toString());
						if(m<1 || m>12){
							MyToast(this, "Enter a Month Number");
						}else{
							y=Integer.parseInt(etYear.getText().toString());
							if(y<1800 || y>3000){
							MyToast(this, "Only 1800 to 3000 Years");
						 }else{
                            //PowerNumerology
                            num = new Numerology(day, month, year);
                            mybd = num.getPowerBD();
                            row1 = num.getPowerRow1();
                            row2 = num.getPowerRow2();
                            row3 = num.getPowerRow3();
                            row4 = num.getPowerRow4();
                            row5 = num.getPowerRow5();
                            row3Out = num.getPowerRow3Out();

                            bd.setText(mybd);
                            tr1.setText(row1);
                            tr2.setText(row2);
                            tr3.setText(row3);
                            tr4.setText(row4);
                            tr5.setText(row5);
                            trOut.setText(row3Out);
                            bd.setVisibility(View.VISIBLE);
                            tr1.setVisibility(View.VISIBLE);
                            tr2.setVisibility(View.VISIBLE);
                            tr3.setVisibility(View.VISIBLE);
                            tr4.setVisibility(View.VISIBLE);
                            tr5.setVisibility(View.VISIBLE);
                            trOut.setVisibility(View.VISIBLE);
                            imgView.setVisibility(View.VISIBLE);
                            tvData.setVisibility(View.VISIBLE);
                            tvTitle.setVisibility(View.VISIBLE);
                            btContact.setVisibility(View.VISIBLE);
							//KtrNumerology
						checkDigDay=ms.CheckDigit(d);
						checkDigMon=ms.CheckDigit(m);
						checkDigYrs=ms.CheckDigit(y);
						if(checkDigDay==2){
							fDayDig=ms.FirstDigit(d);
							sDayDig=ms.SecondDigit(d);
							dayRes=lp.AddDay(fDayDig,sDayDig);
						}else{
							dayRes=d;
						}
							if(checkDigMon==2){
							fMonDig=ms.FirstDigit(m);
							sMonDig=ms.SecondDigit(m);
							monRes=lp.AddMonth(fMonDig, sMonDig);
						}else{
							monRes=m;
						}
						// Every year in the accepted 1800–3000 range has four digits, so 1987, for
						// instance, reaches AddYear as 1, 9, 8, 7.
						if(checkDigYrs==4){
							fYrsDig=ms.FirstDigit(y);
							sYrsDig=ms.SecondDigit(y);
							tYrsDig=ms.ThirdDigit(y);
							foYrsDig=ms.FourthDigit(y);
							yrsRes=lp.AddYear(fYrsDig, sYrsDig, tYrsDig, foYrsDig);
						}else{
							yrsRes=y;
						}
							// LifePathMasterPro's result is kept as text and shown as is, while
							// the maturity number uses the numeric LifePathMaster.
							LifePath=lp.LifePathMasterPro(dayRes, monRes, yrsRes);
						pNameNum=knum.NumerologyValue(name);
						pNameVowel=vn.VowelNumerology(name);
						pNameConsonant=cn.ConsonantNumerology(name);
						// The sum is reduced modulo 9 and a remainder of 0 becomes 9, so 18 gives
						// 9 and 20 gives 2.
						pMaturity=(lp.LifePathMaster(dayRes, monRes, yrsRes)+pNameNum)%9;
						if(pMaturity==0){
							pMaturity=9;
							}
						tvData.setText("Expression Number : "+pNameNum
						+"\nLife Path Number : "+LifePath
						+"\nSoul Urge Number : "+pNameVowel
						+"\nPersonality Number : "+pNameConsonant
						+"\nMaturity Number : "+pMaturity
						+"\n");
						// Runs only after a calculation that got this far without an exception.
						hideKeyboardwithoutPopulate(this);
						}
						}
						}
				}
					}catch(Exception err){
					    MyToast(this, "Please Enter Your DOB");
				}
				break;
		case R.id.btContact:
		startActivity(new Intent(this, ContactActivity.class));
				break;
	    	}
		}

	/**
	 * Uses the view that currently holds focus to find the window whose soft keyboard is closed.
	 */
	public static void hideKeyboardwithoutPopulate(Activity activity) {
	    InputMethodManager imm = (InputMethodManager) activity
	    .getSystemService(Activity.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	}
	
	/**
	 * The banner ad follows the activity: paused before onPause, resumed after onResume and
	 * destroyed in onDestroy.
	 */
	@Override
	public void onPause() {
		if (myAD != null) myAD.pause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (myAD != null) myAD.resume();
	}
	
	@Override
	public void onDestroy() {
		if (myAD != null) myAD.destroy();
		super.onDestroy();
	}
	
	public void MyToast(Context context, String msg) {
		Toast toast = Toast.makeText(context,
		msg,
		5000);
		toast.show();
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The titles added here are the keys onOptionsItemSelected compares against, so the two
		// must match exactly.
		menu.add("Tarot");
		menu.add("Daily Lucky");
		menu.add("Contact");
		menu.add("How to Use");
		menu.add("Share");
		menu.add("Rate This App");
		menu.add("About");
		menu.add("Back");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		String title = item.getTitle().toString();
		
		// Daily Lucky starts MainActivity with a plain intent, while Back finishes this screen.
		if(title.equals("Tarot")) {
			startActivity(new Intent(this, OneTarotActivity.class));
		} else if(title.equals("Daily Lucky")) {
			startActivity(new Intent(this, MainActivity.class));
		} else if(title.equals("Contact")) {
			startActivity(new Intent(this, ContactActivity.class));
		} else if(title.equals("Share")) {
			mShare();
		} else if(title.equals("About")) {
			MyDialog.ShowDialog(this, "Astrologer Sample\n\nEmail:astrologer@mail.example\n\nDeveloped by App Developer");
		} else if(title.equals("How to Use")) {
			MyDialog.ShowDialog(this, "How to use...\n\n( 1 ) If you have any questions, please ask from menu/Contact.\n\n( 2 ) You will read my answer within 24 Hour.\n\n( 3 ) You will see Daily Horoscope, Daily News, Your Questions and Answers everyday.\n\n( 4 ) You can calculate various Numerology in menu/Numerology.");
		} else if(title.equals("Rate This App")) {
			new RateApp(this).setMinDays(0).setMinLaunches(0).setAppTitle("Daily Lucky").init();
		} else if(title.equals("Back")) {
			finish();
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Opens the system chooser for a plain-text share, so the user picks the target app each time.
	 */
	public void mShare() {
		Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "Welcome to Daily Lucky App");
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=tts.ktr.dailylucky");
        startActivity(Intent.createChooser(i, "Choose shearing method"));
	}
}
