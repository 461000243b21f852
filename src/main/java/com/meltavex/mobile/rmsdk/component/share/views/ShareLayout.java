/*
 * Builds a full-screen vertical share screen entirely in code, with no XML layout. From top to
 * bottom it has a title bar with cancel, title text and publish controls; a weighted middle area
 * with a five-line comment box, an @/character-count toolbar and a preview panel; and a bottom
 * "switch user" row. Callers attach their actions through the listener setters, fill the preview
 * with setContent, and read or validate the comment through getText, getAtCount and
 * checkBeforeLaunch. A TextWatcher keeps the counter in step with every edit, and all artwork is
 * loaded by asset name through ViewUtils.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.core.utils.ViewUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All child views are created in init() from the only constructor, so every public method here can
 * assume the fields below are non-null.
 */
public class ShareLayout extends LinearLayout {
    private Button mSwitchButton; // 切换用户按钮
    private Button mCloseButton; // 关闭按钮
    private TextView mTitleTextView; // 标题文字
    private Button mPubButton; // 完成按钮

    private EditText mEditText; // 编辑框

    private TextView mCountView; // 字数统计View

    private ImageButton mAtButton; // @ 按钮

    // 预览对象
    private LinearLayout mImageBorder; // 预览图片边框
    private ImageView mPreViewImage;
    private TextView mPreViewTitle; // 预览主题
    private TextView mPreViewContent;
    private LinearLayout mPreViewContentLayout;


    /**
     * Field initializers run after the super(context) call, so getResources() is already usable
     * here, and the value is ready before init() converts dp sizes with it.
     */
    private final float mDensity = getResources().getDisplayMetrics().density;

    /**
     * The one limit shared by the live counter (turns red above it) and checkBeforeLaunch (throws
     * above it); the counter text also shows it as the denominator.
     */
    private final int EDIT_TEXT_MAX_LENGTH = 240;

    public ShareLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Exposes the @ button so the caller can attach its own click handling, typically followed by
     * appendAtText.
     */
    public ImageButton getAtButton() {
        return mAtButton;
    }

    /**
     * 增加@文字
     */
    public void appendAtText(String atText) {
        mEditText.append(atText);
    }

    /**
     * Never returns null, because the EditText content is turned into a String even when empty, in
     * which case "" is returned.
     */
    public String getText() {
        return mEditText.getText().toString();
    }

    public void setOnPublishClickListener(View.OnClickListener listener) {
        mPubButton.setOnClickListener(listener);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        mCloseButton.setOnClickListener(listener);
    }

    /**
     * The "切换用户" text beside this button forwards its clicks here via performClick, so this one
     * listener serves both.
     */
    public void setSwitchClickListener(View.OnClickListener listenr) {
        mSwitchButton.setOnClickListener(listenr);
    }

    public void setDoneButtonText(String text) {
        mPubButton.setText(text);
    }

    /**
     * Replacing the text fires the TextWatcher, so the counter and its colour update at once; the
     * cursor is then moved to the end so further typing appends.
     */
    public void setEditText(String text) {
        mEditText.setText(text);
        int end = mEditText.getText().length();
        mEditText.setSelection(end);
    }

    /**
     * Signals an over-long comment by throwing IllegalArgumentException rather than returning
     * false, so callers must catch it. Example: 240 characters passes and returns true, 241
     * throws.
     */
    public boolean checkBeforeLaunch() {
        boolean ret = true;
        if (getText() != null && getText().length() > EDIT_TEXT_MAX_LENGTH) {
            throw new IllegalArgumentException("字数超过限制");
        }
        return ret;
    }

    /**
     * Counts how many times the pattern is found, each find() resuming after the previous match,
     * so the matches never overlap; an empty comment gives 0.
     */
    public int getAtCount() {
        int count = 0;
        Pattern pattern = Pattern.compile("@([^((?!\\().)*$]|[.])+\\([0-9]+\\)"); // 正则表达式匹配 @...(\d+)这种格式的字符串
        Matcher mathcer = pattern.matcher(getText());
        while (mathcer.find()) {
            count++;
        }
        return count;
    }

