/*
 * An EditText that shows chosen friends as chips and treats other typed text as a search keyword.
 * addPeople removes the keyword and appends "@name(uid)" under an ImageSpan and a ClickableSpan,
 * followed by a space. mSelected and mSpanList grow together, so one index names a friend and its
 * chip. AtTextWatcher tracks the keyword and its end across edits and reports it through
 * onSearchPeople. It also turns a backspace over the space after a chip into deletePeople.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mobile.rmsdk.component.share.utils.Config;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView.FriendItemData;
import com.meltavex.mobile.rmsdk.core.utils.ViewUtils;

import java.util.ArrayList;

/*
 * AtEditBox是一个@好友的编辑控件。
 */
public class AtEditBox extends EditText {
	
	/**
	 * 最多@的好友的数量为10个
	 */
	protected static final int MAX_AT_COUNT = 10;
	
	/**
	 * 判断是否@过多的标志位
	 */
	private boolean reachMax = false;
	
	/**
	 * 已@的次数
	 */
	private int mAtCount = 0;
	
	/**
	 * 我的@好友列表
	 */
	private ArrayList<FriendItemData> mSelected;
	
	/**
	 * UNSPECIFIED with size 0 lets the chip container measure to its content's natural size.
	 */
	private static final int MESEASURE_SPEC = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	
	/**
	 *  添加过的@好友列表的ImageSpan类
	 */
	private ArrayList<ImageSpan> mSpanList;
	
	private AtTextWatcher mTextWatcher;
	
	public static class CustomMovementMethod extends ScrollingMovementMethod {
	    @Override
	    public boolean onTouchEvent(TextView widget, Spannable buffer,
	                                MotionEvent event) {
	    	
	    	final int action = event.getAction();
	    	// Both DOWN and UP run the hit test, but only UP fires onClick; the event always goes
	    	// on to super so scrolling still works.
	    	if (action == MotionEvent.ACTION_UP ||
	            action == MotionEvent.ACTION_DOWN) {
	            int x = (int) event.getX();
	            int y = (int) event.getY();

	            x -= widget.getTotalPaddingLeft();
	            y -= widget.getTotalPaddingTop();

	            x += widget.getScrollX();
	            y += widget.getScrollY();

	            Layout layout = widget.getLayout();
	            int line = layout.getLineForVertical(y);
	            int off = layout.getOffsetForHorizontal(line, x);

	            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

	            if (link.length != 0) {
	            	// getOffsetForHorizontal clamps to the line end, so without this width check a
	            	// tap in the blank area right of a line would hit its last chip.
	            	if(layout.getLineWidth(line) >= x){
	            		if(action == MotionEvent.ACTION_UP){
	            			link[0].onClick(widget);
	            		}
		            }
	            }
	    	}
	        return super.onTouchEvent(widget, buffer, event);
	    }
	}

	/**
	 * @Function: AtEditBox.AtEditBoxListener
	 * @Description: @按钮的点击监听
	 */
	public static interface AtEditBoxListener {
		
		/**
		 * 选择完成
		 * @param result  @好友的数组
		 */
		public void onSelectComplete(FriendItemData[] result);
		
		/**
		 * 删除了某个好友
		 * @param people  要删掉的好友
		 */
		public void onDeletePeople(FriendItemData people);
		
		public void onSearchPeople(String keyword);
	}
	
	/**
	 * 监听@按钮的点击
	 */
	private AtEditBoxListener mListener;
	
	/**
	 * nine patch 名字
	 */
	protected static NinePatchDrawable mNameBg;
	
	public AtEditBox(Context context) {
		super(context);
		init();
	}

	/**
	 * 控制对象的初始化
	 */
	private void init() {
		mSelected = new ArrayList<FriendItemData>();
		mSpanList = new ArrayList<ImageSpan>();
		mTextWatcher  = new AtTextWatcher();
		this.setMovementMethod(new CustomMovementMethod());
		this.addTextChangedListener(mTextWatcher);
		// 0xffffff has a zero alpha byte, so the selection highlight is fully transparent.
		this.setHighlightColor(0xffffff);
		this.setHint("搜索好友名字");
		setTextSize(14.0f);
		
		// The chip background is static, loaded once from assets and shared by all instances and
		// chips.
		if(mNameBg == null){
			mNameBg = ViewUtils.loadNinePatchDrawableFromAsset(
        			getContext(), "renren_social_plugin_share_list_name_bg");
		}
	}
	
	public void reInit(){
		this.mSelected.clear();
		this.mSpanList.clear();
		this.getEditableText().clear();
	}
	
	/**
	 * 更新@好友的个数
	 * @param count  要更新的数量
	 */
	public void updateAtCount(int count) {
		
	}
	
	@Override
	public boolean onTextContextMenuItem(int id) {
		// Returning true without calling super consumes every context-menu action, so cut, copy
		// and paste do nothing here.
		return true;
	}
	
