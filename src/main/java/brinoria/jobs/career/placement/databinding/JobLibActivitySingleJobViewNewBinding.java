/*
 * Holds typed references to the views of job_lib_activity_single_job_view_new. inflate builds the
 * layout from XML and passes its top view to bind. bind finds each required id beneath that view,
 * one after another in field order, and either builds a binding with every field set or throws
 * naming the first id it could not find. The constructor is private, so every instance comes from
 * bind and no field is ever left unset. The fields are final references only; the views they point
 * to stay mutable and belong to the inflated hierarchy.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

/**
 * View binding for job_lib_activity_single_job_view_new. The job fields sit in jobLayout, shown once the job has loaded.
 */
public final class JobLibActivitySingleJobViewNewBinding implements ViewBinding {
  /**
   * Private, and returned only by getRoot. bind fills it by casting the view it received to
   * LinearLayout, so the layout's top view must be a LinearLayout, or bind fails with a
   * ClassCastException after every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.btnback, the first lookup in bind. Lookups stop at the first miss, so a layout
   * that lacks both btnback and img_share reports only btnback; once that is restored, the next
   * run reports img_share.
   */
  @NonNull
  public final ImageView btnback;

  @NonNull
  public final ImageView imgShare;

  /**
   * The type comes from the shimmer library, bound from R.id.shimmer_frame_main. Like every field
   * here, bind checks it for presence and, through the cast at assignment, for type.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameMain;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Bound from R.id.m_nested_scroll_view; the leading m is part of the id itself, so search the
   * layout for m_nested_scroll_view.
   */
  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final LinearLayout jobLayout;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtCompanyName;

  /**
   * infoTxt (R.id.info_txt) and infoText (R.id.info_text) are two distinct TextViews whose names
   * differ by one letter. Using one in place of the other compiles and silently writes to the
   * wrong view.
   */
  @NonNull
  public final TextView infoTxt;

  @NonNull
  public final TextView infoText;

  /**
   * Bound from R.id.txt_job_id. The field name ends in upper-case ID, so a search for txtJobId
   * will not find it.
   */
  @NonNull
  public final TextView txtJobID;

  @NonNull
  public final TextView txtPostedBy;

  /**
   * Bound from R.id.txtbadge, written all in lower case, unlike most ids here.
   */
  @NonNull
  public final TextView txtbadge;

  @NonNull
  public final TextView txtJobType;

  @NonNull
  public final TextView txtWorkmode;

  /**
   * interviewDateCrd is a CardView and interviewDate the TextView bound after it; each has its own
   * id and its own lookup.
   */
  @NonNull
  public final CardView interviewDateCrd;

  @NonNull
  public final TextView interviewDate;

  /**
   * dateCard is a LinearLayout despite its name. The fields that are CardViews all end in Crd:
   * interviewDateCrd, startDateCrd, endDateCrd, examDateCrd, addressCrd, callCrd and reportCrd.
   */
  @NonNull
  public final LinearLayout dateCard;

  /**
   * The start, end and exam date groups share one shape: a CardView, a LinearLayout, then two
   * TextViews, bound in that order (startDateCrd, startDateLay, tstarting, txtStarting, and
   * likewise for ending and exam date). Code that treats the three groups alike can rely on these
   * matching types.
   */
  @NonNull
  public final CardView startDateCrd;

  @NonNull
  public final LinearLayout startDateLay;

  @NonNull
  public final TextView tstarting;

  @NonNull
  public final TextView txtStarting;

  @NonNull
  public final CardView endDateCrd;

  @NonNull
  public final LinearLayout endDateLay;

  @NonNull
  public final TextView tending;

  @NonNull
  public final TextView txtEnding;

  @NonNull
  public final CardView examDateCrd;

  @NonNull
  public final LinearLayout examDateLay;

  @NonNull
  public final TextView texamdate;

  @NonNull
  public final TextView txtExamDate;

  /**
   * vacancyCountLay is a LinearLayout and vacancyCountTxt the TextView bound right after it.
   */
  @NonNull
  public final LinearLayout vacancyCountLay;

  @NonNull
  public final TextView vacancyCountTxt;

  /**
   * A LinearLayout despite the txt prefix, bound from R.id.txt_salary_lay. txtSalary and
   * txtSalaryDes, bound after it, are TextViews.
   */
  @NonNull
  public final LinearLayout txtSalaryLay;

