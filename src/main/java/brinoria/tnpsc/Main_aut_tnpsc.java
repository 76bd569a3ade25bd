/*
 * Shows exam details as HTML in a WebView. The page is chosen from a spinner whose contents depend
 * on the "type" extra read in onCreate. In "about" mode the two spinner positions select rows of
 * the about_tnpsc table through DataBaseHelper. In every other mode the position indexes the
 * built-in HTML strings in newstr, which run parallel to the labels in newstr1. Both paths wrap
 * the HTML in a page whose head comes from Utils.bodyFont and load it against an asset base URL.
 * The WebViewClient shows a progress dialog while a page loads, and in "sys" mode it sends tapped
 * links to an outside browsable app. The fbads call in onCreate, gated by a stored preference, and
 * the teardown in onDestroy share the static fbads.adVieww.
 */
package brinoria.tnpsc;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

/**
 * Behaviour is fixed when the activity is created. The spinner listener and the WebViewClient both
 * read the type field rather than a local copy, so they see the same value that onCreate assigned.
 */
public class Main_aut_tnpsc extends AppCompatActivity {
    public static final int initialFlag = 0;
    /**
     * Starts as an empty string so the equals checks in the listener and the client never run on
     * null when the intent has no extras and onCreate never assigns it. In that case the value
     * matches neither "about" nor "sys".
     */
    String type = "";
    /**
     * Labels for "about" mode. Their order matters because onItemSelected turns position 0 into
     * about_id '1' and position 1 into about_id '2'.
     */
    String[] spinnerArray = new String[]{
            "தமிழ்",
            "ஆங்கிலம்"
    };
    /**
     * Container passed to fbads.fbadss_shaow at the end of onCreate. It is looked up even when
     * that call is skipped.
     */
    LinearLayout ads_lay;
    /**
     * Used only in "about" mode, where onItemSelected runs a query through getQry and reads the
     * first column of the first row.
     */
    DataBaseHelper db;
    /**
     * HTML fragment for spinner position 0 ("Group I"). Like every entry in newstr, it opens with
     * the same style block, which defines a #header bar and a bordered, word-wrapping #section box
     * in one font family. Its readable sum is 300+300+300+120 = 1020. The figures tagged OC are
     * 40% and 30% of the stated totals: 120 and 90 of 300, and 408 and 306 of 1020.
     */
    String group1_sys = " <style> #header { background-color:#006699; color:white; text-align:center; padding-top: 2px; padding-bottom: 2px; font-family: Bamini; border: 2px solid #006699; } #section {border: 2px solid #006699; padding-top: 5px; padding-left: 5px; padding-right: 5px; padding-bottom: 5px; font-family: Bamini; word-wrap: break-word; }</style> <b><font color=firebrick> <div id='header'> <font size=6>F&g; - 1 NjHT</font> </div> <div id='section'> <font size=4> <center><font color=darkviolet size=5>ghlj;jpl;lk;</center></font><br> NjHtpw;fhd ghlj;jpl;lj;jpidf; fhz: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_combined_civil_services_I_upated.pdf>,q;Nf fpspf; nra;f.</a> <br><br><center><font color=darkviolet size=5>kjpg;ngz;fs; tptuk;</center></font><br> <center><font color=B4BA22>Kjy; epiyj; NjHT: (<font face=arial>Preliminary Examination</font>):<br> n[duy; ];lb]; (gl;l gbg;G juk;) 200 tpdhf;fs; <font face=arial>/</font> 300 kjpg;ngz;fs; (Mg;n[f;bt; ilg;)<br></center></font> nghJ mwpT - 150 tpdhf;fs;<br> jpwdha;T kw;Wk; mwpT $Hikj; NjHT (gj;jhk;tFg;G juk;) - 050 tpdhf;fs;<br> <br><font color=darkorange> nkhj;jk; tpdhf;fs; - 200 <br> nkhj;jk; kjpg;ngz;fs; - 300<br></font> <br><font color=green>Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> <font face=arial>OC</font> - 120<br> <font face=arial>OC</font>-iaj; jtpu kw;w gphptpdH - 90 <hr> <center><font color=B4BA22>Kjd;ik vOj;J NjHT : (<font face=arial>Main Written Exam):<br> GENERAL STUDIES (Descriptive type)(Degree Standard)<br></center></font></font> <font face=calibri><font color=darkorange>PAPER-I(300 Marks / 3 hours)</font><br> 1. Modern History of India and Indian culture<br> 2. General Aptitude and Mental Ability Test<br> 3. Role and Impact of Science and Technology in the development of India and Tamil Nadu <br> <br><font color=darkorange>PAPER-II(300 Marks / 3 hours) </font><br> 1. India Polity and Emerging Political Trends across the world affecting India and Geography of India<br> 2. Tamil Society, its Culture and Heritage / English Language Skills<br> 3. Administration of Union and States with special reference to Tamil Nadu<br> <br><font color=darkorange>PAPER-III(300 Marks / 3 hours) </font><br> 1. Current events of national and international importance<br> 2. Current Economic Trends: Indian Economy and impact of Global Economy in India<br> 3. Socio Economic Problems of India/Tamil Nadu</font> <br><br><font color=darkorange> NeHfhzy; kw;Wk; gjpNtL - 120 <br> nkhj;j kjpg;ngz;fs; - <font face=arial>300+300+300+120 = 1020</font><br></font> <br><font color=green>Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> <font face=arial>OC</font> - 408<br> <font face=arial>OC</font>-iaj; jtpu kw;w gphptpdH - 306 <font color=deeppink><center>,e;j kjpg;ngz;fs; gw;wpa NkYk; jfty;fSf;F: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_schmes_all_in_one_updated.pdf>,q;Nf fpspf; nra;f</a></font> </font> </div> </font> ";
    String group1a_sys = " <style> #header { background-color:#006699; color:white; text-align:center; padding-top: 2px; padding-bottom: 2px; font-family: Bamini; border: 2px solid #006699; } #section {border: 2px solid #006699; padding-top: 5px; padding-left: 5px; padding-right: 5px; padding-bottom: 5px; font-family: Bamini; word-wrap: break-word; }</style> <b><font color=firebrick> <div id='header'> <font size=6>F&g; - 1<font face=arial>A</font> NjHT</font> </div> <div id='section'> <font size=4> <center><font color=darkviolet size=5>ghlj;jpl;lk;</center></font><br> NjHtpw;fhd ghlj;jpl;lj;jpidf; fhz: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_combined_civil_services_I_upated.pdf>,q;Nf fpspf; nra;f.</a> <br><br><center><font color=darkviolet size=5>kjpg;ngz;fs; tptuk;</center></font><br> <center><font color=B4BA22>Kjd;ik NjHT : (<font face=arial>Main Exam</font>):<br> <font face=algerian>MAIN EXAMINATION (OBJECTIVE TYPE)(DEGREE STANDARD)<br></center></font></font><br> <font face=arial><font color=darkorange>PAPER - I:</font><br> General Studies(Degree Std.) - 200 items / 300 marks / 3 Hours<br><br></font> nghJ mwpT - 150 tpdhf;fs;<br> jpwdha;T kw;Wk; mwpT $Hikj; NjHT (gj;jhk; tFg;G juk;) - 50 tpdhf;fs;<br><br> <font face=arial><u>Any two optional subjects from the list of 12 subjects given below:-</u> <br><br><font color=darkorange>PAPER - II :</font> <font face=algerian>OPTIONAL SUBJECT</font> - 1 - 200 items 300 Marks/ 3 Hours<br><br> <font color=darkorange>PAPER - III :</font> <font face=algerian>OPTIONAL SUBJECT</font> - 1 - 200 items 300 Marks/ 3 Hours<br><br> <u>OPTIONAL SUBJECTS - Any two optional subjects from the list of 12 subjects given below:-</u><br> 1.Agriculture 2.Botany 3.Chemistry 4.Chemical Engineering 5.Civil Engineering 6.Mechanical Engineering 7.Forestry (i) SilviCulture (ii) Forestry Management 8.Geology 9.Mathematics 10.Physics 11.Statistics 12.Zoology 13.Horticulture</font> <br><br><font color=darkorange> NeHfhzy; kw;Wk; gjpNtL - 120 <br> nkhj;j kjpg;ngz;fs; - <font face=arial>300+300+300+120 = 1020</font><br></font> <br><font color=green>Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> <font face=arial>OC</font> - 408<br> <font face=arial>OC</font>-iaj; jtpu kw;w gphptpdH - 306 <font color=deeppink><center>,e;j kjpg;ngz;fs; gw;wpa NkYk; jfty;fSf;F: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_schmes_all_in_one_updated.pdf>,q;Nf fpspf; nra;f</a></font> </font> </div> </font> ";
    /**
     * Position 2 ("Group I B"). The papers carry 200, 300 and 300 marks, so the total reads
     * 200+300+300+100 = 900. The OC figures 360 and 270 are 40% and 30% of that 900.
     */
    String group1b_sys = " <style> #header { background-color:#006699; color:white; text-align:center; padding-top: 2px; padding-bottom: 2px; font-family: Bamini; border: 2px solid #006699; } #section {border: 2px solid #006699; padding-top: 5px; padding-left: 5px; padding-right: 5px; padding-bottom: 5px; font-family: Bamini; word-wrap: break-word; }</style> <b><font color=firebrick> <div id='header'> <font size=6>F&g; - 1<font face=arial>B</font> NjHT</font> </div> <div id='section'> <font size=4> <center><font color=darkviolet size=5>ghlj;jpl;lk;</center></font><br> NjHtpw;fhd ghlj;jpl;lj;jpidf; fhz: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_combined_civil_services_I_upated.pdf>,q;Nf fpspf; nra;f.</a> <br><br><center><font color=darkviolet size=5>kjpg;ngz;fs; tptuk;</center></font><br> <center><font color=B4BA22>Kjd;ik NjHT : (<font face=arial>Main Exam</font>):<br> <font face=algerian>MAIN EXAMINATION (OBJECTIVE TYPE)(DEGREE STANDARD)<br></center></font></font><br> <font face=arial><font color=darkorange>PAPER - I:</font><br> General Studies - 100 items / 200 marks / 2 Hours<br><br></font> nghJ mwpT - 75 tpdhf;fs;<br> jpwdha;T kw;Wk; mwpT $Hikj; NjHT (gj;jhk; tFg;G juk;) - 25 tpdhf;fs; <font face=arial><br><br><font color=darkorange>PAPER - II :</font> Hindu Religion - 200 items / 300 marks / 3 Hours <br><br><font color=darkorange>PAPER - III :</font> Law - 200 items / 300 marks / 3 Hours</font> <br><br><font color=darkorange> NeHfhzy; kw;Wk; gjpNtL - 100 <br> nkhj;j kjpg;ngz;fs; - <font face=arial>200+300+300+100 = 900</font><br></font> <br><font color=green>Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> <font face=arial>OC</font> - 360<br> <font face=arial>OC</font>-iaj; jtpu kw;w gphptpdH - 270 <font color=deeppink><center>,e;j kjpg;ngz;fs; gw;wpa NkYk; jfty;fSf;F: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_schmes_all_in_one_updated.pdf>,q;Nf fpspf; nra;f</a></font> </font> </div> </font> ";
    /**
     * Position 3 ("Group I C"). Two blocks are separated by an hr rule. The first is a 300-mark
     * preliminary part with OC figures 120 and 90. The second is a main part totalling 1020 with
     * figures 408 and 306. Each pair is 40% and 30% of its own total.
     */
    String group1c_sys = " <style> #header { background-color:#006699; color:white; text-align:center; padding-top: 2px; padding-bottom: 2px; font-family: Bamini; border: 2px solid #006699; } #section {border: 2px solid #006699; padding-top: 5px; padding-left: 5px; padding-right: 5px; padding-bottom: 5px; font-family: Bamini; word-wrap: break-word; }</style> <b><font color=firebrick> <div id='header'> <font size=6>F&g; - 1<font face=arial>C</font> NjHT</font> </div> <div id='section'> <font size=4> <center><font color=darkviolet size=5>ghlj;jpl;lk;</center></font><br> NjHtpw;fhd ghlj;jpl;lj;jpidf; fhz: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_combined_civil_services_I_upated.pdf>,q;Nf fpspf; nra;f.</a> <br><br><center><font color=darkviolet size=5>kjpg;ngz;fs; tptuk;</center></font><br> <center><font color=B4BA22>Kjy; epiyj; NjHT (<font face=arial>PRELIMINARY EXAMINATION</font>):<br> <font face=algerian>PRELIMINARY EXAMINATION (OBJECTIVE TYPE)(DEGREE STANDARD)<br></center></font></font><br> <font face=arial>General Studies - 200 items / 300 marks / 3 Hours<br><br></font> nghJ mwpT - 150 tpdhf;fs;<br> jpwdha;T kw;Wk; mwpT $Hikj; NjHT (gj;jhk; tFg;G juk;) - 50 tpdhf;fs; <br><br><font color=darkorange>nkhj;j kjpg;ngz;fs; - 300<br></font> <br><font color=green>Kjy; epiyj; NjHT (<font face=arial>PRELIMINARY EXAMINATION</font>) Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> <font face=arial>OC</font> - 120<br> <font face=arial>OC</font>-iaj; jtpu kw;w gphptpdH - 90 <hr> <center><font color=B4BA22>Kjd;ik vOj;J NjHT (<font face=arial>MAIN WRITTEN EXAMINATION</font>):<br> <font face=algerian>MAIN WRITTEN EXAMINATION (DEGREE STANDARD)<br></center></font></font><br> <font face=arial>Paper - I (Descriptive type) : General Studies - 300 Marks / 3 Hours<br><br> Paper - II (Descriptive type) : General Studies - 300 Marks / 3 Hours<br><br> Paper - III (Objective type) : Education (B.Ed. course syllabus) - 200 items/ 300 Marks / 3 Hours</font> <br><br><font color=darkorange>NeHfhzy; kw;Wk; gjpNtL - 120 kjpg;ngz;fs;<br> nkhj;j kjpg;ngz;fs; - 1020<br></font> <br><font color=green>Kjd;ikj; NjHT (<font face=arial>MAIN EXAMINATION</font>) Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> <font face=arial>OC</font> - 408<br> <font face=arial>OC</font>-iaj; jtpu kw;w gphptpdH - 306 <font color=deeppink><center>,e;j kjpg;ngz;fs; gw;wpa NkYk; jfty;fSf;F: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_schmes_all_in_one_updated.pdf>,q;Nf fpspf; nra;f</a></font> </font> </div> </font> ";
    /**
     * Position 4 ("Group II"). The first block is a 300-mark part followed by a single figure of
     * 90, which is 30% of 300. The second block is a descriptive 300-mark paper plus 40, giving
     * 340, followed by 102, which is 30% of 340. The anchors are absolute links, and they are what
     * shouldOverrideUrlLoading receives when tapped.
     */
    String group2_sys = " <style> #header { background-color:#006699; color:white; text-align:center; padding-top: 2px; padding-bottom: 2px; font-family: Bamini; border: 2px solid #006699; } #section {border: 2px solid #006699; padding-top: 5px; padding-left: 5px; padding-right: 5px; padding-bottom: 5px; font-family: Bamini; word-wrap: break-word; }</style> <b><font color=firebrick> <div id='header'> <font size=6>F&g; - 2 NjHT</font> </div> <div id='section'> <font size=4> <center><font color=darkviolet size=5>ghlj;jpl;lk;</center></font><br> NjHtpw;fhd ghlj;jpl;lj;jpidf; fhz: <a href=http://www.tnpsc.gov.in/syllabus/new_syllabus_combined_civil_services_II_updated.pdf>,q;Nf fpspf; nra;f.</a> <br><br><center><font color=darkviolet size=5>kjpg;ngz;fs; tptuk;</center></font><br> <center><font color=B4BA22>Kjy; epiyj; NjHT: (<font face=arial>Preliminary Examination (Objective Type) (Degree Standard)</font>):<br> n[duy; ];lb]; (gl;l gbg;G juk;) 200 tpdhf;fs; <font face=arial>/</font> 300 kjpg;ngz;fs; <font face=arial>/</font> 3 kzp Neuk; <br></center></font> nghJ mwpT - 75 tpdhf;fs;<br> jpwdha;T kw;Wk; mwpT $Hikj; NjHT - 25 tpdhf;fs;<br> nghJ jkpo; <font face=arial>/</font> nghJ Mq;fpyk; (gj;jhk;tFg;G juk;) - 100 tpdhf;fs;<br> <br><font color=darkorange> nkhj;j tpdhf;fs; - 200 tpdhf;fs;<br> nkhj;jk; kjpg;ngz;fs; - 300<br></font> <br><font color=green>Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> midj;J gphptpdH - 90 kjpg;ngz;fs; <hr> <center><font color=B4BA22>Kjd;ik vOj;J NjHT : (<font face=arial>Main Written Exam (Degree Standard) (Descriptive Type)):<br> GENERAL STUDIES: 300 Marks / 3 Hours<br></center></font></font> <font face=calibri>1. Role and impact of science and Technology in the Development of India and Tamil Nadu<br> 2. Administration of Union and States with special reference to Tamil Nadu<br> 3. Socio Economic problems of India and Tamil Nadu.<br> 4. Current issues at National Level<br> 5. Current issues at State Level</font> <br><br><font color=darkorange> NeHfhzy; kw;Wk; gjpNtL - 40 <br> nkhj;j kjpg;ngz;fs; - <font face=arial>300+40 = 340</font><br></font> <br><font color=green>Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> midj;J gphptpdH - 102 kjpg;ngz;fs; <font color=deeppink><center>,e;j kjpg;ngz;fs; gw;wpa NkYk; jfty;fSf;F: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_schmes_all_in_one_updated.pdf>,q;Nf fpspf; nra;f</a></font> </font> </div> </font>";
    /**
     * Position 5 ("Group II A"). A single block with a 300-mark total and one figure of 90, which
     * is 30% of 300.
     */
    String group2a_sys = "<style> #header { background-color:#006699; color:white; text-align:center; padding-top: 2px; padding-bottom: 2px; font-family: Bamini; border: 2px solid #006699; } #section {border: 2px solid #006699; padding-top: 5px; padding-left: 5px; padding-right: 5px; padding-bottom: 5px; font-family: Bamini; word-wrap: break-word; }</style> <b><font color=firebrick> <div id='header'> <font size=6>F&g; - 2 <font face=algerian>A</font> NjHT</font> </div> <div id='section'> <font size=4> <center><font color=darkviolet size=5>ghlj;jpl;lk;</center></font><br> NjHtpw;fhd ghlj;jpl;lj;jpidf; fhz: <a href=http://www.tnpsc.gov.in/syllabus/new_syllabus_combined_civil_services_II_updated.pdf>,q;Nf fpspf; nra;f.</a> <br><br><center><font color=darkviolet size=5>kjpg;ngz;fs; tptuk;</center></font><br> <center><font color=B4BA22>Kjd;ikj; NjHT: (<font face=arial>Main Examination (Single Paper) (Objective Type) (Degree Standard)</font>):<br> n[duy; ];lb]; (200 tpdhf;fs; <font face=arial>/</font> 300 kjpg;ngz;fs; <font face=arial>/</font> 3 kzp Neuk;<br></center></font> nghJ mwpT - 75 tpdhf;fs;<br> jpwdha;T kw;Wk; mwpT $Hikj; NjHT (gj;jhk;tFg;G juk;) - 025 tpdhf;fs;<br> nghJj; jkpo; <font face=arial>/</font> nghJ Mq;fpyk; (gj;jhk;tFg;G juk;) - 100 tpdhf;fs;<br> <br><font color=darkorange> nkhj;jk; tpdhf;fs; - 200 <br> nkhj;jk; kjpg;ngz;fs; - 300<br></font> <br><font color=green>Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> midj;J gphptpdHfSf;Fk; - 90<br> <font color=deeppink><center>,e;j kjpg;ngz;fs; gw;wpa NkYk; jfty;fSf;F: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_schmes_all_in_one_updated.pdf>,q;Nf fpspf; nra;f</a></font> </font> </div> </font>";
    /**
     * Position 6 ("Group III"). A 300-mark paper plus 40 gives the stated 340, with one figure of
     * 102, which is 30% of 340. It also carries an English line about a physical test.
     */
    String group3_sys = "<style> #header { background-color:#006699; color:white; text-align:center; padding-top: 2px; padding-bottom: 2px; font-family: Bamini; border: 2px solid #006699; } #section {border: 2px solid #006699; padding-top: 5px; padding-left: 5px; padding-right: 5px; padding-bottom: 5px; font-family: Bamini; word-wrap: break-word; }</style> <b><font color=firebrick> <div id='header'> <font size=6>F&g; - 3 NjHT</font> </div> <div id='section'> <font size=4> <center><font color=darkviolet size=5>ghlj;jpl;lk;</center></font><br> NjHtpw;fhd ghlj;jpl;lj;jpidf; fhz: <a href=http://www.tnpsc.gov.in/syllabus/new_syllabus_combined_civil_services_III_updated.pdf>,q;Nf fpspf; nra;f.</a> <br><br><center><font color=darkviolet size=5>kjpg;ngz;fs; tptuk;</center></font><br> <center><font color=B4BA22>Kjd;ikj; NjHT: (<u><font face=arial>Main Examination (Single Paper) (Objective Type) (HSC Standard)</font></u>):<br> (200 tpdhf;fs; <font face=arial>/</font> 300 kjpg;ngz;fs; <font face=arial>/</font> 3 kzp Neuk;)<br></center></font> nghJ mwpT - 75 tpdhf;fs;<br> jpwdha;T kw;Wk; mwpT $Hikj; NjHT (gj;jhk;tFg;G juk;) - 025 tpdhf;fs;<br> nghJj; jkpo; <font face=arial>/</font> nghJ Mq;fpyk; (gj;jhk;tFg;G juk;) - 100 tpdhf;fs;<br> <br><font face=calibri>Physical Test: As per the Notification</font> <br><br><font color=darkorange> NeHfhzy; kw;Wk; gjpNtL - 40 kjpg;ngz;fs;<br> nkhj;jk; kjpg;ngz;fs; - 340<br></font> <br><font color=green>Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> midj;J gphptpdHfSf;Fk; - 102<br> <font color=deeppink><center>,e;j kjpg;ngz;fs; gw;wpa NkYk; jfty;fSf;F: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_schmes_all_in_one_updated.pdf>,q;Nf fpspf; nra;f</a></font> </font> </div> </font>";
    /**
     * Position 7 ("Group III A"). Same figures as group3_sys (a 340 total and 102) but without the
     * physical test line. Nothing is shared between the two strings, so an edit to one must be
     * repeated in the other.
     */
    String group3a_sys = "<style> #header { background-color:#006699; color:white; text-align:center; padding-top: 2px; padding-bottom: 2px; font-family: Bamini; border: 2px solid #006699; } #section {border: 2px solid #006699; padding-top: 5px; padding-left: 5px; padding-right: 5px; padding-bottom: 5px; font-family: Bamini; word-wrap: break-word; }</style> <b><font color=firebrick> <div id='header'> <font size=6>F&g; - 3 <font face=algerian>A</font> NjHT</font> </div> <div id='section'> <font size=4> <center><font color=darkviolet size=5>ghlj;jpl;lk;</center></font><br> NjHtpw;fhd ghlj;jpl;lj;jpidf; fhz: <a href=http://www.tnpsc.gov.in/syllabus/new_syllabus_combined_civil_services_III_updated.pdf>,q;Nf fpspf; nra;f.</a> <br><br><center><font color=darkviolet size=5>kjpg;ngz;fs; tptuk;</center></font><br> <center><font color=B4BA22>Kjd;ikj; NjHT: (<u><font face=arial>Main Examination (Single Paper) (Objective Type) (HSC Standard)</font></u>):<br> (200 tpdhf;fs; <font face=arial>/</font> 300 kjpg;ngz;fs; <font face=arial>/</font> 3 kzp Neuk;)<br></center></font> nghJ mwpT - 75 tpdhf;fs;<br> jpwdha;T kw;Wk; mwpT $Hikj; NjHT (gj;jhk;tFg;G juk;) - 025 tpdhf;fs;<br> nghJj; jkpo; <font face=arial>/</font> nghJ Mq;fpyk; (gj;jhk;tFg;G juk;) - 100 tpdhf;fs;<br><br><br><font color=darkorange> NeHfhzy; kw;Wk; gjpNtL - 40 kjpg;ngz;fs;<br> nkhj;jk; kjpg;ngz;fs; - 340<br></font> <br><font color=green>Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> midj;J gphptpdHfSf;Fk; - 102<br> <font color=deeppink><center>,e;j kjpg;ngz;fs; gw;wpa NkYk; jfty;fSf;F: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_schmes_all_in_one_updated.pdf>,q;Nf fpspf; nra;f</a></font> </font> </div> </font>";
    /**
     * Position 8 ("Group IV"). A single 300-mark paper and one figure of 90, which is 30% of 300.
     */
    String group4_sys = "<style> #header { background-color:#006699; color:white; text-align:center; padding-top: 2px; padding-bottom: 2px; font-family: Bamini; border: 2px solid #006699; } #section {border: 2px solid #006699; padding-top: 5px; padding-left: 5px; padding-right: 5px; padding-bottom: 5px; font-family: Bamini; word-wrap: break-word; }</style> <b><font color=firebrick> <div id='header'> <font size=6>F&g; - 4 NjHT</font> </div> <div id='section'> <font size=4> <center><font color=darkviolet size=5>ghlj;jpl;lk;</center></font><br> NjHtpw;fhd ghlj;jpl;lj;jpidf; fhz: <a href=http://www.tnpsc.gov.in/syllabus/new_syllabus_group_IV_services_updated.pdf>,q;Nf fpspf; nra;f.</a> <br><br><center><font color=darkviolet size=5>kjpg;ngz;fs; tptuk;</center></font><br> <center><font color=B4BA22>Kjd;ikj; NjHT (<u><font face=arial>Main Examination (Single Paper) (Objective Type) (S.S.L.C. Standard)</font></u>)<br> (200 tpdhf;fs; <font face=arial>/</font> 300 kjpg;ngz;fs; <font face=arial>/</font> 3 kzp Neuk;)<br></center></font> nghJ mwpT - 75 tpdhf;fs;<br> jpwdha;T kw;Wk; mwpT $Hikj; NjHT (gj;jhk;tFg;G juk;) - 025 tpdhf;fs;<br> nghJj; jkpo; <font face=arial>/</font> nghJ Mq;fpyk; (gj;jhk;tFg;G juk;) - 100 tpdhf;fs;<br><br><br><font color=darkorange> nkhj;jk; tpdhf;fs; - 200 <br> nkhj;jk; kjpg;ngz;fs; - 300<br></font> <br><font color=green>Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> midj;J gphptpdHfSf;Fk; - 90<br> <font color=deeppink><center>,e;j kjpg;ngz;fs; gw;wpa NkYk; jfty;fSf;F: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_schmes_all_in_one_updated.pdf>,q;Nf fpspf; nra;f</a></font> </font> </div> </font>";
    /**
     * Position 9 ("Group VI"). Two optional papers and a general studies paper of 300 marks each,
     * plus 120, give the stated 1020, with OC figures 408 and 306. The English list names 21
     * optional subjects and is followed by two notes.
     */
    String group6_sys = " <style> #header { background-color:#006699; color:white; text-align:center; padding-top: 2px; padding-bottom: 2px; font-family: Bamini; border: 2px solid #006699; } #section {border: 2px solid #006699; padding-top: 5px; padding-left: 5px; padding-right: 5px; padding-bottom: 5px; font-family: Bamini; word-wrap: break-word; }</style> <b><font color=firebrick> <div id='header'> <font size=6>F&g; - <font face=algerian>VI</font> NjHT</font> </div> <div id='section'> <font size=4> <center><font color=darkviolet size=5>ghlj;jpl;lk;</center></font><br> NjHtpw;fhd ghlj;jpl;lj;jpidf; fhz: <a href=http://www.tnpsc.gov.in/syllabus/new_syllabus_group_VI_services_updated.pdf>,q;Nf fpspf; nra;f.</a> <br><br><center><font color=darkviolet size=5>kjpg;ngz;fs; tptuk;</center></font><br> <center><font color=B4BA22>Kjd;ik NjHT <font face=arial>(Main Exam)</font><br> <font face=algerian>MAIN EXAMINATION (OBJECTIVE TYPE)(DEGREE STANDARD)<br></center></font></font><br> <font face=arial><u>Any two optional subjects from the list of 21 subjects given below:</u> <br><br><font color=darkorange>PAPER - I:</font> <font face=algerian>OPTIONAL SUBJECT</font> - 1 - 200 items 300 Marks/ 3 Hours <br><br><font color=darkorange>PAPER - II :</font> <font face=algerian>OPTIONAL SUBJECT</font> - 2 - 200 items 300 Marks/ 3 Hours<br><br> <font color=darkorange>PAPER - III :</font> General Studies - 200 items / 300 marks / 3 Hours<br><br></font> nghJ mwpT - 150 tpdhf;fs;<br> jpwdha;T kw;Wk; mwpT $Hikj; NjHT (gj;jhk; tFg;G juk;) - 50 tpdhf;fs;<br><br><font face=calibri><u>List of Optional Subjects:</u><br> 1.Agriculture 2.Botany 3.Chemistry 4.Computer Application 5.Computer Science 6.Agriculture Engineering 7.Chemical Engineering 8.Civil Engineering 9.Computer Science Engineering 10.Electrical Engineering 11.Electronics Engineering 12.Mechanical Engineering 13.Environmental Engineering 14.Forestry 15.Geology 16.Horticulture 17.Mathematics 18.Physics 19.Statistics 20.Veterinary Science 21.Zoology </font> <br><br><font color=darkorange> NeHfhzy; kw;Wk; gjpNtL - 120 <br> nkhj;j kjpg;ngz;fs; - 1020</font><br> <br><font color=green>Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> <font face=arial>OC</font> - 408<br> <font face=arial>OC</font>-iaj; jtpu kw;w gphptpdH - 306<br> <font face=calibri><br><br><u>Note 1:</u><br> &nbsp;&nbsp;&nbsp;&nbsp;No candidate shall be allowed to take more than one subject of the group (i) Agriculture/ Agricultural Engineering/ Veterinary Science (ii) Chemistry / Chemical Engineering (iii) Computer Applications / Computer Science / Computer Engineering (iv) Electrical Engineering / Electronic Engineering (v) Mathematics/statistics. <br><br><u>Note 2:</u><br> &nbsp;&nbsp;&nbsp;&nbsp;There is no change syllabi of optional subjects which are already available in the tnpsc website.<br><br></font> <font color=deeppink><center>,e;j kjpg;ngz;fs; gw;wpa NkYk; jfty;fSf;F: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_schmes_all_in_one_updated.pdf>,q;Nf fpspf; nra;f</a></font> </font> </div> </font> ";
    /**
     * Position 10 ("Group VII B"). Two 300-mark papers plus 80 give the stated 680. The OC figures
     * 272 and 204 are 40% and 30% of 680. The papers are laid out with ul lists instead of plain
     * br lines.
     */
    String group7b_sys = "<style> #header { background-color:#006699; color:white; text-align:center; padding-top: 2px; padding-bottom: 2px; font-family: Bamini; border: 2px solid #006699; } #section {border: 2px solid #006699; padding-top: 5px; padding-left: 5px; padding-right: 5px; padding-bottom: 5px; font-family: Bamini; word-wrap: break-word; }</style> <b><font color=firebrick> <div id='header'> <font size=6>F&g; - <font face=algerian>VII B</font> NjHT</font> </div> <div id='section'> <font size=4> <center><font color=darkviolet size=5>ghlj;jpl;lk;</center></font><br> NjHtpw;fhd ghlj;jpl;lj;jpidf; fhz: <a href=http://www.tnpsc.gov.in/syllabus/new_syllabus_group_VII_services_updated.pdf>,q;Nf fpspf; nra;f.</a> <br><br><center><font color=darkviolet size=5>kjpg;ngz;fs; tptuk;</center></font><br> <center><font color=B4BA22>Kjd;ikj; NjHT (<u><font face=arial>Main Examination (Objective Type) and (Oral Test) (Degree Standard)</font></u>)</font></center><br> <u><font face=arial>Paper - I</font></u><br> <ul> <li>n[duy; ];lb]; (nghJ mwpT-75 tpdhf;fs; kw;Wk; jpwdha;T kw;Wk; mwpT $Hikj; NjHT-25 tpdhf;fs;) (gl;lgbg;G juk;) - 100 tpdhf;fs;</li><br> <li>nghJj; jkpo; <font face=arial>/</font> nghJ Mq;fpyk; (gj;jhk;tFg;G juk;) - 100 tpdhf;fs;</li> </ul> <font color=darkorange> kjpg;ngz;fs; - 300</font><br><br> <u><font face=arial>Paper - II</font></u><br> <ul> <li>,e;Jkjk; (<font face=arial>Degree Std</font>)</li><br> <li>irtKk; itztKk; (<font face=arial>Degree Std</font>)</li> </ul> <font color=darkorange> nkhj;j tpdhf;fs; - 200<br> kjpg;ngz;fs; - 300</font><br><br> <font color=darkorange> NeHfhzy; kw;Wk; gjpNtL - 80 kjpg;ngz;fs;<br> nkhj;j kjpg;ngz;fs; - 680</font><br> <br><font color=green>Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> <font face=arial>OC</font> - 272<br> <font face=arial>OC</font>-iaj; jtpu kw;w gphptpdH - 204<br> <font color=deeppink><center>,e;j kjpg;ngz;fs; gw;wpa NkYk; jfty;fSf;F: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_schmes_all_in_one_updated.pdf>,q;Nf fpspf; nra;f</a></font> </font> </div> </font>";
    /**
     * Position 11 ("Group VIII"). Mirrors group7b_sys with the same totals (680, 272 and 204);
     * only the standard labels inside the lists differ. A layout change to one has to be copied to
     * the other.
     */
    String group8_sys = "<style> #header { background-color:#006699; color:white; text-align:center; padding-top: 2px; padding-bottom: 2px; font-family: Bamini; border: 2px solid #006699; } #section {border: 2px solid #006699; padding-top: 5px; padding-left: 5px; padding-right: 5px; padding-bottom: 5px; font-family: Bamini; word-wrap: break-word; }</style> <b><font color=firebrick> <div id='header'> <font size=6>F&g; - <font face=algerian>VIII</font> NjHT</font> </div> <div id='section'> <font size=4> <center><font color=darkviolet size=5>ghlj;jpl;lk;</center></font><br> NjHtpw;fhd ghlj;jpl;lj;jpidf; fhz: <a href=http://www.tnpsc.gov.in/syllabus/new_syllabus_group_VIII_services_updated.pdf>,q;Nf fpspf; nra;f.</a> <br><br><center><font color=darkviolet size=5>kjpg;ngz;fs; tptuk;</center></font><br> <center><font color=B4BA22>Kjd;ikj; NjHT (<u><font face=arial>Main Examination (Objective Type) and (Oral Test) (S.S.L.C. Standard)</font></u>)</font></center><br> <u><font face=arial>Paper - I</font></u><br> <ul> <li>n[duy; ];lb]; (nghJ mwpT-75 tpdhf;fs; kw;Wk; jpwdha;T kw;Wk; mwpT $Hikj; NjHT-25 tpdhf;fs;) (gj;jhk;tFg;G juk;) - 100 tpdhf;fs;</li><br> <li>nghJj; jkpo; <font face=arial>/</font> nghJ Mq;fpyk; (gj;jhk;tFg;G juk;) - 100 tpdhf;fs;</li> </ul> <font color=darkorange> kjpg;ngz;fs; - 300</font><br><br> <u><font face=arial>Paper - II</font></u><br> <ul> <li>,e;Jkjk; (<font face=arial>SSLC Std</font>)</li><br> <li>irtKk; itztKk; (<font face=arial>SSLC Std</font>)</li> </ul> <font color=darkorange> nkhj;j tpdhf;fs; - 200<br> kjpg;ngz;fs; - 300</font><br><br> <font color=darkorange> NeHfhzy; kw;Wk; gjpNtL - 80 kjpg;ngz;fs;<br> nkhj;j kjpg;ngz;fs; - 680</font><br> <br><font color=green>Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> <font face=arial>OC</font> - 272<br> <font face=arial>OC</font>-iaj; jtpu kw;w gphptpdH - 204<br> <font color=deeppink><center>,e;j kjpg;ngz;fs; gw;wpa NkYk; jfty;fSf;F: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_schmes_all_in_one_updated.pdf>,q;Nf fpspf; nra;f</a></font> </font> </div> </font>";
    String grouptechpost_sys = "<style> #header { background-color:#006699; color:white; text-align:center; padding-top: 2px; padding-bottom: 2px; font-family: Bamini; border: 2px solid #006699; } #section {border: 2px solid #006699; padding-top: 5px; padding-left: 5px; padding-right: 5px; padding-bottom: 5px; font-family: Bamini; word-wrap: break-word; }</style> <b><font color=firebrick> <div id='header'> <font size=6>njhopEl;g gzpf;fhz NjHT<br><font face=algerian style='text-decoration: none; border-bottom:3px double; '>TECHNICAL POSTS EXAMINATION</font></font> </div> <div id='section'> <font size=4> <center><font color=darkviolet size=5>ghlj;jpl;lk;</center></font><br> gj;jhk;tFg;G> gd;dpnuz;lhk; tFg;G kw;Wk; bg;NshNkh juj;jpw;fhd ghlj;jpl;lj;jpidf; fhz: <a href=http://www.tnpsc.gov.in/syllabus/new_syllabus_tech_exams_sslc_hsc_diploma_std_updated.pdf>,q;Nf fpspf; nra;f.</a><br><br> bfphp> gp[p bfphp juj;jpw;fhd ghlj;jpl;lj;jpidf; fhz: <a href=http://www.tnpsc.gov.in/syllabus/new_syllabus_degree_pg_degree_std_updated.pdf>,q;Nf fpspf; nra;f.</a> <br><br><center><font color=darkviolet size=5>kjpg;ngz;fs; tptuk;</center></font><br> <center><font color=B4BA22>Kjd;ikj; NjHT (<font face=algerian style='text-decoration: none; border-bottom:3px double; '>MAIN EXAMINATION (OBJECTIVE TYPE)</font>)</font></center><br> <u><font face=arial>Paper - I (Objective Type)</u><br> <u>Concerned Subject [Any One Subject]</u> (200 items / 300 marks / 3 Hours)</font><br><br> <u><font face=arial>Paper - II</u><br> General Studies(PG. Degree / Degree Standard) (100 items / 200 marks / 2 Hours)<br> (As the case may be)</font><br><br> n[duy; ];lb]; (nghJ mwpT - 75 tpdhf;fs; kw;Wk; jpwdha;T kw;Wk; mwpT$Hikj; NjHT - 25 tpdhf;fs; (gj;jhk;tFg;G juk;)) - 100 tpdhf;fs; <font face=arial><center><font style='text-decoration: none; border-bottom:3px double; '>OR</font></center><br>General Studies(Diploma / HSC / SSLC Standard) (100 items / 200 marks / 2 Hours)<br> (As the case may be)</font><br><br> n[duy; ];lb]; (nghJ mwpT - 75 tpdhf;fs; kw;Wk; jpwdha;T kw;Wk; mwpT$Hikj; NjHT - 25 tpdhf;fs; (gj;jhk;tFg;G juk;)) - 100 tpdhf;fs;<br><br> <font color=darkorange> NeHfhzy; kw;Wk; gjpNtL - 70 kjpg;ngz;fs;<br> nkhj;j kjpg;ngz;fs; - 570</font><br> <br><font color=green>Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> <font face=arial>OC</font> - 228<br> <font face=arial>OC</font>-iaj; jtpu kw;w gphptpdH - 171<br> <font color=deeppink><center>,e;j kjpg;ngz;fs; gw;wpa NkYk; jfty;fSf;F: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_schmes_all_in_one_updated.pdf>,q;Nf fpspf; nra;f</a></font> </font> </div> </font>";
    /**
     * Position 13, the last ("VAO"). Its syllabus links sit in a ul list. The total is 300, with
     * one figure of 90, which is 30% of 300.
     */
    String vao_sys = "<style> #header { background-color:#006699; color:white; text-align:center; padding-top: 2px; padding-bottom: 2px; font-family: Bamini; border: 2px solid #006699; } #section {border: 2px solid #006699; padding-top: 5px; padding-left: 5px; padding-right: 5px; padding-bottom: 5px; font-family: Bamini; word-wrap: break-word; }</style> <b><font color=firebrick> <div id='header'> <font size=6>fpuhk epHthf mYtyH NjHT<br><font face=algerian>(VILLAGE ADMINISTRATIVE OFFICER)</font></font> </div> <div id='section'> <font size=4> <center><font color=darkviolet size=5>ghlj;jpl;lk;</center></font><br> <font color=darkcyan>NjHtpw;fhd ghlj;jpl;lk;:</font> <ul> <li>Mq;fpyj;jpy; fhz: <a href=http://www.tnpsc.gov.in/syllabus/new_syllabus_vao_services_updated_english.pdf>,q;Nf fpspf; nra;f.</a></li> <li>jkpopy; fhz: <a href=http://www.tnpsc.gov.in/syllabus/new_syllabus_vao_services_updated_tamil.pdf>,q;Nf fpspf; nra;f.</a></li> </ul> <center><font color=darkviolet size=5>kjpg;ngz;fs; tptuk;</center></font><br> <center><font color=B4BA22>Kjd;ikj; NjHT (<u><font face=arial>Main Examination - Single Paper (Objective Type) (S.S.L.C. Standard)</font></u>)<br> (200 tpdhf;fs; <font face=arial>/</font> 300 kjpg;ngz;fs; <font face=arial>/</font> 3 kzp Neuk;)<br></center></font> nghJ mwpT - 75 tpdhf;fs;<br> fpuhk epHthfk; mbg;gilfs; - 25 tpdhf;fs;<br> jpwdha;T kw;Wk; mwpT $Hikj; NjHT (gj;jhk;tFg;G juk;) - 20 tpdhf;fs;<br> nghJj; jkpo; <font face=arial>/</font> nghJ Mq;fpyk; (gj;jhk;tFg;G juk;) - 80 tpdhf;fs;<br><br><br><font color=darkorange> nkhj;jk; tpdhf;fs; - 200 <br> nkhj;jk; kjpg;ngz;fs; - 300<br></font> <br><font color=green>Fiwe;j gl;r jFjp kjpg;ngz;fs;:<br></font> midj;J gphptpdHfSf;Fk; - 90<br> <font color=deeppink><center>,e;j kjpg;ngz;fs; gw;wpa NkYk; jfty;fSf;F: <a href=http://tnpsc.gov.in/syllabus/new_syllabus_schmes_all_in_one_updated.pdf>,q;Nf fpspf; nra;f</a></font> </font> </div> </font>";
    /**
     * Indexed by spinner position in every mode except "about". Instance initializers run in
     * source order, so this array must stay below all the strings it lists. If it were moved above
     * them, every slot would hold null and the page body would show the text "null". Its 14
     * entries must keep the same order as the labels in newstr1.
     */
    String[] newstr = new String[]{
            group1_sys,
            group1a_sys,
            group1b_sys,
            group1c_sys,
            group2_sys,
            group2a_sys,
            group3_sys,
            group3a_sys,
            group4_sys,
            group6_sys,
            group7b_sys,
            group8_sys,
            grouptechpost_sys,
            vao_sys
    };
    /**
     * Spinner labels for every mode except "about". onItemSelected uses the selected position
     * directly as an index into newstr, so the two arrays must keep the same length (14) and
     * order. A label added here without a matching string would throw
     * ArrayIndexOutOfBoundsException when selected.
     */
    String[] newstr1 = new String[]{
            "Group I",
            "Group I A",
            "Group I B",
            "Group I C",
            "Group II",
            "Group II A",
            "Group III",
            "Group III A",
            "Group IV",
            "Group VI",
            "Group VII B",
            "Group VIII",
            "Technical Posts",
            "VAO"
    };
    /**
     * Created in onCreate and read once there to decide whether fbads.fbadss_shaow runs.
     */
    SharedPreference sharedPreference;

