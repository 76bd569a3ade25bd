/*
 * Handles clicks on two buttons of a dialog on the Questions1_model screen, with the type choosing
 * the button. Type 0 records dismiss action 1 and closes the dialog. Any other type opens the
 * billing screen, but only while the network is available.
 */
package brinoria.tnpsc;

public final class DialogClickListener4 implements android.view.View.OnClickListener {

    public final int type;

    public final Questions1_model activity;

    public final android.app.Dialog dialog;

    public DialogClickListener4(Questions1_model questions1_model, android.app.Dialog dialog, int type) {
        this.type = type;
        this.activity = questions1_model;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        Questions1_model questions1_model = this.activity;
        android.app.Dialog dialog = this.dialog;
        switch (this.type) {
            case 0:
                // dismissAction is set before dismiss() so that a dismiss listener reading it sees
                // 1, which in DialogDismissHandler starts the answer review at question 0.
                questions1_model.dismissAction = 1;
                dialog.dismiss();
                return;
            default:
                int modelFlag = Questions1_model.defaultFlag;
                questions1_model.getClass();
                // Without a network the dialog stays open, and only a Tamil toast asks the user to
                // check the internet service.
                if (!AppUtils.isNetworkAvailable(questions1_model)) {
                    AppUtils.showToast(questions1_model, "இணையதள சேவையை சரிபார்க்கவும் ");
                    return;
                } else {
                    dialog.dismiss();
                    // The dialog is closed first, then the billing activity is started through the
                    // screen's billingLauncher, so its result returns to that launcher's
                    // registered callback.
                    questions1_model.billingLauncher.launch(new android.content.Intent(questions1_model, brinoria.billing.Billing_Activity.class));
                    return;
                }
        }
    }
}
