/*
 * Shows a logout confirmation dialog with a fixed title and two image buttons that share one click
 * handler. create inflates the layout, sets the title from a string resource, attaches the handler
 * and shows the dialog. The OK button invokes the optional ButtonListener and then closes the
 * dialog, while cancel only closes it.
 */
package com.calnelor.zuojia.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.zuojia.R;

public class ShareLogoutDialog {
    private Dialog ShareDialog;

    private TextView title;

    private ImageView logout;

    private ImageView cancel;

    public interface ButtonListener {
        void okOnClick();
    }

    /**
     * Read when OK is clicked, so setButtonListener works before or after create.
     */
    private ShareLogoutDialog.ButtonListener listener = null;

    public void create(Context context) {

        View ShareLogoutDialogLayout = View.inflate(context, R.layout.layout_weibo_logout_dialog,
                null);
        title = (TextView) ShareLogoutDialogLayout.findViewById(R.id.title);
        title.setText(R.string.share_logout_dialog_title);
        logout = (ImageView) ShareLogoutDialogLayout.findViewById(R.id.ok);
        // l is a field initializer, so it is already assigned when create runs.
        logout.setOnClickListener(l);
        cancel = (ImageView) ShareLogoutDialogLayout.findViewById(R.id.cancel);
        cancel.setOnClickListener(l);
        // The dialog is shown first so its window exists before the layout is installed as its
        // content.
        ShareDialog = new AlertDialog.Builder(context).show();
        ShareDialog.getWindow().setContentView(ShareLogoutDialogLayout);

    }

    public void setButtonListener(ButtonListener okButtonListener) {
        listener = okButtonListener;
    }

    View.OnClickListener l = new View.OnClickListener() {

        public void onClick(View v) {
            // Dispatches on the clicked view's id; any other id matches neither case and does
            // nothing.
            switch (v.getId()) {
                case R.id.ok:
                    if (listener != null) {
                        listener.okOnClick();
                    }
                    ShareDialog.cancel();
                    break;
                case R.id.cancel:
                    ShareDialog.cancel();
            }
        }
    };
}