    /**
     * Inflates the layout, fills the spinner according to the "type" extra, attaches the listener
     * that loads HTML, installs the WebViewClient, and ends with the gated fbads call. The order
     * of these steps does not affect the first page. The spinner reports its initial selection
     * only during layout, after this method returns, and by then the client is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aut_tnpsc);

        // Must exist before the check at the end of onCreate, which reads "Add_remove" through it.
        sharedPreference = new SharedPreference();
        ads_lay = findViewById(R.id.ads_lay);
        // Created on every creation of the activity, because the query in onItemSelected runs
        // through it.
        db = new DataBaseHelper(this);
        // Both views are declared final so the anonymous listener below can use them.
        final AppCompatSpinner spin_lan = findViewById(R.id.spin_lan);
        final WebView content = findViewById(R.id.content);
        // Without extras the spinner gets no adapter and no listener, so nothing is loaded into
        // the WebView and type keeps its empty default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // This value decides both which list the spinner shows and how tapped links are
            // handled later.
            type = extras.getString("type");
            // Only the exact string "about" selects the two-label adapter. Every other value,
            // including "sys", gets the 14 group labels.
            if (type.equals("about")) {
                // Position 0 of this adapter maps to about_id 1, and position 1 maps to about_id
                // 2, in onItemSelected.
                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(Main_aut_tnpsc.this, R.layout.spin_item, spinnerArray);
                spin_lan.setAdapter(spinnerArrayAdapter);
            } else {
                // The selected position in this list is reused as the index into newstr.
                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(Main_aut_tnpsc.this, R.layout.spin_item, newstr1);
                spin_lan.setAdapter(spinnerArrayAdapter);
            }
            // Once an adapter is set, the spinner reports its default selection, position 0,
            // without user input. So the first page appears as soon as the screen is laid out.
            spin_lan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Rebuilds and reloads the whole page on every selection and keeps no earlier
                // page. Switching back to an entry re-runs the query or re-wraps the string.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // type never changes after onCreate, so every selection in one activity
                    // instance takes the same branch.
                    if (type.equals("about")) {
                        // Builds the id from the position: position 1 gives "select content from
                        // about_tnpsc where about_id='2';". Only positions 0 and 1 reach this
                        // line, because the about adapter has two labels.
                        Cursor c = db.getQry("select content from about_tnpsc where about_id='" + (position + 1) + "';");
                        // Reads only the first row, so a row must exist for each of the two ids.
                        c.moveToPosition(0);
                        // Wraps the stored HTML in a full page whose head comes from
                        // Utils.bodyFont. Renaming every "font-size" to "font-size1" turns those
                        // declarations into an unknown CSS property that is ignored, so sizes
                        // written inside the stored content stop applying. The trailing br tags
                        // leave blank space below the last line.
                        String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont(Main_aut_tnpsc.this) + "</head> <body>" + c.getString(0).replace("font-size", "font-size1") + "<br><br><br></body>";
                        // The text has already been copied into summary, so the cursor can be
                        // released before the load starts.
                        c.close();
                        // With this asset folder as the base URL, relative references in the HTML
                        // resolve against files under questionfiles in the app assets. Absolute
                        // links are unaffected.
                        content.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
                    } else {
                        // Same wrapping as the about branch, with the built-in string at the
                        // chosen index as the body. For example, position 4 ("Group II") inserts
                        // group2_sys. No font-size renaming is applied on this path.
                        String summary = "<!DOCTYPE html> <html> <head> " + Utils.bodyFont(Main_aut_tnpsc.this) + "</head> <body>" + newstr[position] + "<br><br><br></body>";
                        content.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);

                    }
                }

                // Left empty, so the page already shown stays as it is.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        // One client handles every load in this WebView, whichever mode filled it.
        content.setWebViewClient(new WebViewClient() {
            // Empty override, so a failed load triggers nothing in this activity.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            // Returns true in both branches, which tells the WebView not to handle the navigation
            // itself. In "sys" mode a tapped link goes to another app as a browsable VIEW intent,
            // and the current page stays. In every other mode the URL is loaded explicitly into
            // this WebView and replaces the current page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only "sys" sends links out of the app. The group strings hold absolute links, so
                // this is the mode in which tapping them opens an outside viewer.
                if (type.equals("sys")) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } else {
                    // Loading here fires onPageStarted again, so the progress dialog also appears
                    // for the linked page.
                    view.loadUrl(url);
                }
                return true;
            }

            // Every page start creates and shows a new progress dialog through Utils.progress1.
            // That includes each loadDataWithBaseURL call from a spinner selection and each
            // in-WebView link load.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Utils.progress1(Main_aut_tnpsc.this, false).show();
                super.onPageStarted(view, url, favicon);
            }

            // Dismisses the dialog through the Utils.progress1 field, which shares its name with
            // the factory method used in onPageStarted. Any exception from the dismissal is
            // swallowed, so the call to super still runs.
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    Utils.progress1.dismiss();
                } catch (Exception e) {
                }
                super.onPageFinished(view, url);
            }
        });
        // Calls fbads.fbadss_shaow only when the int stored under "Add_remove" is exactly 0; any
        // other value skips it. The preference read gets the application context, while fbads
        // receives the activity itself and the ads_lay container.
        if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {
            fbads.fbadss_shaow(this, ads_lay);
        }
    }

    /**
     * Adds nothing to the superclass. The WebView is not reloaded on resume, so the page from the
     * last selection stays.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Releases the static fbads.adVieww when it is set. That field lives in the fbads class rather
     * than in this activity, and the null check lets teardown proceed when it was never assigned.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fbads.adVieww != null)
            fbads.adVieww.destroy();
    }

}
