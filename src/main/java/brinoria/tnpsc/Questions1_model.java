package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Model (mock) exam: a timed test over the question table with two lifelines (50 : 50 and a
 * skip), a score dialog that reviews, retries or closes, and the remove-ads offer.
 */
public class Questions1_model extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_INDEX = 0;
    public static final int defaultFlag = 0;
    public static final int initState = 0;
    public static final int sharedState = 0;
    public static final int staticIndex = 0;
    public static final int modelIndex = 0;

    public String logTag = "Questions1_model";
    public int adLoadState = 0;
    public z5.b rewardedAd;
    public ads.LoadedAd interstitialAd;
    public exitads.OnFinishListener finishListener;
    public ActivityResultLauncher<Intent> billingLauncher;
    public PrefsHelper sharedPreference = new PrefsHelper();

    public String[] correctAnswers = new String[0];
    public String[] userAnswers = new String[0];
    public String[] selectedAnswers = userAnswers;
    public int totalQuestionCount, currentIndex, currentPosition, questionPosition, questionNumber;
    public int rightCount, correctCount, wrongCount;
    public int navigationMode, reviewIndex, reviewPosition;
    public int dismissAction, dialogChoice, fontSettingsOpened, selectedOption;
    public String reportType = "", shareFormat = "", selectedLifeline = "", feedbackQuestion = "";

    public float downX, downY, upX, upY, touchDownX, touchDownY, touchUpX, touchUpY;
    public float clickThreshold, touchSlop, tapThreshold;

    public long elapsedTime, elapsedMillis;
    public Chronometer chronometer, timer;
    public Dialog rewardDialog;

    public TextView resultIcon, optionOneMark, option2Mark, optionCView, optionDView, optionFour;
    public View questionCard, questionLayout, optionsCard, optionCard, optionsLayout, bottomLayout;
    public View optionOneLayout, option2Layout, option2Label, option3Layout, option3Label, option3Card;
    public View option4Card, optionFourLayout, animationTarget, animatedView, answerView;
    public View resultLayout, resultView;
    public View firstHelpButton, secondHelpButton, firstOption, secondOption, firstOptionButton,
            secondOptionButton, answerLockView1, answerLockView2, lifelineButton, skipButton;
    public View previousButton, nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** Read by Kotlin callers as rewardLoadState: the rewarded ad's load state (1 loaded, 2 failed). */
    public int getRewardLoadState() {
        return adLoadState;
    }

    public void showQuestion(int index) { }
    public void showReviewQuestion(int index) { }
    public void resetAnswers() { }
    public void disableOptions() { }
    public void lockAnswer() { }
    public void prepareAnswer() { }
    public void onAnswerSelected() { }
    public void onOptionClicked() { }
    public void showCorrectAnswer() { }
    public void showCorrectAnimation() { }
    public void showRightAnswer() { }
    public void onWrongAnswer() { }
    public void onAnswered() { }
    public void afterAnswer() { }
    public void startCountdown() { }
    public void loadRewardedAd() { }
    public void useFiftyFifty() { }
    public void useOtherLifeline() { }
    public void applyFiftyFifty() { }
    public void applyOtherLifeline() { }
    public void selectOption(int option) { }
    public void onDialogConfirmed() { }
    public void onReportOptionSelected(EditText editText) { }
    public void buildShareText(EditText editText) { }
    public void sendFeedback(String text, String question) { }
}
