/*
 * Lists saved bookmarks from the bookmark database, reloads the cursor on every resume and gives
 * the bookmarks tab its selected image. Tapping a row opens MagazineDetailActivity with that row's
 * magazine id, index and title. A long press offers a delete dialog, whose confirm button deletes
 * the row and swaps in a fresh cursor. One DeleteDialog instance is reused for the delete prompt
 * and for the back-key exit prompt, and taps are ignored while it is showing. The activity owns
 * the current cursor and closes it when replacing it or when it is destroyed.
 */
package com.calnelor.zuojia.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;

import com.calnelor.zuojia.R;
import com.calnelor.zuojia.adapter.BookmarkCursorAdapter;
import com.calnelor.zuojia.application.MagazineApplication;
import com.calnelor.zuojia.database.BookmarkDBUtil;
import com.calnelor.zuojia.utils.Tracer;
import com.calnelor.zuojia.utils.YokaLog;
import com.calnelor.zuojia.widget.DeleteDialog;

/**
 * 我的收藏Activity
 */
public class BookmarkActivity extends BaseActivity implements
		AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
	private final static String TAG = "BookmarkActivity";
	private ListView lv;
	/**
	 * Owned by this activity; init closes the previous cursor before querying again, and onDestroy
	 * closes the last one.
	 */
	private Cursor cursor = null;
	private BookmarkCursorAdapter bmAdapter;
	private Context context;
	private DeleteDialog deleteDialog;
	/**
	 * Row chosen by the last long press, read later by the dialog's confirm listener.
	 */
	private int position;
	private Tracer tracer;
	private MagazineApplication magazineApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_bookmark);
		deleteDialog = new DeleteDialog();
		lv = (ListView) findViewById(R.id.bookmark_listview);
		lv.setOnItemLongClickListener(this);
		lv.setOnItemClickListener(this);
		context = this;
		tracer = new Tracer(context);
		magazineApplication = (MagazineApplication) getApplication();
	}

	@Override
	protected void onResume() {
		super.onResume();
		tracer.trace("104");
		// Querying again on each resume picks up bookmarks added while another screen was in
		// front.
		init();
		changeTabHostBackgroundImg();
	}
	
	private void changeTabHostBackgroundImg(){
		if(magazineApplication != null){
			final TabHost tabHost = magazineApplication.getDataHolder().getTabHost();
			// The four tab images live in the shared data holder; only the bookmarks image gets
			// its selected state here, and the other three are reset.
			if(tabHost != null){
				//设置图片背景        "杂志商店","我的杂志","我的收藏","设置"
				magazineApplication.getDataHolder().getMagazineStore().setImageResource(R.drawable.magazines_store_unclick_130);
				magazineApplication.getDataHolder().getMyMagazines().setImageResource(R.drawable.my_magazines_unclick_130);
				magazineApplication.getDataHolder().getMyBookmarks().setImageResource(R.drawable.my_bookmarks_onclick);
				magazineApplication.getDataHolder().getSettings().setImageResource(R.drawable.more_settings_unclick_130);
			}
		}
	}

	private void init() {
		if (cursor != null) {
			cursor.close();
		}
		cursor = BookmarkDBUtil.getInstance(this).selectAllBookmark();
		// The adapter is built once; later calls swap in the new cursor instead of creating
		// another adapter.
		if (bmAdapter == null) {
			bmAdapter = new BookmarkCursorAdapter(this, cursor);
		} else {
			bmAdapter.changeCursor(cursor);
		}
		lv.setAdapter(bmAdapter);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Stored because the confirm listener runs later, after the dialog is answered, and cannot
		// see this parameter.
		this.position = position;
		deleteDialog.DeleteDialogBuilder(context);
		deleteDialog.setContentText(getResources().getString(
				R.string.bm_delete_dialog_title));
		deleteDialog.setOkText(getResources().getString(
				R.string.bm_delete_dialog_ok));
		deleteDialog.setOkButtonListener(new DeleteDialog.OkButtonListener() {
			@Override
			public void okOnClick() {
				// getItem returns the adapter's cursor placed on the stored row. The row is
				// deleted by its image id and magazine id, and then the list is queried again.
				Cursor cur = (Cursor) bmAdapter.getItem(BookmarkActivity.this.position);
				if (cur != null) {
					String magImageId = cur.getString(cur.getColumnIndex("MAG_IMG_ID"));
					String magId= cur.getString(cur.getColumnIndex("MAG_ID"));
					BookmarkDBUtil.getInstance(BookmarkActivity.this).deleteABookmark(
							magImageId ,magId);
					cur.close();
					cursor = BookmarkDBUtil.getInstance(BookmarkActivity.this).selectAllBookmark();
					bmAdapter.changeCursor(cursor);
				}
			}
		});
		// Returning false leaves the press unconsumed, so a click can follow on release;
		// onItemClick ignores it while the dialog is showing.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cursor != null) {
			cursor.close();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!deleteDialog.isShowing()) {
			tracer.trace("105");
			Cursor cur = (Cursor) bmAdapter.getItem(position);
			if (cur != null) {
				String magId = cur.getString(cur.getColumnIndex("MAG_ID"));
				int index = cur.getInt(cur.getColumnIndex("MAG_INDEX"));
				String magTitle = cur.getString(cur.getColumnIndex("MAG_TITLE"));
				// Only the first part returned by splitTitle is passed on as the book name.
				String[] title = bmAdapter.splitTitle(magTitle);
				YokaLog.d(TAG, "index =>" + index + " magId =>" + magId
						+ " magTitle=>" + title[0]);
				cur.close();
				Intent intent = new Intent(this, MagazineDetailActivity.class);
				intent.putExtra("magId", magId);
				intent.putExtra("index", index);
				intent.putExtra("magBookName", title[0]);
				intent.putExtra("firstEnter", true);
				// The traced position is one-based: index 0 sends "1".
				if (index == 0) {
					tracer.trace("90", magId ,
							(index + 1) + "");
				}
				startActivity(intent);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the first back event opens the exit prompt; repeats from a held key, and all other
		// keys, return false.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			handled = true;
			deleteDialog.DeleteDialogBuilder(context);
			deleteDialog.setContentText(getString(R.string.exit_dialog_title));
			deleteDialog.setOkText(getString(R.string.exit_dialog_confirm));
			deleteDialog.setCancelButtonText(getString(R.string.exit_dialog_cancel));
			deleteDialog.setOkButtonListener(new DeleteDialog.OkButtonListener() {
				@Override
				public void okOnClick() {
					// Confirming pops every activity held by the application's activity manager.
					exitAllActivities();
				}
			});
		}
		return handled;
	}

}
