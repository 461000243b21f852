/*
 * Shows a dialog with a name and a phone number and, on confirm, places a call to that number.
 * create stores the context, fills both text views and shows the dialog. The shared click handler
 * later uses the stored context and reads the number back from its view, so create must run before
 * any click.
 */
package com.calnelor.zuojia.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.zuojia.R;

public class TelDialog {
    private Context context;
    
    private Dialog dialog;
    
    private ImageView call;

    private ImageView cancel;
    
    private TextView name;
    
    private TextView number;
    

    public void create(Context context, String targetName, String targetNumber) {
        // Kept for the click handler, which starts the call activity from it.
        this.context = context;
        View TelDialogLayout = View.inflate(context, R.layout.layout_tel_dialog,
                null);
        call = (ImageView) TelDialogLayout.findViewById(R.id.ok);
        call.setOnClickListener(l);
        cancel = (ImageView) TelDialogLayout.findViewById(R.id.cancel);
        cancel.setOnClickListener(l);
        name = (TextView)TelDialogLayout.findViewById(R.id.name);
        name.setText(targetName);
        number = (TextView)TelDialogLayout.findViewById(R.id.number);
        number.setText(targetNumber);
        dialog = new AlertDialog.Builder(context).show();
        dialog.getWindow().setContentView(TelDialogLayout);
    }
    
    View.OnClickListener l = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok:
                	// The number is read from the text view at click time, so the text 12345
                	// yields the URI tel:12345. ACTION_CALL dials immediately, which Android
                	// permits only with the CALL_PHONE permission.
                	Intent intent=new Intent("android.intent.action.CALL",Uri.parse("tel:"+number.getText()));
                	context.startActivity(intent); 
                	// The dialog closes after the call activity has been started.
                	dialog.cancel();
                    break;
                case R.id.cancel:
                	// Cancel only closes the dialog; no break is needed because it is the last
                	// case.
                	dialog.cancel();
                	
            }
        }
    };
}
