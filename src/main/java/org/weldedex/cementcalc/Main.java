/*
 * Turns a width and length in metres and a depth in millimetres into a volume, then fills four
 * read-only style fields with cement, sand, gravel and water amounts scaled from that volume.
 * onCreate loads a banner ad, wires the buttons through InitControls and prepares an interstitial
 * ad whose close listener runs Calc, so on the first Calc press with a loaded ad the sum runs only
 * after the ad is dismissed. Calc, Error and the button handlers share the parsed values, the
 * ShowAd counter and the Error flag held in fields.
 */
package org.weldedex.cementcalc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Main extends Activity {
    
    // Initialize Control Variables.
    private EditText WidthText;
    private EditText LengthText;
    private EditText DepthText;
    private EditText CementText;
        private EditText SandText;
    private EditText GravelText;
        private EditText WaterText;
    private Button btnCalc; 
        private Button btnHelp;
        
        // Ad Objects.
        InterstitialAd mInterstitialAd;
        
        // Some Variables to Use Later.
        String Width;
        String Length;
        String Depth;
        String Empty = "";
        /**
         * Gate for the interstitial: it is shown only while this is 0, and it is incremented once
         * it is shown, so every later Calc press in this activity instance calculates straight
         * away.
         */
        public int ShowAd = 0;
        
        // Calculation Variables.
        public double L = 0;
        public double W = 0;
        public double D = 0;
        /**
         * Volume in cubic metres; Calc resets it to 0 first, so an invalid input leaves it at 0
         * and the mix fields keep their previous values.
         */
        public double V = 0;
        // Mix Volumes
        public double Cement = 0;
        public double Sand   = 0;
        public double Gravel = 0;
        public double Water  = 0;
        /**
         * Calc sets this to 0 before checking input and Error() sets it to 1, so it only reflects
         * the latest press.
         */
        public int Error = 0; // Input Error check.
        
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // Ad Code
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        // Some Initialisation.
        InitControls();
        
        // Interstitial Code
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // On close a fresh ad is requested and the calculation the user asked for runs, because
        // the click handler skipped Calc when it showed the ad.
        mInterstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
                    requestNewInterstitial();
                    Calc();
        }
       });
        // isLoaded stays false until this load completes, so a press before then calculates
        // directly and leaves ShowAd at 0, letting a later press show the ad.
        requestNewInterstitial();
    }
    
    // Initialise Controls.
    private void InitControls() { 
        // Tie Controls to Variables.
        WidthText = findViewById(R.id.WidthText);
        LengthText = findViewById(R.id.LengthText);
        DepthText = findViewById(R.id.DepthText);
        CementText = findViewById(R.id.CementText);
            SandText = findViewById(R.id.SandText);
        GravelText = findViewById(R.id.GravelText);
            WaterText = findViewById(R.id.WaterText);
        
        this.btnHelp = findViewById(R.id.button_help);    
        this.btnHelp.setOnClickListener(new View.OnClickListener() {       
            public void onClick(View view)
            {
                // Launch Help Dialog.
                Help();
            }
        });
       
        // Assign Calc Button Action.  
        this.btnCalc = findViewById(R.id.button_calc);    
        this.btnCalc.setOnClickListener(new View.OnClickListener() {       
            public void onClick(View view)
            {
                boolean loaded = mInterstitialAd.isLoaded();
                // Both operands are evaluated with the non-short-circuit &; the ad is shown at
                // most once, and only when it has already loaded.
                if (ShowAd==0 & loaded) {
                    mInterstitialAd.show();
                    ShowAd++;
                } else {
                        // Calculate.
                        Calc();
                }
            }
        });
    }
        
    /**
     * Reads the three dimensions, validates them, and on success writes the four rounded mix
     * amounts; on failure it shows the error dialog and leaves the output fields unchanged.
     */
    private void Calc() {
                // Calculate Volume.
                        Error = 0;
                        V = 0;
                        // Check Keypad input.
                        Width = WidthText.getText().toString();     
                        Length = LengthText.getText().toString();
                        Depth = DepthText.getText().toString();
                        
                        // Check if Any value Entered, if not enter zero.
                        if(Width.equals(Empty)) {
                                WidthText.setText("0");
                        }
                        if(Length.equals(Empty)){
                                LengthText.setText("0");
                        }
                        if(Depth.equals(Empty)){
                                DepthText.setText("0");
                        }
                        
                        Width = WidthText.getText().toString();     
                        Length = LengthText.getText().toString();
                        Depth = DepthText.getText().toString();
                        
                        // If any field fails to parse, W is forced to 0, so the check below always
                        // reports an error even when L or D kept an older value.
                        try {
                        W = Double.parseDouble(Width);
                        L = Double.parseDouble(Length);
                        D = Double.parseDouble(Depth);
                        } catch (NumberFormatException e) {
                                // Not a number, such as a lone "." or "-": the check below shows the error.
                                W = 0;
                        }
                        
                        // Check all values have a positive value.
                        if( (W <= 0) | (L <= 0) | (D <= 0) ) {
                        Error();
                       }
                        
                       if(Error == 0) {
                                // Calculate Volume if values are ok.
                        D = D / 1000; // Convert mm to metres.
                                V = L * W * D;  // Calculate Volume.
                       }
                       
                       // The factors are amounts per cubic metre; for V = 0.6 this gives cement
                       // 192, sand 360, gravel 720 and water 105.6.
                       if (V > 0) {
                                // Calculate Mix.
                                Cement = V * 320;
                                   Sand   = V * 600;
                        Gravel = V * 1200;
                        Water  = V * 176;
                        
                        // Round off Amounts.
                        Cement = Round(Cement,2); 
                           Sand   = Round(Sand,2);
                        Gravel = Round(Gravel,2);
                        Water  = Round(Water,2);
                        // Display Mix Amounts in Text Boxes.
                        CementText.setTextColor(Color.RED);
                        SandText.setTextColor(Color.RED);
                        GravelText.setTextColor(Color.RED);
                        WaterText.setTextColor(Color.RED);
                        
                        // Concatenation uses Java's default double text, so 105.6 shows as
                        // "105.6", not "105.60".
                        CementText.setText(""+ Cement );
                        SandText.setText(""+ Sand );
                        GravelText.setText(""+ Gravel );
                        WaterText.setText(""+ Water );
                        
                       }  
    }
        
        /**
         * The dialog is non-blocking, so Error is set to 1 right after show() and Calc sees it on
         * its next check, before the user taps OK.
         */
        private void Error() {
                // Show error dialog.
                AlertDialog error = new AlertDialog.Builder(Main.this).create();
                error.setTitle("ERROR!");
                error.setIcon(R.drawable.error);
                error.setMessage("Please Enter All Values for Area to Be Covered."); 
                // The OK button only dismisses the dialog; nothing is recalculated.
                error.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                             dialog.cancel();
                                }
                });
                error.show();
                Error = 1;
        }
        
        /**
         * Shows a fixed help dialog describing the expected units and the 1:2:4 cement, sand and
         * gravel mix.
         */
        private void Help() {
                // Show help dialog.
                AlertDialog help = new AlertDialog.Builder(Main.this).create();             
                help.setTitle("Help..?");
                help.setIcon(R.drawable.help);
                help.setMessage("Enter Dimensions of Area to be Covered." +
                                                "\nWidth in Meters." +
                                                "\nLength in Meters." +
                                                "\nDepth in millimeters." +
                                                "\n\nRequired Values for correct mix, will be shown in Text Boxes as Labelled." +
                                                "\nValues given are for General Purpose Cement Mix Only." +
                                                "\nSuitable for most Garden Tasks and Shallow foundations." +
                                                "\nMix is given as :" +
                                                "\n1 Part Cement." +
                                                "\n2 Part Sand" +
                                                "\n4 Part Gravel."+
                                                "\n\nWater Values are Approx, so care should be taken when mixing." +
                                                "\nSuitable for most Garden Tasks and Shallow foundations." +
                                                "\nNOT SUITABLE FOR BUILDING FOUNDATIONS!"); 
                help.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                       dialog.cancel();
                                }
                 });
                help.show();
        }
        
        /**
         * Scales by 10^Rpl, rounds to the nearest whole number with Math.round (halves go up), and
         * divides back; for example Round(12.3456, 2) gives 1234.56, then 1235, then 12.35. The
         * long result divided by the double p yields a double.
         */
        public static double Round(double Rval, int Rpl) {
                double p = Math.pow(10,Rpl);
                Rval = Rval * p;
                return Math.round(Rval)/p;
        }
        /**
         * Called from onCreate and after each close, so a new interstitial is loading even though
         * ShowAd prevents it being shown again.
         */
        private void requestNewInterstitial() {
            AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

            mInterstitialAd.loadAd(adRequest);
        }
}