    /**
     * Reloads the loading bitmap from assets on every call. Only true shows it in the thumbnail;
     * false leaves whatever image is currently set.
     */
    public void setLoading(boolean loading) {
        // 加载预览图片
        Bitmap loadingImage = ViewUtils.loadBitmapFromAsset(getContext(), "renren_social_plugin_share_loading.png");
        if (loading) {
            mPreViewImage.setImageBitmap(loadingImage);
        }
    }

    /**
     * 填充预览内容
     *
     * @param image   图片内容
     * @param title   预览大标题
     * @param content 预览小内容
     */
    public void setContent(Bitmap image, String title, String content) {
        // 字体预览内容
        if (title == null)
            mPreViewTitle.setVisibility(View.GONE);
        else mPreViewTitle.setText(title);

        // 控制content和image的样式
        LinearLayout.LayoutParams imageLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts 10dp to pixels, truncating; at density 1.5 this is 15 px.
        int padding = (int) (mDensity * 10);

        // 上传图片的局部padding
        imageLP.leftMargin = padding;
        imageLP.rightMargin = padding;
        imageLP.topMargin = padding;
        imageLP.bottomMargin = padding;

        // Default used when there is no content text: the thumbnail is centred horizontally in the
        // row.
        mPreViewContentLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        // The image branch below is reached only when content is non-null; with content null, the
        // thumbnail keeps its existing size and scale settings.
        if (content == null) {
            mPreViewContent.setVisibility(View.GONE);
        } else {
            mPreViewContent.setText(content);
            // With text beside the thumbnail, the row is left-aligned so the image sits at the
            // start and the text follows it.
            mPreViewContentLayout.setGravity(Gravity.TOP | Gravity.LEFT);
            // 增加图片显示
            if (image != null) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int w = dm.widthPixels;
                // The thumbnail box is a square 40% of the screen width; a 1080 px wide screen
                // gives 432 x 432 px.
                int imageWidth = (int) (w * 0.4);
                int imageHeight = imageWidth;
                // 图片缩放样式,填充预览内容
                LinearLayout.LayoutParams imageViewLP = new LinearLayout.LayoutParams(
                        imageWidth, imageHeight);

                // No right margin, so the content text starts right after the border; the other
                // three sides keep the 10dp margin set above.
                imageLP.leftMargin = padding;
                imageLP.rightMargin = 0;
                imageLP.topMargin = padding;
                imageLP.bottomMargin = padding;
                // 图片框的 margin
                if (image.getWidth() > image.getHeight())
                    mPreViewImage.setScaleType(ScaleType.FIT_CENTER);
                else
                    mPreViewImage.setScaleType(ScaleType.CENTER);
                mPreViewImage.setLayoutParams(imageViewLP);
            }
        }
        // Applied on every call, so the border's margins always match the branch taken above.
        mImageBorder.setLayoutParams(imageLP);
        // 设置预览图片
        if (image == null)
            mPreViewImage.setVisibility(View.GONE);
        else
            mPreViewImage.setImageBitmap(image);
    }

    public void setName(String name) {
        mTitleTextView.setText(name);
    }

    /**
     * Builds the whole view tree once. Each child is configured first and attached in the last
     * lines, where the order of the three addView calls fixes the title, content and switch rows
     * from top to bottom.
     */
    private void init() {
        this.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        // 设置为整个view的布局为纵向
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(0xffe7e7e7);

        // Whole-pixel paddings derived from mDensity; at density 2 these are 20, 30, 10 and 24 px.
        final int padding10 = (int) (10 * mDensity); // 10dp
        final int padding15 = (int) (15 * mDensity); // 15dp
        final int padding5 = (int) (5 * mDensity); // 5dp
        final int padding12 = (int) (12 * mDensity);

        // 大标题,包括 取消 标题 上传 button
        LinearLayout titleView = new LinearLayout(getContext());
        LinearLayout.LayoutParams titleLayoutParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(titleLayoutParam);
        titleView.setOrientation(LinearLayout.HORIZONTAL);
        // Title bar artwork comes from a nine-patch asset, so it stretches to any width without
        // distorting its edges.
        NinePatchDrawable nd = ViewUtils.loadNinePatchDrawableFromAsset(
                getContext(), "renren_social_plugin_share_title_bg");
        titleView.setBackgroundDrawable(nd);
        titleView.setPadding(padding10, padding10, padding10, padding10);

        // 内容区域
        LinearLayout contentView = new LinearLayout(getContext());
        // Weight 1 makes the content area take all vertical space left after the title bar and the
        // switch row are measured.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT, 1.0f));
        contentView.setOrientation(VERTICAL);
        contentView.setPadding(padding10, padding10, padding10, padding5);

        // A separate StateListDrawable is loaded for each button (see buttonBg below) because a
        // drawable holds one state at a time; sharing one would make both buttons show the same
        // pressed look.
        StateListDrawable buttonStateBg = ViewUtils.loadNinePatchStateButton(
                getContext(), "renren_social_plugin_share_title_button");

        // 标题view的取消view
        mCloseButton = new Button(getContext());
        mCloseButton
                .setLayoutParams(new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        mCloseButton.setBackgroundDrawable(buttonStateBg);
        mCloseButton.setText("取消");
        mCloseButton.setTextSize(16.0f);
        mCloseButton.setTextColor(0xffffffff);
        mCloseButton.setPadding(padding15, padding5, padding15, padding5);// 文字padding

        // 标题栏处增添标题文字
        LinearLayout titleTextLayout = new LinearLayout(getContext());
        // Weight 1 lets the title text container fill the width left between the cancel and
        // publish buttons, which keeps the title centred between them.
        LinearLayout.LayoutParams titleTextLayoutLP = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT, 1.0f);
        titleLayoutParam.gravity = Gravity.CENTER;
        titleTextLayout.setLayoutParams(titleTextLayoutLP);
        mTitleTextView = new TextView(getContext());
        mTitleTextView.setText("");
        mTitleTextView.setTextColor(0xffffffff);
        mTitleTextView.setTextSize(20);
        // Keeps the title to a single line so a long name cannot make the title bar taller.
        mTitleTextView.setLines(1);
        titleTextLayout.addView(mTitleTextView);
        titleTextLayout.setGravity(Gravity.CENTER);

        // 标题view的完成按钮
        StateListDrawable buttonBg = ViewUtils.loadNinePatchStateButton(
                getContext(), "renren_social_plugin_share_title_button");
        mPubButton = new Button(getContext());
        mPubButton
                .setLayoutParams(new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

        mPubButton.setBackgroundDrawable(buttonBg);
        mPubButton.setText("上传");
        mPubButton.setTextSize(16.0f);
        mPubButton.setTextColor(0xffffffff);
        mPubButton.setPadding(padding15, padding5, padding15, padding5);// 文字padding

        // 添加标题带view
        titleView.addView(mCloseButton);
        titleView.addView(titleTextLayout);
        titleView.addView(mPubButton);

        // 编辑输入框
        mEditText = new EditText(getContext());
        mEditText
                .setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        // 设置lines
        final int EDIT_TEXT_LINES = 5;
        // The box always shows five lines of height, whether it is empty or full.
        mEditText.setLines(EDIT_TEXT_LINES);
        mEditText.setGravity(Gravity.TOP | Gravity.LEFT);
        mEditText.setHint("添加评论（可选）");
        // This runs before the watcher is attached, so it does not reach the watcher, which refers
        // to mCountView before that view has been created further down.
        mEditText.setText("");
        final NinePatchDrawable editViewBg = ViewUtils.loadNinePatchDrawableFromAsset(
                getContext(), "renren_social_plugin_share_edittext_bg");
        mEditText.setBackgroundDrawable(editViewBg);
        mEditText.setPadding(padding10, padding10, padding10, padding10);
        // 设置字数监听器
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Counts characters in the whole current text; for example 245 characters shows
                // "245/240" in red, and 240 shows "240/240" in grey.
                int length = s.length();
                if (length > EDIT_TEXT_MAX_LENGTH)
                    mCountView.setTextColor(0xffff0000);
                else
                    mCountView.setTextColor(0xff666666);
                mCountView.setText(length + "/" + EDIT_TEXT_MAX_LENGTH);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // 编辑框工具栏,以下为其中的元素
        // @按钮
        // 切割线
        LinearLayout separateBar = new LinearLayout(getContext());
        separateBar
                .setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        separateBar.setOrientation(LinearLayout.HORIZONTAL);
        NinePatchDrawable atBg = ViewUtils
                .loadNinePatchDrawableFromAsset(getContext(),
                        "renren_social_plugin_share_at_line_bg");
        separateBar.setBackgroundDrawable(atBg);
        separateBar.setPadding(padding10, padding5, padding10, padding5);

        // @按钮
        mAtButton = new ImageButton(getContext());
        mAtButton.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        StateListDrawable atButtonBg = ViewUtils.loadNinePatchStateButton(getContext(), "renren_social_plugin_share_at_button");
        Bitmap atIcon = ViewUtils.loadBitmapFromAsset(getContext(), "renren_social_plugin_share_at");
        mAtButton.setBackgroundDrawable(atButtonBg);
        mAtButton.setImageBitmap(atIcon);
        // Vertical padding is half of 5dp; at density 1.5, padding5 is 7 px and the shift gives 3
        // px.
        mAtButton.setPadding(padding12, (padding5 >> 1), padding12,
                (padding5 >> 1));

        // 填充竖线, 借助此view占据linearLayout的所有空间,实现左中右三个元素的左端,中间,右端排布需求
        View space = new View(getContext());
        // Weight 1 with full width makes this 1 px spacer absorb all free space, pushing the @
        // button to the left end and the counter to the right end.
        LinearLayout.LayoutParams splitViewLP = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT, 1, 1.0f);
        space.setLayoutParams(splitViewLP);

        // 字数统计view
        mCountView = new TextView(getContext());
        LinearLayout.LayoutParams countViewLP = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        countViewLP.gravity = Gravity.RIGHT | Gravity.CENTER;
        mCountView.setLayoutParams(countViewLP);
        // Starts the counter at zero, since the listener only updates it on later edits.
        mCountView.setText("0/" + EDIT_TEXT_MAX_LENGTH);
        mCountView.setTextColor(0xff666666);
        mCountView.setTextSize(16.0f);
        mCountView.setPadding(padding10, 0, 0, 0);

        separateBar.addView(mAtButton);
        separateBar.addView(space);
        separateBar.addView(mCountView);

        // 添加预览内容
        LinearLayout preViewLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams preViewLayoutLP = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT, 1.0f);
        preViewLayout.setLayoutParams(preViewLayoutLP);
        preViewLayout.setBackgroundColor(0xffffffff);
        NinePatchDrawable previewBg = ViewUtils
                .loadNinePatchDrawableFromAsset(getContext(),
                        "renren_social_plugin_share_preview_bg");
        preViewLayout.setBackgroundDrawable(previewBg);
        preViewLayout.setOrientation(LinearLayout.VERTICAL);

        mPreViewContentLayout = new LinearLayout(getContext());
        // Weight 1 lets the thumbnail-and-text row fill the preview panel below the preview title.
        mPreViewContentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
        // 预览的水平分栏
        mPreViewContentLayout.setOrientation(LinearLayout.HORIZONTAL);

        //显示图片边框
        mImageBorder = new LinearLayout(getContext());
        mImageBorder.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The custom shape paints the frame behind the thumbnail, and the 5dp padding below keeps
        // the image inside that frame.
        ShapeDrawable imageBorderShape = new ShapeDrawable(new BorderShape());
        mImageBorder.setBackgroundDrawable(imageBorderShape);
        mImageBorder.setPadding(padding5, padding5, padding5, padding5);

        // 缩略图
        mPreViewImage = new ImageView(getContext());
        mImageBorder.addView(mPreViewImage);

        // 预览大标题
        mPreViewTitle = new TextView(getContext());
        mPreViewTitle
                .setLayoutParams(new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        mPreViewTitle.setTextSize(22);
        mPreViewTitle.setTextColor(0xff42759e);
        mPreViewTitle.setPadding(padding10, padding10, padding10, 0);

        // 预览小内容
        mPreViewContent = new TextView(getContext());
        mPreViewContent
                .setLayoutParams(new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        mPreViewContent.setTextSize(16);
        mPreViewContent.setTextColor(0xff7F7F7F);

        mPreViewContent.setPadding(padding10, padding10, padding10, padding10);

        // 缩略图右侧
        // 大标题
        // 小内容
        mPreViewContentLayout.addView(mImageBorder);
        mPreViewContentLayout.addView(mPreViewContent);

        // 预览大标题
        preViewLayout.addView(mPreViewTitle);

        // 水平view,包括缩略图和小内容
        // 预览水平view
        preViewLayout.addView(mPreViewContentLayout);

        // 添加切换用户button
        LinearLayout switchLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams switchLayoutLP = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        switchLayout.setLayoutParams(switchLayoutLP);
        // The bottom padding is doubled by the left shift; at density 2 it is 40 px against 20 px
        // on the other sides.
        switchLayout.setPadding(padding10, padding10, padding10, padding10 << 1);
        switchLayout.setOrientation(HORIZONTAL);
        switchLayout.setGravity(Gravity.CENTER_VERTICAL);

        // 填充竖线, 借助此view占据linearLayout的所有空间,实现左中右三个元素的左端,中间,右端排布需求
        View leftSpace = new View(getContext());
        // Same spacer technique as the toolbar: it pushes the switch icon and its label to the
        // right end of the row.
        LinearLayout.LayoutParams leftSpaceLP = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT, 1, 1.0f);
        leftSpace.setLayoutParams(leftSpaceLP);

        mSwitchButton = new Button(getContext());
        mSwitchButton.setGravity(Gravity.CENTER_VERTICAL);
        // A fixed 19 x 18 dp icon size, converted with the same density, rather than wrap_content.
        mSwitchButton.setLayoutParams(new LinearLayout.LayoutParams((int) (mDensity * 19), (int) (mDensity * 18)));
        StateListDrawable changeUserBgDrawable = ViewUtils.loadStateButton(getContext(),
                "renren_social_plugin_share_switch_button");
        mSwitchButton.setBackgroundDrawable(changeUserBgDrawable);
        mSwitchButton.setPadding(0, (int) (1 * mDensity), padding5, 0);

        TextView switchText = new TextView(getContext());
        switchText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        switchText.setGravity(Gravity.CENTER_VERTICAL);
        switchText.setTextColor(0xff8c8c8c);
        switchText.setTextSize(16);
        switchText.setText("切换用户");
        // Makes the label an extra tap target by replaying a click on mSwitchButton, so whatever
        // setSwitchClickListener installed runs in both cases.
        switchText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwitchButton.performClick();
            }
        });

        switchLayout.addView(leftSpace);
        switchLayout.addView(mSwitchButton);
        switchLayout.addView(switchText);

        contentView.addView(mEditText);
        contentView.addView(separateBar);
        contentView.addView(preViewLayout);

        this.addView(titleView);
        this.addView(contentView);
        this.addView(switchLayout);
    }

    /**
     * Paints the background of the thumbnail frame; its size comes from the ShapeDrawable bounds,
     * which follow the border view's size.
     */
    private static class BorderShape extends Shape {
        private int borderColor = 0xffd5d5d5;
        private int borderWidth = 1;

        @Override
        public void draw(Canvas canvas, Paint paint) {
            float w = getWidth();
            float h = getHeight();

            // The white fill is drawn first, then the outline over it in a second pass that reuses
            // the same Paint after switching its style.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xffffffff);
            canvas.drawRect(0, 0, w, h, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            // The 1 px stroke width is given in raw pixels and is not scaled by density.
            paint.setStrokeWidth(borderWidth);
            canvas.drawRect(0, 0, w, h, paint);
        }

    }

}