	/**
	 * 获取@的字符串 
	 * @return 得到@好友后生成的字符串
	 */
	public String getAtText() {
		// Each friend adds "@name(uid) ", e.g. name Li and uid 5 give "@Li(5) ". The listener also
		// gets the selected friends as an array on every call.
		StringBuffer sb = new StringBuffer();
		if(mSelected != null) {
			for(FriendItemData data : mSelected){
				sb.append("@").append(data.name).append("(").append(data.uid).append(") ");
			}
		}
		if(mListener != null) {
			FriendItemData[] fids = new FriendItemData[mSelected.size()];
			mSelected.toArray(fids);
			mListener.onSelectComplete(fids);
		}
		return sb.toString();
	}
	
	public void setListener(AtEditBoxListener listener) {
		mListener = listener;
	}
	
	public boolean addPeople(final FriendItemData people){
		boolean addResult = false;
		LOG("==add p=="+people);
		if(reachMax){
			Toast.makeText(this.getContext(), "无法@更多好友", Toast.LENGTH_LONG).show();
		}else{
			// The typed keyword is removed first, so the chip takes the place of the search text
			// instead of following it.
			mTextWatcher.deleteInput();
			TextView tv = new TextView(this.getContext());
			tv.setText(" "+people.name+" ");
			tv.setTextSize(14);
			tv.setTextColor(0xff1969AA);
			// The cast applies to density before multiplying: density 1.5 gives 1 * 6 = 6 px, and
			// density 3.0 gives 18 px.
			int padding = (int)this.getResources().getDisplayMetrics().density * 6;
			tv.setBackgroundDrawable(mNameBg);
			// With a 6 px base: left 6, top 3, right 42, bottom 6.
			tv.setPadding(padding,padding >> 1,padding * 7 ,padding);
			ImageSpan span = new ImageSpan(this.getDrawable(tv));
			final String atContent = "@"+people.name+"("+people.uid+")";
			SpannableString spannableString = new SpannableString(atContent);
			ClickableSpan clickSpan = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					AtEditBox.this.deletePeople(people);
					if(mListener != null){
						mListener.onDeletePeople(people);
					}
				}
			};
			// Both spans cover the whole "@name(uid)" text, so the chip image replaces it on
			// screen while the raw text stays in the Editable.
			spannableString.setSpan(span, 0, atContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(clickSpan, 0, atContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mSelected.add(people);
			mSpanList.add(span);
			this.append(spannableString);
			this.append(" ");
			checkCount();
			addResult = true;
		}
		return addResult;
	}
	
	public void checkCount(){
		
	}
	
	public void deletePeople(FriendItemData people){
		LOG( "====delete=="+people.name );
		// Positions in mSelected match positions in mSpanList, so the same index removes the
		// friend and its chip.
		int i = mSelected.indexOf(people);
		mSelected.remove(i);
		ImageSpan s = mSpanList.get(i);
		mSpanList.remove(i);
		Editable e = this.getText();
		// The span range must be read before the spans are removed, because a removed span no
		// longer reports a start or end.
		final int start = e.getSpanStart(s);
		int end = e.getSpanEnd(s);
		ClickableSpan[] cs = e.getSpans(start, end, ClickableSpan.class);
		if(cs != null){
			for(ClickableSpan c : cs){
				e.removeSpan(c);
			}
		}
		e.removeSpan(s);
		// Also removes the single space addPeople appended after the chip, if it is still there.
		if (e.length() > end && e.charAt(end) == ' ') {
            end++;
        }
		this.getText().delete(start, end);
		checkCount();
	}
	
    /**
     * 把view绘制成BitmapDrawable
     *
     * @param view 要绘制的view
     * @return BitmapDrawable
     */
    private BitmapDrawable getDrawable(View view) {
        FrameLayout v = new FrameLayout(getContext());
        v.addView(view);
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        v.measure(MESEASURE_SPEC, MESEASURE_SPEC);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap localBitmap = v.getDrawingCache();
        BitmapDrawable localBitmapDrawable = new BitmapDrawable(
                getContext().getResources(), localBitmap);
        int w = localBitmapDrawable.getIntrinsicWidth();
        int h = localBitmapDrawable.getIntrinsicHeight();
        // ImageSpan sizes the chip from the drawable bounds, so they are set to the bitmap's
        // intrinsic size.
        localBitmapDrawable.setBounds(0, 0, w, h);
        return localBitmapDrawable;
    }

	class AtTextWatcher implements TextWatcher {
		
		private CharSequence mBeforeText;
		
		/**
		 * Index in mSpanList of a chip to delete in afterTextChanged, or -1 for none; reset before
		 * each change.
		 */
		private int mToDeleteIndex = -1;
		
		private StringBuffer mToSearchString = new StringBuffer();
		
		/**
		 * Text index of the keyword's last character, or -1 when none is tracked; e.g. keyword
		 * "ab" at indices 4 and 5 gives 5, so its first character is 5 - 2 + 1 = 4.
		 */
		private int mCursorIndex = -1;
		
