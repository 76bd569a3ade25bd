/*
 * Dialog button handler that stores its fixed int option as Questions1_model.selectedOption and
 * then calls selectOption with that value. The clicked button index is ignored.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;

public final class ModelOptionClickListener implements DialogInterface.OnClickListener {
    public final Questions1_model models;
    public final int option;
    public ModelOptionClickListener(Questions1_model models, int option) {
        this.models = models;
        this.option = option;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        models.selectOption(models.selectedOption = option);
    }
}
