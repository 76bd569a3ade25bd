/*
 * Drives the jobs screens end to end under Robolectric. Each test builds real activities and works
 * their views and dialogs as a user would. It then checks the rows, started intents and JOBS_LIB
 * preferences that result against the data BackendServer serves. Before each test the server is
 * made to run and is reset, and the device id is set, so every test starts from the same jobs and
 * lookups. Replies arrive from other threads, so a check that needs one first waits through await
 * until the screen shows the result. The helpers row, title and shown turn lists into plain values
 * for the asserts.
 */
package brinoria.jobs.career.placement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import brinoria.jobs.career.placement.activity.Job_lib_Job_Filter_Activity;
import brinoria.jobs.career.placement.activity.Job_lib_Job_Search_Activity;
import brinoria.jobs.career.placement.activity.Job_lib_JobsMainActivity;
import brinoria.jobs.career.placement.activity.Job_lib_Locations_Activity;
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New;
import brinoria.jobs.career.placement.pojo.Job_lib_JobsList;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.BackendServer;

/** The jobs board against the replacement server's careers.example part. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JobsBoardTest {
    /**
     * The current Robolectric application, reassigned before each test. The tests use it for the
     * device id, for the intents they build and for reading the JOBS_LIB preferences the screens
     * write.
     */
    private Application app;

    @Before
    public void server() {
        // The server is made to run first and is then reset, so no data changed by an earlier test
        // reaches this one.
        BackendServer.ensureStarted();
        BackendServer.reset();
        app = RuntimeEnvironment.getApplication();
        // A device has an ANDROID_ID; every jobs request sends it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    }

    /**
     * Polls the condition until it holds, failing the test with an AssertionError once 20000 ms
     * have passed since the call. Each round runs the main looper's pending tasks, where replies
     * are posted and views updated, then sleeps 20 ms of real time so network threads can
     * progress. An interrupt is rethrown unchecked. The method is static and package-visible so
     * JobsHandlersTest can share it.
     */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Without this, callbacks posted to the main thread would not run while the test
            // thread waits, and a condition on the views could never turn true.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Returns the attached child at the given index after forcing an exact 480 by 2000 pixel
     * measure and layout, because a RecyclerView creates its children only on layout. The index
     * counts attached children, so it equals an adapter position only while the list is
     * unscrolled. A row beyond 2000 pixels is never created and comes back null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position);
    }

    private static String title(View row) {
        // Throws if the row has no txt_title TextView.
        return ((TextView) row.findViewById(R.id.txt_title)).getText().toString();
    }

    /**
     * Builds the list screen with the given intent through create, start and resume. It returns
     * once the RecyclerView is visible, which the tests take as the sign that the first reply has
     * been handled.
     */
    private Job_lib_JobsMainActivity jobList(Intent intent) {
        Job_lib_JobsMainActivity main = Robolectric.buildActivity(Job_lib_JobsMainActivity.class, intent).setup().get();
        await(() -> main.getRecyclerView().getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * The rows of the list, less a "load more" row that may follow the page once it scrolls to its end,
     * and the jobs-app install row that heads a list outside search.
     */
    private static List<String> shown(List<Job_lib_JobsList> rows) {
        // Each remaining row becomes its view type and id; a company row appears as group:<id>.
        // For example, rows of the types job_app_not_installed, group 71, job 502, job 505 and
        // load_more give [group:71, job:502, job:505].
        return rows.stream().filter(j -> !"load_more".equals(j.getView_type()) && !"job_app_not_installed".equals(j.getView_type()))
                .map(j -> j.getView_type() + ":" + j.getId()).collect(Collectors.toList());
    }

    @Test
    public void liveJobsAreListedNewestFirstAndARowOpensTheJob() {
        // A plain launch with no search or filter extras, which gives the default list.
        Job_lib_JobsMainActivity main = jobList(new Intent(app, Job_lib_JobsMainActivity.class));
        // The jobs app is not installed: its install row comes first.
        assertEquals("job_app_not_installed", main.getJoblibJobs_list().get(0).getView_type());
        // Lakshmi Traders' two jobs (504 today, 501) stand as one company row where the newest is.
        assertEquals(List.of("group:71", "job:502", "job:505"), shown(main.getJoblibJobs_list()));
        // Child 0 is the install row and child 1 the company row, so child 2 is job 502.
        View second = row(main.getRecyclerView(), 2);
        assertEquals("Junior assistant", title(second));

        // The click only queues an intent; Robolectric does not build the job screen, so the test
        // reads the intent instead. JOB_ID is compared as a string.
        second.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Job_lib_Single_Job_View_Activity_New.class.getName(), opened.getComponent().getClassName());
        assertEquals("502", opened.getStringExtra("JOB_ID"));
    }

    @Test
    public void aCompanyRowListsItsJobsAndBackReturnsToTheList() {
        Job_lib_JobsMainActivity main = jobList(new Intent(app, Job_lib_JobsMainActivity.class));
        RecyclerView list = main.getRecyclerView();
        // Child 1 is the company row, directly under the install row.
        View company = row(list, 1);
        assertEquals("Lakshmi Traders", title(company));
        // Kept so the test can tell that the click swapped in a new adapter, and that Back
        // restored this same instance rather than a rebuilt one.
        RecyclerView.Adapter<?> jobs = list.getAdapter();

        company.performClick();
        // The company's jobs load from the server into a new adapter. At least 2 rows are awaited
        // because this company row stands for two jobs.
        await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != jobs && list.getAdapter().getItemCount() >= 2);
        assertEquals("Lakshmi Traders", main.company_name.getText().toString());
        assertEquals("Data entry operator", title(row(list, 0)));
        assertEquals("Accountant", title(row(list, 1)));

        // Back from the company view does not finish the activity; it puts the original adapter
        // back, checked by identity.
        main.onBackPressed();
        assertTrue(list.getAdapter() == jobs && !main.isFinishing());
    }

    /**
     * Opens the sort sheet from txtSort and taps the given card in the latest dialog. It then
     * waits until the reloaded list is visible and has rows.
     */
    private void sortBy(Job_lib_JobsMainActivity main, int card) {
        main.findViewById(R.id.txtSort).performClick();
        ShadowDialog.getLatestDialog().findViewById(card).performClick();
        await(() -> main.getRecyclerView().getVisibility() == View.VISIBLE && !main.getJoblibJobs_list().isEmpty());
    }

    @Test
    public void sortSheetReloadsTheListInTheChosenOrder() {
        Job_lib_JobsMainActivity main = jobList(new Intent(app, Job_lib_JobsMainActivity.class));
        sortBy(main, R.id.cardDateAsc);
        // cardDateAsc stores order 2 and puts the oldest first. Job 505 now leads, and the company
        // row, placed by its newest job, sits between the two single jobs.
        assertEquals(2, main.getOrder());
        assertEquals(List.of("job:505", "group:71", "job:502"), shown(main.getJoblibJobs_list()));
        // The posting-day cards narrow the list, the vacancy cards order it.
        sortBy(main, R.id.cardtoday);
        // cardtoday keeps only job 504. With its company's other job filtered out, it shows as a
        // plain job row, not under a company row.
        assertEquals(List.of("job:504"), shown(main.getJoblibJobs_list()));
        sortBy(main, R.id.cardoneweek);
        // cardoneweek keeps all three entries, in the same order as the default list.
        assertEquals(List.of("group:71", "job:502", "job:505"), shown(main.getJoblibJobs_list()));
        sortBy(main, R.id.cardvacancydesc);
        // Vacancies high to low put 502 first and 505 last.
        assertEquals(List.of("job:502", "group:71", "job:505"), shown(main.getJoblibJobs_list()));
        sortBy(main, R.id.cardvacancyasc);
        // The ascending card gives the exact reverse of the descending order above.
        assertEquals(List.of("job:505", "group:71", "job:502"), shown(main.getJoblibJobs_list()));
    }

    @Test
    public void jobScreenShowsTheJobAndAClosedJobShowsWhy() {
        Intent open = new Intent(app, Job_lib_Single_Job_View_Activity_New.class).putExtra("JOB_ID", "501");
        Job_lib_Single_Job_View_Activity_New job = Robolectric.buildActivity(Job_lib_Single_Job_View_Activity_New.class, open).setup().get();
        // jobLayout turns visible only once the job's reply has been bound, so the text checks
        // after this see loaded data.
        await(() -> job.binding.jobLayout.getVisibility() == View.VISIBLE);
        assertEquals("Accountant", job.binding.txtTitle.getText().toString());
        assertEquals("Lakshmi Traders", job.binding.txtCompanyName.getText().toString());
        // Its number is listed under Phone (ph_postion "top"), a tap to call.
        assertTrue(((TextView) job.binding.txtPhone.getChildAt(0)).getText().toString().startsWith("9000000011"));

        // The same Intent object is reused; putExtra replaces JOB_ID for the second screen. The
        // first screen was already built from the old value.
        open.putExtra("JOB_ID", "503");
        Job_lib_Single_Job_View_Activity_New closed = Robolectric.buildActivity(Job_lib_Single_Job_View_Activity_New.class, open).setup().get();
        // All three conditions are polled together: a latest dialog that has a network_des view,
        // no owner activity, and a description mentioning "closed".
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.network_des) != null
                && ShadowDialog.getLatestDialog().getOwnerActivity() == null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.network_des)).getText().toString().contains("closed"));
        // A closed job keeps its details hidden; only the notice shows.
        assertEquals(View.GONE, closed.binding.jobLayout.getVisibility());
    }

    @Test
    public void aNumberPickedFromSeveralIsCountedAndOfferedInTheCallDialog() {
        Intent open = new Intent(app, Job_lib_Single_Job_View_Activity_New.class).putExtra("JOB_ID", "505");
        Job_lib_Single_Job_View_Activity_New job = Robolectric.buildActivity(Job_lib_Single_Job_View_Activity_New.class, open).setup().get();
        await(() -> job.binding.jobLayout.getVisibility() == View.VISIBLE);

        // A job with several numbers first opens a picker that shows the numbers as links in a
        // WebView. The HTML it loaded is read back through the shadow to find the second number's
        // tel: link.
        job.binding.callCrd.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        android.webkit.WebView numbers = picker.findViewById(R.id.content_view);
        assertTrue(shadowOf(numbers).getLastLoadDataWithBaseURL().data.contains("tel:9000000013"));
        // A tap on the second number's link.
        shadowOf(numbers).getWebViewClient().shouldOverrideUrlLoading(numbers, "tel:9000000013");
        // Handling the link dismisses the picker and opens the apply dialog for that number, which
        // becomes the latest dialog.
        assertTrue(!picker.isShowing());
        Dialog apply = ShadowDialog.getLatestDialog();
        // The button reads CALL, and the hint names the number picked rather than the first one.
        assertEquals("CALL", ((TextView) apply.findViewById(R.id.applyBtn)).getText().toString());
        assertTrue(((TextView) apply.findViewById(R.id.hintText)).getText().toString().contains("9000000013"));
    }

    @Test
    public void aJobListsJobsOfTheSameTitleAndOneOpensInPlace() {
        Intent open = new Intent(app, Job_lib_Single_Job_View_Activity_New.class).putExtra("JOB_ID", "501");
        Job_lib_Single_Job_View_Activity_New job = Robolectric.buildActivity(Job_lib_Single_Job_View_Activity_New.class, open).setup().get();
        // Related jobs load after the job itself; a count above zero means the adapter has been
        // filled.
        await(() -> job.binding.relatedJobsList.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, job.binding.relatedJobLay.getVisibility());
        // The closed Accountant post (503) and the job itself are not offered.
        assertEquals(1, job.binding.relatedJobsList.getAdapter().getItemCount());
        View other = row(job.binding.relatedJobsList, 0);
        assertEquals("Sri Murugan Stores", ((TextView) other.findViewById(R.id.txt_employer)).getText().toString());

        // The click reloads this same activity with the other job rather than starting a new one.
        // The wait ends when the company name has changed and the layout is visible again.
        other.performClick();
        await(() -> "Sri Murugan Stores".equals(job.binding.txtCompanyName.getText().toString()) && job.binding.jobLayout.getVisibility() == View.VISIBLE);
        // txtJobID shows that the screen now holds job 505.
        assertEquals("505", job.binding.txtJobID.getText().toString());
    }

    @Test
    public void searchOpensTheResultsAndKeepsTheLastThreeWords() {
        Job_lib_Job_Search_Activity search = Robolectric.buildActivity(Job_lib_Job_Search_Activity.class).setup().get();
        EditText box = search.findViewById(R.id.edSearch);
        // Each word is submitted through the keyboard's search action. There are four searches and
        // the stored history keeps three, so the first word drops out.
        for (String word : new String[] {"clerk", "driver", "typist", "data entry"}) {
            box.setText(word);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // The intent checked here carries the last word, as the asserts below show.
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(Job_lib_JobsMainActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("key", results.getStringExtra("key"));
        // The space in "data entry" is sent as a plus sign. The key extra is the literal string
        // "key".
        assertEquals("data+entry", results.getStringExtra("search"));
        SharedPreferences prefs = app.getSharedPreferences("JOBS_LIB", 0);
        // The history is stored comma-separated, oldest first, in the same plus-encoded form. The
        // fourth search pushed "clerk" out.
        assertEquals("driver,typist,data+entry", prefs.getString("JOB_SEARCH_KEYS", ""));

        // The results screen built from that intent lists only job 504.
        Job_lib_JobsMainActivity main = jobList(results);
        assertEquals(List.of("job:504"), shown(main.getJoblibJobs_list()));
    }

    // The recent searches show each word as it was typed: a plus sign stays, a comma does not split the word.
    @Test
    public void recentSearchesShowEachWordAsTyped() {
        Job_lib_Job_Search_Activity search = Robolectric.buildActivity(Job_lib_Job_Search_Activity.class).setup().get();
        EditText box = search.findViewById(R.id.edSearch);
        for (String word : new String[] {"c++", "sales, marketing"}) {
            box.setText(word);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // A second search screen shows the history the first one saved, so this checks the stored
        // values, not the first screen's views.
        Job_lib_Job_Search_Activity again = Robolectric.buildActivity(Job_lib_Job_Search_Activity.class).setup().get();
        LinearLayout history = again.findViewById(R.id.recent_search_history);
        assertEquals(2, history.getChildCount());
        // The history is listed newest first, and each entry is prefixed with one space.
        assertEquals(" sales, marketing", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals(" c++", ((TextView) history.getChildAt(1)).getText().toString());
    }

    /** The "Jobs not found!" sheet, once the list shows it. */
    private static Dialog notFoundSheet() {
        // Polls until the latest dialog is showing and its network_title reads "Jobs not found!".
        // Checking the title, not just that the view exists, ties the wait to this sheet.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.network_title) != null
                && "Jobs not found!".equals(text(ShadowDialog.getLatestDialog(), R.id.network_title)));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Throws if the dialog has no TextView with that id.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aSearchThatMatchesNoJobShowsNotFoundWhoseButtonGoesBackToTheSearch() {
        Job_lib_JobsMainActivity jobs = jobList(new Intent(app, Job_lib_JobsMainActivity.class));
        // action_search only starts the search screen, so the test builds that screen itself from
        // the started intent.
        jobs.findViewById(R.id.action_search).performClick();
        Job_lib_Job_Search_Activity search = Robolectric.buildActivity(Job_lib_Job_Search_Activity.class, shadowOf(jobs).getNextStartedActivity()).setup().get();
        EditText box = search.findViewById(R.id.edSearch);
        box.setText("plumber");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Built directly rather than through jobList; the test waits for the not-found sheet
        // instead of the list.
        Job_lib_JobsMainActivity results = Robolectric.buildActivity(Job_lib_JobsMainActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();

        Dialog sheet = notFoundSheet();
        assertEquals("நீங்கள் தேடிய வேலை வாய்ப்பு தற்போது இல்லை.", text(sheet, R.id.network_des));
        // exit_crd is hidden, so the retry button is the sheet's only way out here.
        assertEquals(View.GONE, sheet.findViewById(R.id.exit_crd).getVisibility());
        assertTrue(results.getJoblibJobs_list().isEmpty());
        assertEquals("Back to Search", text(sheet, R.id.retry_txt));
        sheet.findViewById(R.id.retry_crd).performClick();
        // The button closes the sheet and finishes only the results screen. The search screen
        // underneath stays, ready for a new word.
        assertTrue(!sheet.isShowing() && results.isFinishing() && !search.isFinishing());
    }

    @Test
    public void aListLoadThatTheServerFailsShowsNotFoundWhoseButtonGoesBackHome() {
        // Only the next request to the jobs list endpoint fails, so the first load of the list
        // screen gets an error reply.
        BackendServer.failNext("careers.example/admin/api/index_v4_library.php");
        // The drawer's Jobs entry.
        Job_lib_JobsMainActivity jobs = jobList(new Intent(app, Job_lib_JobsMainActivity.class));

        Dialog sheet = notFoundSheet();
        assertEquals("Something Went Wrong", text(sheet, R.id.network_des));
        assertTrue(jobs.getJoblibJobs_list().isEmpty());
        // Outside search the same sheet's button leads home: it closes the sheet and finishes the
        // list screen.
        assertEquals("Back to Home", text(sheet, R.id.retry_txt));
        sheet.findViewById(R.id.retry_crd).performClick();
        assertTrue(!sheet.isShowing() && jobs.isFinishing());
    }

    @Test
    public void filterByCategoryAndDistrictListsOnlyTheirJobs() {
        Job_lib_Job_Filter_Activity filter = Robolectric.buildActivity(Job_lib_Job_Filter_Activity.class).setup().get();
        // The lookup chain ends with the experience list; then the first section is open again.
        await(() -> filter.findViewById(R.id.loadmore_shimmer).getVisibility() == View.GONE);
        // Each section view opens its choices in the one shared recyclerView, so that list shows
        // whichever section was opened last.
        filter.findViewById(R.id.category_lay).performClick();
        RecyclerView categories = filter.findViewById(R.id.recyclerView);
        // Child 2 of the category section is Office, which is sent below as category id "3".
        View office = row(categories, 2);
        assertEquals("Office", ((TextView) office.findViewById(R.id.title)).getText().toString());
        office.performClick();
        // The location section reuses the same list; its child 0 is the district sent below.
        filter.findViewById(R.id.location_lay).performClick();
        View chennai = row(filter.findViewById(R.id.recyclerView), 0);
        assertEquals("Chennai", ((TextView) chennai.findViewById(R.id.title)).getText().toString());
        chennai.performClick();
        // filter_btn opens a summary dialog. Its filter_img starts the list screen with the picks
        // as string extras.
        filter.findViewById(R.id.filter_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.filter_img).performClick();

        Intent results = shadowOf(filter).getNextStartedActivity();
        // The category is sent by id, unlike the district.
        assertEquals("3", results.getStringExtra("job_cat"));
        // Districts are kept and sent by name.
        assertEquals("Chennai", results.getStringExtra("district_wise"));
        Job_lib_JobsMainActivity main = jobList(results);
        assertEquals(List.of("job:504"), shown(main.getJoblibJobs_list()));
    }

    @Test
    public void filterByJobTypeAndCoursesListsOnlyTheirJobs() {
        Job_lib_Job_Filter_Activity filter = Robolectric.buildActivity(Job_lib_Job_Filter_Activity.class).setup().get();
        await(() -> filter.findViewById(R.id.loadmore_shimmer).getVisibility() == View.GONE);
        // The job-type section; child 0 is Private, sent as mode "1".
        filter.findViewById(R.id.job_mode_lay).performClick();
        RecyclerView list = filter.findViewById(R.id.recyclerView);
        View privateJobs = row(list, 0);
        assertEquals("Private", ((TextView) privateJobs.findViewById(R.id.title)).getText().toString());
        privateJobs.performClick();
        // The section loads the first qualification's (School's) courses by itself: SSLC and HSC.
        filter.findViewById(R.id.qualification_lay).performClick();
        // The wait needs both course rows and the second reading HSC, so no row is read before the
        // reply is bound.
        await(() -> list.getAdapter().getItemCount() == 2 && "HSC".equals(((TextView) row(list, 1).findViewById(R.id.title)).getText().toString()));
        // Tapping both course rows picks both; their ids are sent joined by a comma.
        row(list, 0).performClick();
        row(list, 1).performClick();
        filter.findViewById(R.id.filter_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.filter_img).performClick();

        Intent results = shadowOf(filter).getNextStartedActivity();
        assertEquals("1", results.getStringExtra("mode"));
        assertEquals("1,2", results.getStringExtra("qualification"));
        // The SSLC post (502) is a state government job; the other private jobs (501, 505) ask for a B.Com.
        Job_lib_JobsMainActivity main = jobList(results);
        assertEquals(List.of("job:504"), shown(main.getJoblibJobs_list()));
    }

    @Test
    public void aGenderPickListsTheJobsOpenToAnyGender() {
        Job_lib_Job_Filter_Activity filter = Robolectric.buildActivity(Job_lib_Job_Filter_Activity.class).setup().get();
        await(() -> filter.findViewById(R.id.loadmore_shimmer).getVisibility() == View.GONE);
        filter.findViewById(R.id.gender_lay).performClick();
        // Female is the only pick, which is enough for the summary to open.
        filter.findViewById(R.id.female_crd).performClick();
        filter.findViewById(R.id.filter_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.filter_img).performClick();
        Job_lib_JobsMainActivity main = jobList(shadowOf(filter).getNextStartedActivity());
        // The result is the same as the unfiltered default list.
        assertEquals(List.of("group:71", "job:502", "job:505"), shown(main.getJoblibJobs_list()));
    }

    @Test
    public void aWorkModePickListsJobsThatShowTheSameMode() {
        Job_lib_Job_Filter_Activity filter = Robolectric.buildActivity(Job_lib_Job_Filter_Activity.class).setup().get();
        await(() -> filter.findViewById(R.id.loadmore_shimmer).getVisibility() == View.GONE);
        filter.findViewById(R.id.workmode_lay).performClick();
        // Child 1 of the work-mode section is Part time.
        View partTime = row(filter.findViewById(R.id.recyclerView), 1);
        assertEquals("Part time", ((TextView) partTime.findViewById(R.id.title)).getText().toString());
        partTime.performClick();
        filter.findViewById(R.id.filter_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.filter_img).performClick();
        Job_lib_JobsMainActivity main = jobList(shadowOf(filter).getNextStartedActivity());
        assertEquals(List.of("job:504"), shown(main.getJoblibJobs_list()));

        // The intent this click starts is used to build the job screen, so the mode's label can be
        // checked there.
        row(main.getRecyclerView(), 0).performClick();
        Job_lib_Single_Job_View_Activity_New job = Robolectric.buildActivity(Job_lib_Single_Job_View_Activity_New.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> job.binding.jobLayout.getVisibility() == View.VISIBLE);
        // The job screen names work mode 2 "part time".
        assertEquals("பகுதி நேரம்", job.binding.txtWorkmode.getText().toString());
    }

    private static void pick(RecyclerView list, int position) {
        // Clicks the row's text1 child, not its root view.
        row(list, position).findViewById(R.id.text1).performClick();
    }

    @Test
    public void chosenHomeAndJobDistrictsAreKeptForTheList() {
        // Kept as a controller rather than a bare activity, so the test can pause and resume the
        // list screen as the locations screen comes and goes.
        ActivityController<Job_lib_JobsMainActivity> listScreen = Robolectric.buildActivity(Job_lib_JobsMainActivity.class).setup();
        // Waits for the three default entries, so the later reload for one district can be told
        // apart from this load.
        await(() -> shown(listScreen.get().getJoblibJobs_list()).size() == 3);
        // The pencil opens the locations; Back there with nothing chosen returns to the list.
        listScreen.get().findViewById(R.id.actionEdit).performClick();
        Intent edit = shadowOf(listScreen.get()).getNextStartedActivity();
        Job_lib_Locations_Activity left = Robolectric.buildActivity(Job_lib_Locations_Activity.class, edit).setup().get();
        // The list screen is paused while the locations screen is in front and resumed after Back,
        // in the order the lifecycle would run.
        listScreen.pause();
        left.onBackPressed();
        listScreen.resume();
        // Back with nothing chosen finishes the locations screen and leaves the list running.
        assertTrue(left.isFinishing() && !listScreen.get().isFinishing());
        // A second locations screen is built from the same intent, because the first has finished.
        Job_lib_Locations_Activity locations = Robolectric.buildActivity(Job_lib_Locations_Activity.class, edit).setup().get();
        // The job-district list loads into recycler_view; two rows mean the reply is bound. The
        // instanceof check also covers a null view.
        await(() -> {
            View list = locations.findViewById(R.id.recycler_view);
            return list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null
                    && ((RecyclerView) list).getAdapter().getItemCount() == 2;
        });
        locations.findViewById(R.id.district_spinner_txt).performClick();
        // Row 0 of the district dialog is saved as NATIVE_DISTRICT "1".
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 0);
        locations.findViewById(R.id.city_spinner_txt).performClick();
        // Row 1 of the city dialog is saved as NATIVE_LOCATION "2".
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 1);
        // Row 1 of the screen's own list is the job district, saved as JOB_PREFERRED_DISTRICT "3".
        pick(locations.findViewById(R.id.recycler_view), 1);
        locations.findViewById(R.id.countinue_crd).performClick();

        SharedPreferences prefs = app.getSharedPreferences("JOBS_LIB", 0);
        assertEquals("1", prefs.getString("NATIVE_DISTRICT", ""));
        assertEquals("2", prefs.getString("NATIVE_LOCATION", ""));
        assertEquals("3", prefs.getString("JOB_PREFERRED_DISTRICT", ""));
        // Continue also sets APP_RESTART and finishes the locations screen.
        assertTrue(prefs.getBoolean("APP_RESTART", false));
        assertTrue(locations.isFinishing());

        // Back on the list, it is loaded again for the preferred district only.
        Job_lib_JobsMainActivity main = listScreen.pause().resume().get();
        // The resume reloads the list. Waiting for one entry keeps the check from passing on the
        // three entries still shown from before.
        await(() -> main.getRecyclerView().getVisibility() == View.VISIBLE && shown(main.getJoblibJobs_list()).size() == 1);
        assertEquals(List.of("job:502"), shown(main.getJoblibJobs_list()));
    }

    @Test
    public void sharingAJobSendsItsTitleAndLinkToTheChosenApp() {
        // A ResolveInfo is registered for text/plain ACTION_SEND, so the package manager offers
        // this one app, and it is the share sheet's row 0.
        android.content.pm.ResolveInfo mail = new android.content.pm.ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        mail.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = "org.example.mail";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        Intent open = new Intent(app, Job_lib_Single_Job_View_Activity_New.class).putExtra("JOB_ID", "501");
        Job_lib_Single_Job_View_Activity_New job = Robolectric.buildActivity(Job_lib_Single_Job_View_Activity_New.class, open).setup().get();
        await(() -> job.binding.jobLayout.getVisibility() == View.VISIBLE);

        // imgShare opens the share sheet.
        job.binding.imgShare.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.share_crd).performClick();
        // Tapping share_crd before an app is chosen leaves the sheet open.
        assertTrue(sheet.isShowing());
        // Choosing the app's row and then tapping share_crd again sends an intent aimed at that
        // package.
        row(sheet.findViewById(R.id.recyclerView), 0).performClick();
        sheet.findViewById(R.id.share_crd).performClick();

        Intent sent = shadowOf(job).getNextStartedActivity();
        assertEquals("org.example.mail", sent.getComponent().getPackageName());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Shared from the TNPSC app"));
        // The text carries the job's title and a deep link that contains the job id, 501.
        assertTrue(text, text.contains("Job Title : Accountant") && text.contains("deeplinking.php?id=501"));
    }
}