  @NonNull
  public final TextView txtSalary;

  @NonNull
  public final TextView txtSalaryDes;

  /**
   * From tdetail through txtFees every field is a TextView, bound mostly in pairs whose second
   * name starts with txt (tdetail and txtDetail, tagelimit and txtAgeLimit, and so on). The
   * exceptions are jobCityTitle with txtCities, and experienceRemarks and jobLocationRemark, which
   * follow txtExp and txtjobLocation as third members.
   */
  @NonNull
  public final TextView tdetail;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView texamcentre;

  @NonNull
  public final TextView txtExamCentre;

  @NonNull
  public final TextView tagelimit;

  @NonNull
  public final TextView txtAgeLimit;

  @NonNull
  public final TextView tgender;

  @NonNull
  public final TextView txtGender;

  /**
   * Bound from R.id.tmarital_status. Its partner txtmaritalStatus comes from
   * R.id.txtmarital_status and keeps a lower-case letter after txt, like txtjobLocation and
   * txtwebAddress.
   */
  @NonNull
  public final TextView tmaritalStatus;

  @NonNull
  public final TextView txtmaritalStatus;

  @NonNull
  public final TextView texp;

  @NonNull
  public final TextView txtExp;

  @NonNull
  public final TextView experienceRemarks;

  @NonNull
  public final TextView tqualification;

  @NonNull
  public final TextView txtQualification;

  @NonNull
  public final TextView tskills;

  @NonNull
  public final TextView txtSkills;

  @NonNull
  public final TextView jobCityTitle;

  @NonNull
  public final TextView txtCities;

  /**
   * Bound from R.id.txtjob_location; jobLocationRemark, bound next, is a separate TextView.
   */
  @NonNull
  public final TextView tjobLocation;

  @NonNull
  public final TextView txtjobLocation;

  @NonNull
  public final TextView jobLocationRemark;

  @NonNull
  public final TextView tselection;

  @NonNull
  public final TextView txtSelection;

  @NonNull
  public final TextView thowtoapply;

  @NonNull
  public final TextView txtHowToApply;

  @NonNull
  public final TextView tfees;

  @NonNull
  public final TextView txtFees;

  /**
   * addressCrd, a CardView, is followed by the address, postal address and website TextViews, each
   * bound from its own id.
   */
  @NonNull
  public final CardView addressCrd;

  @NonNull
  public final TextView taddress;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView tpostaladdress;

  @NonNull
  public final TextView txtPostalAddress;

  @NonNull
  public final TextView twebsite;

  @NonNull
  public final TextView txtWebsite;

  /**
   * twebsite2 and txtWebsite2 come from ids ending in 2 and are separate views from twebsite and
   * txtWebsite. Dropping the suffix in code targets the first pair.
   */
  @NonNull
  public final TextView twebsite2;

  @NonNull
  public final TextView txtWebsite2;

  /**
   * A LinearLayout from R.id.twebaddress_lay, bound before twebaddress and txtwebAddress.
   */
  @NonNull
  public final LinearLayout twebaddressLay;

  @NonNull
  public final TextView twebaddress;

  /**
   * A WebView, not a TextView, despite the txt prefix, bound from R.id.txtweb_address. It has no
   * setText, so content has to go through WebView loading methods such as loadData.
   */
  @NonNull
  public final WebView txtwebAddress;

  @NonNull
  public final TextView temail;

  /**
   * A FlexboxLayout container, not a TextView, bound from R.id.txt_email. It has no setText, so
   * what it shows is whatever child views are added to it; txtPhone and txtBottomPhone are the
   * same type.
   */
  @NonNull
  public final FlexboxLayout txtEmail;

  @NonNull
  public final TextView tphone;

  @NonNull
  public final TextView tphoneReason;

  @NonNull
  public final FlexboxLayout txtPhone;

  /**
   * whatsappLayTop and whatsappParentLayTop are LinearLayouts. A second pair without the Top
   * suffix, whatsappLay and whatsappParentLay, is bound later, after txtBottomPhone.
   */
  @NonNull
  public final LinearLayout whatsappLayTop;

  @NonNull
  public final LinearLayout whatsappParentLayTop;

