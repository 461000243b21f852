/*
 * Builds and shows a confirmation dialog from a custom layout, with an OK button and a cancel
 * button that both close it. OK also notifies an optional listener first. DeleteDialogBuilder
 * inflates the layout, wires both buttons and shows the dialog. The text setters and cancel depend
 * on fields it assigns, so it must run first. The listener may be set before or after building,
 * because the OK handler reads it at click time.
 */
package com.calnelor.zuojia.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnelor.zuojia.R;

public class DeleteDialog {
    private Dialog deleteDialog;

    /**
     * Becomes true once DeleteDialogBuilder runs and stays true after cancelling. It therefore
     * tells whether a dialog was built, not whether one is visible.
     */
    private boolean alive = false;

    private TextView ok;

    private TextView deleteDialogContent;

    private TextView cancel;

    /**
     * Created as a field initializer, so it already exists when DeleteDialogBuilder attaches it to
     * the cancel button.
     */
    View.OnClickListener dialogListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.delete_cancel:
                    deleteDialog.cancel();
                    break;
            }
        }
    };

    private OkButtonListener listener = null;

    public void DeleteDialogBuilder(Context context) {
        View deleteDialogLayout = View.inflate(context, R.layout.layout_delete_dialog, null);
        alive = true;

        ok = (TextView) deleteDialogLayout.findViewById(R.id.delete_ok);
        deleteDialogContent = (TextView) deleteDialogLayout.findViewById(R.id.dele_dialog_content);
        cancel = (TextView) deleteDialogLayout.findViewById(R.id.delete_cancel);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.okOnClick();
                }
                // The dialog closes after the listener returns, whether or not a listener was set.
                deleteDialog.cancel();
            }
        });
        cancel.setOnClickListener(dialogListener);

        // show() creates and displays the dialog, which gives it a window; the custom layout then
        // replaces that window's content.
        deleteDialog = new AlertDialog.Builder(context).show();
        deleteDialog.getWindow().setContentView(deleteDialogLayout);

    }

    public void setContentText(String content) {
        deleteDialogContent.setText(content);

    }

    public void setOkText(String content) {
        ok.setText(content);
    }

    public void setOkButtonListener(OkButtonListener okListener) {
        listener = okListener;
    }

    public void setCancelButtonText(String text) {
        cancel.setText(text);
    }

    public void cancel() {
        deleteDialog.cancel();
    }

    public boolean isAlive() {
        return this.alive;
    }

    public boolean isShowing() {
        // Returns false before the dialog has been built rather than dereferencing null.
        return deleteDialog != null ? deleteDialog.isShowing() : false;
    }

    public interface OkButtonListener {
        void okOnClick();

    }

}
