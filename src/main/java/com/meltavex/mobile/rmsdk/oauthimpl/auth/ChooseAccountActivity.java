/*
 * Runs an activity with invisible content whose only visible part is a dialog. The dialog lists
 * the SSO accounts, followed by a final "use another account" row. A tap returns RESULT_OK with
 * ACTION_USE_SSO plus the account name, or ACTION_USE_ANOTHER_ACCOUNT for the last row. Cancelling
 * returns RESULT_CANCELED. Either way the activity finishes at once, and AuthImpl.onActivityResult
 * turns the result into the next login step.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.core.utils.LocalizationUtil;
import com.meltavex.mobile.rmsdk.oauthimpl.auth.internal.SSO;

public class ChooseAccountActivity extends Activity {

    private static final int CHOOSE_ACCOUNT_DIALOG = 1;

    /**
     * Rows 0 to length-1 map to these accounts, and row length is the extra "use another account"
     * entry.
     */
    private String[] mAccountNames;
    
    private LocalizationUtil mLocalizationUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLocalizationUtil = LocalizationUtil.getInstance(this);
        View view = new View(this);
        view.setVisibility(View.INVISIBLE);
        // invisible placeholder content; only the account dialog is shown
        setContentView(view);
        // Accounts must be loaded before showDialog, because onCreateDialog builds the rows from
        // them.
        getAccounts();
        showDialog(CHOOSE_ACCOUNT_DIALOG);
    }

    private void getAccounts() {
        mAccountNames = SSO.getAccounts(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // With two accounts, rows 0 and 1 are accounts and row 2 (which == 2) picks
                // another account.
                if (which == mAccountNames.length) {
                    // use another account
                    intent.setAction(AuthImpl.ACTION_USE_ANOTHER_ACCOUNT);
                } else {
                    intent.setAction(AuthImpl.ACTION_USE_SSO);
                    String accountName = null;
                    // An out-of-range row leaves the extra null, so AuthImpl receives a null name
                    // and uses local OAuth.
                    if (mAccountNames != null && which < mAccountNames.length) {
                        accountName = mAccountNames[which];
                    }
                    intent.putExtra(AuthImpl.INTENT_DATA_ACCOUNT_NAME, accountName);
                }
                setResult(RESULT_OK, intent);
                // Finishing right after setResult delivers the result to the activity that started
                // this one.
                ChooseAccountActivity.this.finish();
            }
        };
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // AuthImpl reacts to this result by calling the login listener's onLoginCanceled.
                setResult(RESULT_CANCELED);
                ChooseAccountActivity.this.finish();
            }
        };
        // Without an account list no dialog is built, and null is returned.
        if (mAccountNames != null) {
            // One slot more than the accounts holds the "use another account" row.
            final CharSequence[] selections = new CharSequence[mAccountNames.length + 1];
            int i = 0;
            for (; i < mAccountNames.length; i++) {
                // Each label is the localised "login_login" text followed by the account name in
                // double quotes.
                selections[i] = mLocalizationUtil.getString("login_login") + "\"" + mAccountNames[i] + "\"";
            }
            selections[i] = mLocalizationUtil.getString("login_use_another_account");
            // A fixed list: the count is the label count, item and id are the position, there is
            // one view type, every row is enabled, and observers are ignored because the rows
            // never change.
            ListAdapter adapter = new ListAdapter() {

                @Override
                public void unregisterDataSetObserver(DataSetObserver observer) {
                }

                @Override
                public void registerDataSetObserver(DataSetObserver observer) {
                }

                @Override
                public boolean isEmpty() {
                    return false;
                }

                @Override
                public boolean hasStableIds() {
                    return false;
                }

                @Override
                public int getViewTypeCount() {
                    return 1;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A new row view is built on every call; convertView is not reused.
                    LinearLayout layout = new LinearLayout(ChooseAccountActivity.this);
                    layout.setBackgroundColor(Color.WHITE);
                    TextView textView = new TextView(ChooseAccountActivity.this);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setText(selections[position]);
                    textView.setTextSize(20);
                    textView.setTextColor(Color.BLACK);
                    textView.setSingleLine(true);

                    // Density is truncated to an int, so a density of 1.5 gives 1 and 20 px of
                    // padding, while 3.0 gives 60 px.
                    int density = (int) ChooseAccountActivity.this.getResources()
                            .getDisplayMetrics().density;
                    textView.setPadding(20 * density, 20 * density, 20 * density, 20 * density);
                    layout.addView(textView);
                    return layout;
                }

                @Override
                public int getItemViewType(int position) {
                    return 0;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public Object getItem(int position) {
                    return position;
                }

                @Override
                public int getCount() {
                    return selections.length;
                }

                @Override
                public boolean isEnabled(int position) {
                    return true;
                }

                @Override
                public boolean areAllItemsEnabled() {
                    return true;
                }
            };
            // Only CHOOSE_ACCOUNT_DIALOG builds a dialog; any other id returns null.
            switch (id) {
                case CHOOSE_ACCOUNT_DIALOG:
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    dialog = builder.setTitle(mLocalizationUtil.getString("login_account_chooser_title"))
                            .setOnCancelListener(cancelListener).setAdapter(adapter, listener)
                            .create();
                    // Touches outside the dialog are ignored, but the back key still cancels
                    // through cancelListener.
                    dialog.setCanceledOnTouchOutside(false);
                    break;
            }
        }
        return dialog;
    }

}