  /**
   * callCrd, a CardView, is followed by tBottomphone from R.id.t_bottomphone, bphoneReason from
   * R.id.bphone_reason and the FlexboxLayout txtBottomPhone. These match tphone, tphoneReason and
   * txtPhone in type but are distinct views.
   */
  @NonNull
  public final CardView callCrd;

  @NonNull
  public final TextView tBottomphone;

  @NonNull
  public final TextView bphoneReason;

  @NonNull
  public final FlexboxLayout txtBottomPhone;

  @NonNull
  public final LinearLayout whatsappLay;

  @NonNull
  public final LinearLayout whatsappParentLay;

  /**
   * The only field typed as Button, bound from R.id.btn_apply.
   */
  @NonNull
  public final Button btnApply;

  @NonNull
  public final CardView reportCrd;

  @NonNull
  public final LinearLayout nativeAd;

  @NonNull
  public final LinearLayout relatedJobLay;

  /**
   * A RecyclerView from R.id.related_jobs_list and the last lookup in bind. If it alone is absent,
   * every earlier lookup has passed and the error names related_jobs_list. It is bound with no
   * adapter or layout manager; callers must set both before it shows rows.
   */
  @NonNull
  public final RecyclerView relatedJobsList;

  /**
   * Private, so bind is the only caller, and each parameter is stored in the field of the same
   * name. Long runs of parameters share a type, so swapping two arguments in the call from bind
   * would compile and silently bind the wrong view to a field.
   */
  private JobLibActivitySingleJobViewNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnback, @NonNull ImageView imgShare, @NonNull ShimmerFrameLayout shimmerFrameMain, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull NestedScrollView mNestedScrollView, @NonNull LinearLayout jobLayout, @NonNull TextView txtTitle, @NonNull TextView txtCompanyName, @NonNull TextView infoTxt, @NonNull TextView infoText, @NonNull TextView txtJobID, @NonNull TextView txtPostedBy, @NonNull TextView txtbadge, @NonNull TextView txtJobType, @NonNull TextView txtWorkmode, @NonNull CardView interviewDateCrd, @NonNull TextView interviewDate, @NonNull LinearLayout dateCard, @NonNull CardView startDateCrd, @NonNull LinearLayout startDateLay, @NonNull TextView tstarting, @NonNull TextView txtStarting, @NonNull CardView endDateCrd, @NonNull LinearLayout endDateLay, @NonNull TextView tending, @NonNull TextView txtEnding, @NonNull CardView examDateCrd, @NonNull LinearLayout examDateLay, @NonNull TextView texamdate, @NonNull TextView txtExamDate, @NonNull LinearLayout vacancyCountLay, @NonNull TextView vacancyCountTxt, @NonNull LinearLayout txtSalaryLay, @NonNull TextView txtSalary, @NonNull TextView txtSalaryDes, @NonNull TextView tdetail, @NonNull TextView txtDetail, @NonNull TextView texamcentre, @NonNull TextView txtExamCentre, @NonNull TextView tagelimit, @NonNull TextView txtAgeLimit, @NonNull TextView tgender, @NonNull TextView txtGender, @NonNull TextView tmaritalStatus, @NonNull TextView txtmaritalStatus, @NonNull TextView texp, @NonNull TextView txtExp, @NonNull TextView experienceRemarks, @NonNull TextView tqualification, @NonNull TextView txtQualification, @NonNull TextView tskills, @NonNull TextView txtSkills, @NonNull TextView jobCityTitle, @NonNull TextView txtCities, @NonNull TextView tjobLocation, @NonNull TextView txtjobLocation, @NonNull TextView jobLocationRemark, @NonNull TextView tselection, @NonNull TextView txtSelection, @NonNull TextView thowtoapply, @NonNull TextView txtHowToApply, @NonNull TextView tfees, @NonNull TextView txtFees, @NonNull CardView addressCrd, @NonNull TextView taddress, @NonNull TextView txtAddress, @NonNull TextView tpostaladdress, @NonNull TextView txtPostalAddress, @NonNull TextView twebsite, @NonNull TextView txtWebsite, @NonNull TextView twebsite2, @NonNull TextView txtWebsite2, @NonNull LinearLayout twebaddressLay, @NonNull TextView twebaddress, @NonNull WebView txtwebAddress, @NonNull TextView temail, @NonNull FlexboxLayout txtEmail, @NonNull TextView tphone, @NonNull TextView tphoneReason, @NonNull FlexboxLayout txtPhone, @NonNull LinearLayout whatsappLayTop, @NonNull LinearLayout whatsappParentLayTop, @NonNull CardView callCrd, @NonNull TextView tBottomphone, @NonNull TextView bphoneReason, @NonNull FlexboxLayout txtBottomPhone, @NonNull LinearLayout whatsappLay, @NonNull LinearLayout whatsappParentLay, @NonNull Button btnApply, @NonNull CardView reportCrd, @NonNull LinearLayout nativeAd, @NonNull LinearLayout relatedJobLay, @NonNull RecyclerView relatedJobsList) {
    this.rootView = rootView;
    this.btnback = btnback;
    this.imgShare = imgShare;
    this.shimmerFrameMain = shimmerFrameMain;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.mNestedScrollView = mNestedScrollView;
    this.jobLayout = jobLayout;
    this.txtTitle = txtTitle;
    this.txtCompanyName = txtCompanyName;
    this.infoTxt = infoTxt;
    this.infoText = infoText;
    this.txtJobID = txtJobID;
    this.txtPostedBy = txtPostedBy;
    this.txtbadge = txtbadge;
    this.txtJobType = txtJobType;
    this.txtWorkmode = txtWorkmode;
    this.interviewDateCrd = interviewDateCrd;
    this.interviewDate = interviewDate;
    this.dateCard = dateCard;
    this.startDateCrd = startDateCrd;
    this.startDateLay = startDateLay;
    this.tstarting = tstarting;
    this.txtStarting = txtStarting;
    this.endDateCrd = endDateCrd;
    this.endDateLay = endDateLay;
    this.tending = tending;
    this.txtEnding = txtEnding;
    this.examDateCrd = examDateCrd;
    this.examDateLay = examDateLay;
    this.texamdate = texamdate;
    this.txtExamDate = txtExamDate;
    this.vacancyCountLay = vacancyCountLay;
    this.vacancyCountTxt = vacancyCountTxt;
    this.txtSalaryLay = txtSalaryLay;
    this.txtSalary = txtSalary;
    this.txtSalaryDes = txtSalaryDes;
    this.tdetail = tdetail;
    this.txtDetail = txtDetail;
    this.texamcentre = texamcentre;
    this.txtExamCentre = txtExamCentre;
    this.tagelimit = tagelimit;
    this.txtAgeLimit = txtAgeLimit;
    this.tgender = tgender;
    this.txtGender = txtGender;
    this.tmaritalStatus = tmaritalStatus;
    this.txtmaritalStatus = txtmaritalStatus;
    this.texp = texp;
    this.txtExp = txtExp;
    this.experienceRemarks = experienceRemarks;
    this.tqualification = tqualification;
    this.txtQualification = txtQualification;
    this.tskills = tskills;
    this.txtSkills = txtSkills;
    this.jobCityTitle = jobCityTitle;
    this.txtCities = txtCities;
    this.tjobLocation = tjobLocation;
    this.txtjobLocation = txtjobLocation;
    this.jobLocationRemark = jobLocationRemark;
    this.tselection = tselection;
    this.txtSelection = txtSelection;
    this.thowtoapply = thowtoapply;
    this.txtHowToApply = txtHowToApply;
    this.tfees = tfees;
    this.txtFees = txtFees;
    this.addressCrd = addressCrd;
    this.taddress = taddress;
    this.txtAddress = txtAddress;
    this.tpostaladdress = tpostaladdress;
    this.txtPostalAddress = txtPostalAddress;
    this.twebsite = twebsite;
    this.txtWebsite = txtWebsite;
    this.twebsite2 = twebsite2;
    this.txtWebsite2 = txtWebsite2;
    this.twebaddressLay = twebaddressLay;
    this.twebaddress = twebaddress;
    this.txtwebAddress = txtwebAddress;
    this.temail = temail;
    this.txtEmail = txtEmail;
    this.tphone = tphone;
    this.tphoneReason = tphoneReason;
    this.txtPhone = txtPhone;
    this.whatsappLayTop = whatsappLayTop;
    this.whatsappParentLayTop = whatsappParentLayTop;
    this.callCrd = callCrd;
    this.tBottomphone = tBottomphone;
    this.bphoneReason = bphoneReason;
    this.txtBottomPhone = txtBottomPhone;
    this.whatsappLay = whatsappLay;
    this.whatsappParentLay = whatsappParentLay;
    this.btnApply = btnApply;
    this.reportCrd = reportCrd;
    this.nativeAd = nativeAd;
    this.relatedJobLay = relatedJobLay;
    this.relatedJobsList = relatedJobsList;
  }

  /**
   * Returns the same LinearLayout on every call: the top view of the inflated layout, narrowed
   * from View through the covariant return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root's layout_ attributes
   * are not resolved against any container, and the root is not attached anywhere.
   */
  @NonNull
  public static JobLibActivitySingleJobViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the layout from XML and binds it. parent may be null only when attachToParent is false;
   * with true and a null parent, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static JobLibActivitySingleJobViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach. With true it would return parent instead of the
    // layout's own top view, and bind needs that top view. Passing parent still lets the root's
    // layout_ attributes be resolved.
    View root = inflater.inflate(R.layout.job_lib_activity_single_job_view_new, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation, and puts the root at the end of parent's
      // children.
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is absent the root may already sit inside parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree. Every field is required, so a single absent id
   * makes the whole call throw and no partly filled binding exists.
   */
  @NonNull
  public static JobLibActivitySingleJobViewNewBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    // A labelled block: break missingId jumps past the return straight to the code after the
    // block, which reports id. The only normal exit is the return at its end.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed. Example: if img_share is absent, id equals R.id.img_share when the break runs.
      id = R.id.btnback;
      // findChildViewById is generic, and the cast to ImageView happens at this assignment. A view
      // of another type under this id therefore throws ClassCastException here instead of being
      // reported as missing.
      ImageView btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.shimmer_frame_main;
      ShimmerFrameLayout shimmerFrameMain = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameMain == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.m_nested_scroll_view;
      NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.job_layout;
      LinearLayout jobLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobLayout == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_company_name;
      TextView txtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyName == null) {
        break missingId;
      }

      id = R.id.info_txt;
      TextView infoTxt = ViewBindings.findChildViewById(rootView, id);
      if (infoTxt == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.txt_job_id;
      TextView txtJobID = ViewBindings.findChildViewById(rootView, id);
      if (txtJobID == null) {
        break missingId;
      }

      id = R.id.txt_posted_by;
      TextView txtPostedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtPostedBy == null) {
        break missingId;
      }

      id = R.id.txtbadge;
      TextView txtbadge = ViewBindings.findChildViewById(rootView, id);
      if (txtbadge == null) {
        break missingId;
      }

      id = R.id.txt_job_type;
      TextView txtJobType = ViewBindings.findChildViewById(rootView, id);
      if (txtJobType == null) {
        break missingId;
      }

      id = R.id.txt_workmode;
      TextView txtWorkmode = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkmode == null) {
        break missingId;
      }

      // The same holds for the CardView lookups: a view of another class under interview_date_crd
      // passes no null check but fails the cast on this line.
      id = R.id.interview_date_crd;
      CardView interviewDateCrd = ViewBindings.findChildViewById(rootView, id);
      if (interviewDateCrd == null) {
        break missingId;
      }

      id = R.id.interview_date;
      TextView interviewDate = ViewBindings.findChildViewById(rootView, id);
      if (interviewDate == null) {
        break missingId;
      }

      id = R.id.date_card;
      LinearLayout dateCard = ViewBindings.findChildViewById(rootView, id);
      if (dateCard == null) {
        break missingId;
      }

      id = R.id.start_date_crd;
      CardView startDateCrd = ViewBindings.findChildViewById(rootView, id);
      if (startDateCrd == null) {
        break missingId;
      }

      id = R.id.start_date_lay;
      LinearLayout startDateLay = ViewBindings.findChildViewById(rootView, id);
      if (startDateLay == null) {
        break missingId;
      }

      id = R.id.tstarting;
      TextView tstarting = ViewBindings.findChildViewById(rootView, id);
      if (tstarting == null) {
        break missingId;
      }

      id = R.id.txt_starting;
      TextView txtStarting = ViewBindings.findChildViewById(rootView, id);
      if (txtStarting == null) {
        break missingId;
      }

      id = R.id.end_date_crd;
      CardView endDateCrd = ViewBindings.findChildViewById(rootView, id);
      if (endDateCrd == null) {
        break missingId;
      }

      id = R.id.end_date_lay;
      LinearLayout endDateLay = ViewBindings.findChildViewById(rootView, id);
      if (endDateLay == null) {
        break missingId;
      }

      id = R.id.tending;
      TextView tending = ViewBindings.findChildViewById(rootView, id);
      if (tending == null) {
        break missingId;
      }

      id = R.id.txt_ending;
      TextView txtEnding = ViewBindings.findChildViewById(rootView, id);
      if (txtEnding == null) {
        break missingId;
      }

      id = R.id.exam_date_crd;
      CardView examDateCrd = ViewBindings.findChildViewById(rootView, id);
      if (examDateCrd == null) {
        break missingId;
      }

      id = R.id.exam_date_lay;
      LinearLayout examDateLay = ViewBindings.findChildViewById(rootView, id);
      if (examDateLay == null) {
        break missingId;
      }

      id = R.id.texamdate;
      TextView texamdate = ViewBindings.findChildViewById(rootView, id);
      if (texamdate == null) {
        break missingId;
      }

      id = R.id.txt_exam_date;
      TextView txtExamDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExamDate == null) {
        break missingId;
      }

      id = R.id.vacancy_count_lay;
      LinearLayout vacancyCountLay = ViewBindings.findChildViewById(rootView, id);
      if (vacancyCountLay == null) {
        break missingId;
      }

      id = R.id.vacancy_count_txt;
      TextView vacancyCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (vacancyCountTxt == null) {
        break missingId;
      }

      id = R.id.txt_salary_lay;
      LinearLayout txtSalaryLay = ViewBindings.findChildViewById(rootView, id);
      if (txtSalaryLay == null) {
        break missingId;
      }

      id = R.id.txt_salary;
      TextView txtSalary = ViewBindings.findChildViewById(rootView, id);
      if (txtSalary == null) {
        break missingId;
      }

      id = R.id.txt_salary_des;
      TextView txtSalaryDes = ViewBindings.findChildViewById(rootView, id);
      if (txtSalaryDes == null) {
        break missingId;
      }

      id = R.id.tdetail;
      TextView tdetail = ViewBindings.findChildViewById(rootView, id);
      if (tdetail == null) {
        break missingId;
      }

      id = R.id.txt_detail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.texamcentre;
      TextView texamcentre = ViewBindings.findChildViewById(rootView, id);
      if (texamcentre == null) {
        break missingId;
      }

      id = R.id.txt_exam_centre;
      TextView txtExamCentre = ViewBindings.findChildViewById(rootView, id);
      if (txtExamCentre == null) {
        break missingId;
      }

      id = R.id.tagelimit;
      TextView tagelimit = ViewBindings.findChildViewById(rootView, id);
      if (tagelimit == null) {
        break missingId;
      }

      id = R.id.txt_age_limit;
      TextView txtAgeLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtAgeLimit == null) {
        break missingId;
      }

      id = R.id.tgender;
      TextView tgender = ViewBindings.findChildViewById(rootView, id);
      if (tgender == null) {
        break missingId;
      }

      id = R.id.txt_gender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.tmarital_status;
      TextView tmaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tmaritalStatus == null) {
        break missingId;
      }

      id = R.id.txtmarital_status;
      TextView txtmaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtmaritalStatus == null) {
        break missingId;
      }

      id = R.id.texp;
      TextView texp = ViewBindings.findChildViewById(rootView, id);
      if (texp == null) {
        break missingId;
      }

      id = R.id.txt_exp;
      TextView txtExp = ViewBindings.findChildViewById(rootView, id);
      if (txtExp == null) {
        break missingId;
      }

      id = R.id.experience_remarks;
      TextView experienceRemarks = ViewBindings.findChildViewById(rootView, id);
      if (experienceRemarks == null) {
        break missingId;
      }

      id = R.id.tqualification;
      TextView tqualification = ViewBindings.findChildViewById(rootView, id);
      if (tqualification == null) {
        break missingId;
      }

      id = R.id.txt_qualification;
      TextView txtQualification = ViewBindings.findChildViewById(rootView, id);
      if (txtQualification == null) {
        break missingId;
      }

      id = R.id.tskills;
      TextView tskills = ViewBindings.findChildViewById(rootView, id);
      if (tskills == null) {
        break missingId;
      }

      id = R.id.txt_skills;
      TextView txtSkills = ViewBindings.findChildViewById(rootView, id);
      if (txtSkills == null) {
        break missingId;
      }

      id = R.id.job_city_title;
      TextView jobCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobCityTitle == null) {
        break missingId;
      }

      id = R.id.txt_cities;
      TextView txtCities = ViewBindings.findChildViewById(rootView, id);
      if (txtCities == null) {
        break missingId;
      }

      id = R.id.tjob_location;
      TextView tjobLocation = ViewBindings.findChildViewById(rootView, id);
      if (tjobLocation == null) {
        break missingId;
      }

      id = R.id.txtjob_location;
      TextView txtjobLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtjobLocation == null) {
        break missingId;
      }

      id = R.id.job_location_remark;
      TextView jobLocationRemark = ViewBindings.findChildViewById(rootView, id);
      if (jobLocationRemark == null) {
        break missingId;
      }

      id = R.id.tselection;
      TextView tselection = ViewBindings.findChildViewById(rootView, id);
      if (tselection == null) {
        break missingId;
      }

      id = R.id.txt_selection;
      TextView txtSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtSelection == null) {
        break missingId;
      }

      id = R.id.thowtoapply;
      TextView thowtoapply = ViewBindings.findChildViewById(rootView, id);
      if (thowtoapply == null) {
        break missingId;
      }

      id = R.id.txt_how_to_apply;
      TextView txtHowToApply = ViewBindings.findChildViewById(rootView, id);
      if (txtHowToApply == null) {
        break missingId;
      }

      id = R.id.tfees;
      TextView tfees = ViewBindings.findChildViewById(rootView, id);
      if (tfees == null) {
        break missingId;
      }

      id = R.id.txt_fees;
      TextView txtFees = ViewBindings.findChildViewById(rootView, id);
      if (txtFees == null) {
        break missingId;
      }

      id = R.id.address_crd;
      CardView addressCrd = ViewBindings.findChildViewById(rootView, id);
      if (addressCrd == null) {
        break missingId;
      }

      id = R.id.taddress;
      TextView taddress = ViewBindings.findChildViewById(rootView, id);
      if (taddress == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.tpostaladdress;
      TextView tpostaladdress = ViewBindings.findChildViewById(rootView, id);
      if (tpostaladdress == null) {
        break missingId;
      }

      id = R.id.txt_postal_address;
      TextView txtPostalAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtPostalAddress == null) {
        break missingId;
      }

      id = R.id.twebsite;
      TextView twebsite = ViewBindings.findChildViewById(rootView, id);
      if (twebsite == null) {
        break missingId;
      }

      id = R.id.txt_website;
      TextView txtWebsite = ViewBindings.findChildViewById(rootView, id);
      if (txtWebsite == null) {
        break missingId;
      }

      id = R.id.twebsite2;
      TextView twebsite2 = ViewBindings.findChildViewById(rootView, id);
      if (twebsite2 == null) {
        break missingId;
      }

      id = R.id.txt_website2;
      TextView txtWebsite2 = ViewBindings.findChildViewById(rootView, id);
      if (txtWebsite2 == null) {
        break missingId;
      }

      id = R.id.twebaddress_lay;
      LinearLayout twebaddressLay = ViewBindings.findChildViewById(rootView, id);
      if (twebaddressLay == null) {
        break missingId;
      }

      id = R.id.twebaddress;
      TextView twebaddress = ViewBindings.findChildViewById(rootView, id);
      if (twebaddress == null) {
        break missingId;
      }

      id = R.id.txtweb_address;
      // The WebView lookup. A TextView under txtweb_address would throw ClassCastException here
      // rather than break to the missing-view report.
      WebView txtwebAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtwebAddress == null) {
        break missingId;
      }

      id = R.id.temail;
      TextView temail = ViewBindings.findChildViewById(rootView, id);
      if (temail == null) {
        break missingId;
      }

      id = R.id.txt_email;
      // The view under txt_email must be a FlexboxLayout or a subclass of it; a plain LinearLayout
      // under this id fails the cast.
      FlexboxLayout txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.tphone;
      TextView tphone = ViewBindings.findChildViewById(rootView, id);
      if (tphone == null) {
        break missingId;
      }

      id = R.id.tphone_reason;
      TextView tphoneReason = ViewBindings.findChildViewById(rootView, id);
      if (tphoneReason == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      FlexboxLayout txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.whatsapp_lay_top;
      LinearLayout whatsappLayTop = ViewBindings.findChildViewById(rootView, id);
      if (whatsappLayTop == null) {
        break missingId;
      }

      id = R.id.whatsapp_parent_lay_top;
      LinearLayout whatsappParentLayTop = ViewBindings.findChildViewById(rootView, id);
      if (whatsappParentLayTop == null) {
        break missingId;
      }

      id = R.id.call_crd;
      CardView callCrd = ViewBindings.findChildViewById(rootView, id);
      if (callCrd == null) {
        break missingId;
      }

      id = R.id.t_bottomphone;
      TextView tBottomphone = ViewBindings.findChildViewById(rootView, id);
      if (tBottomphone == null) {
        break missingId;
      }

      id = R.id.bphone_reason;
      TextView bphoneReason = ViewBindings.findChildViewById(rootView, id);
      if (bphoneReason == null) {
        break missingId;
      }

      id = R.id.txt_bottom_phone;
      FlexboxLayout txtBottomPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomPhone == null) {
        break missingId;
      }

      id = R.id.whatsapp_lay;
      LinearLayout whatsappLay = ViewBindings.findChildViewById(rootView, id);
      if (whatsappLay == null) {
        break missingId;
      }

      id = R.id.whatsapp_parent_lay;
      LinearLayout whatsappParentLay = ViewBindings.findChildViewById(rootView, id);
      if (whatsappParentLay == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      // The view under btn_apply must be a Button or a subclass of it for this cast to pass.
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.report_crd;
      CardView reportCrd = ViewBindings.findChildViewById(rootView, id);
      if (reportCrd == null) {
        break missingId;
      }

      id = R.id.native_ad;
      LinearLayout nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.related_job_lay;
      LinearLayout relatedJobLay = ViewBindings.findChildViewById(rootView, id);
      if (relatedJobLay == null) {
        break missingId;
      }

      id = R.id.related_jobs_list;
      RecyclerView relatedJobsList = ViewBindings.findChildViewById(rootView, id);
      if (relatedJobsList == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. rootView is cast to LinearLayout here, and the
      // arguments must follow the constructor's parameter order exactly, since the compiler cannot
      // catch a swap between two views of the same type.
      return new JobLibActivitySingleJobViewNewBinding((LinearLayout) rootView, btnback, imgShare, shimmerFrameMain, swipeRefreshLayout, mNestedScrollView, jobLayout, txtTitle, txtCompanyName, infoTxt, infoText, txtJobID, txtPostedBy, txtbadge, txtJobType, txtWorkmode, interviewDateCrd, interviewDate, dateCard, startDateCrd, startDateLay, tstarting, txtStarting, endDateCrd, endDateLay, tending, txtEnding, examDateCrd, examDateLay, texamdate, txtExamDate, vacancyCountLay, vacancyCountTxt, txtSalaryLay, txtSalary, txtSalaryDes, tdetail, txtDetail, texamcentre, txtExamCentre, tagelimit, txtAgeLimit, tgender, txtGender, tmaritalStatus, txtmaritalStatus, texp, txtExp, experienceRemarks, tqualification, txtQualification, tskills, txtSkills, jobCityTitle, txtCities, tjobLocation, txtjobLocation, jobLocationRemark, tselection, txtSelection, thowtoapply, txtHowToApply, tfees, txtFees, addressCrd, taddress, txtAddress, tpostaladdress, txtPostalAddress, twebsite, txtWebsite, twebsite2, txtWebsite2, twebaddressLay, twebaddress, txtwebAddress, temail, txtEmail, tphone, tphoneReason, txtPhone, whatsappLayTop, whatsappParentLayTop, callCrd, tBottomphone, bphoneReason, txtBottomPhone, whatsappLay, whatsappParentLay, btnApply, reportCrd, nativeAd, relatedJobLay, relatedJobsList);
    }
    // Runs only when a break left the block. getResourceName gives the full package:type/entry
    // form, so an absent img_share is reported as <package>:id/img_share.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the null lookup that caused it; the message carries
    // the id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