		/**
		 * Set after the keyword restarts at a new spot, so the next insertion anchors mCursorIndex
		 * at its own start.
		 */
		private boolean mDeleted = false;
		
		public void deleteInput(){
			if(mToSearchString.length() > 0){
				// Removes the first occurrence of the keyword text. The deletion comes back
				// through onTextChanged, which empties the keyword state.
				int position = AtEditBox.this.getText().toString().indexOf(mToSearchString.toString());
				if(position >= 0){
					AtEditBox.this.getEditableText().delete(position, mToSearchString.length()+position);
				}
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			mBeforeText = s.toString();
			mToDeleteIndex = -1;
			LOG("===========beforeTextChanged======"+s+" start = "+start
					+"count "+count);
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// A one-character deletion of a space right after a chip marks that chip. deletePeople
			// edits the text, so it runs later in afterTextChanged.
			if(before == 1 && count == 0 
					&& mBeforeText.charAt(start) ==' '){
				Editable e = AtEditBox.this.getEditableText();
				if(start > 1){
					ImageSpan[] spans =  e.getSpans(start-1, start-1, ImageSpan.class);
					if(spans != null && spans.length == 1 && e.getSpanEnd(spans[0]) == start){
						mToDeleteIndex = AtEditBox.this.mSpanList.indexOf(spans[0]);
					}
				}
			}
			
			if(before > 0 && count == 0){
				LOG("*********"+mCursorIndex+ " "+mToSearchString.length() +" "+mToSearchString);
				int searchBodyStartIndex = mCursorIndex - mToSearchString.length() + 1;
				int beforeEnd = start + before;
				LOG("@@@@@@@@@@@@ delete start = "+start+" end "
						+ beforeEnd +" searchstart "+searchBodyStartIndex);
				
				// A deletion that ends at or before the keyword's first character only shifts the
				// keyword left.
				if(beforeEnd <= searchBodyStartIndex){
					mCursorIndex -= before;
				}else if(mToSearchString.length() == 0){
					mCursorIndex = -1;
					if(mListener != null){
						mListener.onSearchPeople(null);
					}
				}else if(beforeEnd <= mCursorIndex+1){
					mCursorIndex -= before;
					mToSearchString.delete(Math.max(beforeEnd - searchBodyStartIndex-before, 0), beforeEnd - searchBodyStartIndex);
					if(mListener != null){
						mListener.onSearchPeople(mToSearchString.toString());
					}
				}
				LOG("----delete---------"+mToSearchString);
			}
			
			if(before == 0 && count >= 1){
				CharSequence addContent = s.subSequence(start,start+count);
				LOG("=======add keywords====="+addContent+",mCursor"+mCursorIndex);
				// Chip text starts with '@' and the space after a chip is ' ', so appending a chip
				// neither starts nor extends the keyword.
				if(addContent.charAt(0) == ' ' || addContent.charAt(0) == '@'){
					return;
				}else{
					if(this.mToSearchString.length() == 0){
						LOG("=======CursorIndex = start====="+start+",");
						mCursorIndex = start;
					}else if(mDeleted){
						mCursorIndex = start;
						mDeleted = false;
					}else if(mCursorIndex == start - 1){
					}else{
						// An insertion anywhere else deletes the old keyword from the Editable,
						// which re-enters this watcher as a deletion. The new input then becomes
						// the whole keyword.
						if(mCursorIndex > start){
							mCursorIndex+=count;
						}
						LOG("=======restartt====="+start+",mCur "+mCursorIndex+" to search "+mToSearchString);
						AtEditBox.this.getEditableText().delete(
								mCursorIndex -mToSearchString.length()+1,
								mCursorIndex+1);
						mToSearchString.delete(0, mToSearchString.length());
						mDeleted = true;
						mToSearchString.append(addContent);
						if(mListener != null){
							mListener.onSearchPeople(mToSearchString.toString());
						}
						return;
					}
					mToSearchString.append(addContent);
					mCursorIndex = start+count-1;
					if(mListener != null){
						mListener.onSearchPeople(mToSearchString.toString());
					}
				}
			}
			
			LOG("=======onTextChanged=========="+s+" start = "+start
					+" before "+before+"count "+count+" mC"+mCursorIndex);
		}

		@Override
		public void afterTextChanged(Editable s) {
			LOG("==========after text changed=="+s.toString());
			// The friend is taken from mSelected by the index found in mSpanList, relying on both
			// lists sharing positions.
			if(mToDeleteIndex != -1){
				FriendItemData people = mSelected.get(mToDeleteIndex);
				AtEditBox.this.deletePeople(people);
				if(mListener != null){
					mListener.onDeletePeople(people);
				}
				mToDeleteIndex = -1;
			}
		}
	}
	private void LOG(String string){
		if(Config.DEBUG){
			Log.i("AtEditBox", string);
		}
	}
}
