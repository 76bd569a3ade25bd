/*
 * Click listener for Questions1 with two roles. Action 0 is the previous button: it steps
 * questionIndex back by one and shows that question, or shows a toast at the first question. Any
 * other action selects mode 2 and closes the mode dialog.
 */
package brinoria.tnpsc;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final Questions1 questions;
    public final int action; // 0 = previous_button, otherwise mode dialog choice

    public NavigationClickListener(Questions1 context, int action) {
        this.questions = context;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        Questions1 ctx = this.questions;

        if (this.action == 0) {
            System.out.println("xxxx " + ctx.selectedMode);
            // Mode 1 only moves the index, while other modes also undo one visit. For example,
            // index 3 with visitedCount 4 becomes index 2 with visitedCount 3.
            if (ctx.selectedMode == 1) {
                if (ctx.questionIndex != 0) {
                    ctx.questionIndex--;
                    ctx.showQuestion(ctx.questionIndex);
                } else {
                    DialogUtils.showToast(ctx, "அடுத்து வினாக்கள் ஏதும் இல்லை ");
                }
            } else {
                if (ctx.questionIndex != 0) {
                    ctx.questionIndex--;
                    ctx.visitedCount--;
                    ctx.showQuestion(ctx.questionIndex);
                } else {
                    DialogUtils.showToast(ctx, "அடுத்து வினாக்கள் ஏதும் இல்லை ");
                }
            }

        } else {
            ctx.selectedMode = 2;
            ctx.modeDialog.dismiss();
        }
    }
}
