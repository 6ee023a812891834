/*
 * Bottom-anchored, full-width dialog for editing one bookmark: renaming it, moving it into a
 * folder picked from a row of checkboxes, creating a new folder, and optionally sending it to the
 * home navigation grid. showTheView stores the bookmark and calls show, which refreshes the
 * home-entry checkbox and rebuilds the folder checkboxes through initData from
 * BookMarksPresenter.getAllFolder. The plus icon at the end of that row switches the button bar
 * into a text-entry mode, where the add button inserts a folder and cancel returns to confirm
 * mode. Confirm either moves the bookmark under the checked folder as a second-level record or
 * renames it in place, then dismisses and clears the stored bookmark.
 */
package com.jalrano.browser.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrano.browser.R;
import com.jalrano.browser.database.bookmark.BookMarks;
import com.jalrano.browser.database.bookmark.BookMarksPresenter;
import com.jalrano.browser.database.bookmark.BookMarksSecond;
import com.jalrano.browser.database.bookmark.HomeBookMarks;
import com.jalrano.browser.database.bookmark.HomeBookmarksPresenter;
import com.jalrano.browser.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCategroyDialog extends Dialog  implements View.OnClickListener{
    private Context mContext;
    /**
     * Checkboxes in the same order as allFolder, so list index i, checkbox id i and allFolder
     * index i all name the same folder; getFloderName and the single-selection listener both rely
     * on this.
     */
    final List<CheckBox> list = new ArrayList<>();
    private TextView mBtnAdd,mBtnCancel,mBtnConfim;
    private EditText mTitleEdit;
    private EditText text;
    private FlowLayout mContentFrame;
    private ScrollViewWithMaxHeight mScrollView;
    private FrameLayout mBarFrame;
    private CheckBox mAddHomeCheck;
    private BookMarksPresenter mPresenter;
    private HomeBookmarksPresenter mHPresenter;
    private List<BookMarks> allFolder = new ArrayList<>();
    /**
     * Bookmark being edited, set by showTheView and cleared by hideTheView; the confirm branch
     * dereferences it, so the dialog has to be opened through showTheView rather than plain show.
     */
    private BookMarks mBookMarks;
    /**
     * Each constructor keeps the context and creates its own pair of presenters; the context must
     * be an Activity, because initView casts it to read the display width.
     */
    public AddCategroyDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        mPresenter = new BookMarksPresenter();
        mHPresenter = new HomeBookmarksPresenter();
    }

    public AddCategroyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context,themeResId);
        this.mContext = context;
        mPresenter = new BookMarksPresenter();
        mHPresenter = new HomeBookmarksPresenter();
    }

    public AddCategroyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        mPresenter = new BookMarksPresenter();
        mHPresenter = new HomeBookmarksPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to provide every id that initView looks up, or the later
        // setOnClickListener calls hit null views.
        setContentView(R.layout.category_dialog);
        initView();
        initListern();
        // initData must follow initView because it fills mContentFrame, which initView looks up.
        initData();
    }

    /**
     * Rebuilds the folder row from scratch; clearing list and the container first keeps repeated
     * calls (onCreate, every show, and after a folder is added) from stacking duplicate
     * checkboxes.
     */
    private void initData(){
        list.clear();
        allFolder.clear();
        mContentFrame.removeAllViews();

        allFolder = mPresenter.getAllFolder();
        for (int i = 0; i < allFolder.size(); i++) {
            final CheckBox view = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.custom_add_category_text_iten,null);
            view.setText(allFolder.get(i).getTitle());
            // Using the index as view id lets the listener skip itself: with folders at ids 0, 1
            // and 2, checking id 1 unchecks 0 and 2, so at most one folder stays checked.
            // Unchecking fires the listener with false, which does nothing, so there is no
            // cascade.
            view.setId(i);
            view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        for (int i = 0; i < list.size(); i++) {
                            if (i == (view.getId())){
                                continue;
                            }else {
                                list.get(i).setChecked(false);
                            }
                        }
                    }
                }
            });
            mContentFrame.addView(view);
            list.add(view);
        }
        // The plus icon is added after every checkbox, so it always sits at the end of the flow,
        // and tapping it opens the entry bar.
        ImageView addBtn = new ImageView(mContext);
        // Height is 32dp converted to pixels, while the margins and padding below are raw pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Utils.dpToPx(32));
        params.setMargins(5,5,5,5);
        addBtn.setLayoutParams(params);
        addBtn.setPadding(5,5,5,5);
        addBtn.setBackgroundResource(R.drawable.custom_add_category_text_back_normal);
        addBtn.setScaleType(ImageView.ScaleType.CENTER);
        addBtn.setImageResource(R.drawable.ic_flowlayout_add_btn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTheContentBar();
            }
        });
        mContentFrame.addView(addBtn);
    }

    private void initListern() {
        mBtnConfim.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    private void initView(){
        mTitleEdit =  findViewById(R.id.category_edit_title_editview);

        mContentFrame = findViewById(R.id.category_container);
        mScrollView = findViewById(R.id.category_scroll);
        mBarFrame = findViewById(R.id.edit_btn_container);

        mBtnAdd = findViewById(R.id.add_btn);
        mBtnCancel = findViewById(R.id.cancel_btn);
        mBtnConfim = findViewById(R.id.confim_btn);
        mAddHomeCheck = findViewById(R.id.category_add_home_check_btn);

        // Touching outside the dialog cancels it, which skips confirm and leaves the bookmark
        // unchanged.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is the full display width; combined with the bottom-left gravity, the dialog spans
        // the screen as a bottom sheet.
        wl.width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();

        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);

        mScrollView.setMaxHeight(300);

        // This entry field is built in code and attached nowhere yet; showTheContentBar places it
        // in mBarFrame and hideTheContentBar removes it again.
        text = new EditText(mContext);
        text.setTextSize(15);
        text.setSingleLine(true);
        text.setMaxLines(1);
        text.setBackground(null);
        text.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        text.setLayoutParams(params);
        text.hasFocus();
    }

    @Override
    public void show() {
        // super.show comes first, because the first show runs onCreate, which finds mAddHomeCheck
        // and mContentFrame before they are used below.
        super.show();

        // With 11 or more home entries the checkbox shows the "no" text and stops taking taps;
        // with 10 it remains usable.
        if (mHPresenter.getAllHomeBook().size()>=11){
            mAddHomeCheck.setText(R.string.add_home_navigation_no);
            mAddHomeCheck.setClickable(false);
        }else {
            mAddHomeCheck.setText(R.string.add_home_navigation);
            mAddHomeCheck.setClickable(true);
        }

        // Reset on every show so a previous choice is not carried over to the next bookmark.
        mAddHomeCheck.setChecked(false);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_btn:
                // An empty entry is ignored and the bar stays open; otherwise the folder is
                // stored, the row is rebuilt so it appears, and the bar returns to confirm mode.
                if (!TextUtils.isEmpty(text.getText().toString())){
                    BookMarks fb = new BookMarks();
                    fb.setTitle(text.getText().toString());
                    // isFile false marks a folder; AddHomeBookmarksDialog expands such entries
                    // into their second-level bookmarks.
                    fb.setIsFile(false);
                    mPresenter.insertFBookmarks(fb);
                    initData();
                    hideTheContentBar();
                }
                break;

            case R.id.cancel_btn:
                // A visible add button means entry mode, so cancel leaves that mode first and
                // closes the dialog only on the next press.
                if (mBtnAdd.getVisibility() == View.VISIBLE){
                    hideTheContentBar();
                }else {
                    hideTheView();
                }
                break;

            case R.id.confim_btn:
                if (mAddHomeCheck.isChecked()){
                    HomeBookMarks hb = new HomeBookMarks();
                    hb.setIsDelete(false);
                    hb.setIsAdd(false);
                    // The new entry goes after the existing ones: with 4 home entries it gets
                    // position 5. It is posted sticky, so a subscriber that registers later still
                    // receives it.
                    hb.setPosition(mHPresenter.getAllHomeBook().size()+1);
                    hb.setBitmap(null);
                    hb.setContentUrl(mBookMarks.getUrl());
                    hb.setTitle(mBookMarks.getTitle());
                    EventBus.getDefault().postSticky(hb);
                }

                // A checked folder moves the bookmark: the first-level record is deleted and a
                // second-level one is inserted under the folder id looked up by title, keeping the
                // bookmark's stored title and URL rather than the edited text.
                if (!TextUtils.isEmpty(getFloderName())){
                    mPresenter.deleteFBookmarks(mBookMarks);
                    BookMarksSecond sb = new BookMarksSecond();
                    sb.setTitle(mBookMarks.getTitle());
                    sb.setUrl(mBookMarks.getUrl());
                    sb.setFid(mPresenter.getTheFirstID(getFloderName()));
                    mPresenter.insertSBookmarks(sb);
                }else {
                    // With no folder checked, the bookmark stays where it is and only its title
                    // changes to the edited text; the URL is kept.
                    mPresenter.updateFNameAndUrl(mBookMarks,mTitleEdit.getText().toString(),mBookMarks.getUrl());
                }
                hideTheView();
                break;
        }
    }

    /*显示输入标题的EditText*/
    private void showTheContentBar(){
        // Swaps the confirm button for the add button and moves the entry field into the bar.
        mBtnAdd.setVisibility(View.VISIBLE);
        mBtnConfim.setVisibility(View.GONE);
        text.hasFocus();
        text.requestFocus();
        // Clearing the bar first means the entry field is detached before it is added again, so
        // repeated taps on the plus icon do not try to give it a second parent.
        mBarFrame.removeAllViews();
        mBarFrame.setBackgroundResource(R.drawable.custom_category_edit_bar_background);
        mBarFrame.addView(text);
    }

    private void hideTheContentBar(){
        mBtnAdd.setVisibility(View.GONE);
        // Clearing the text makes the next entry start empty.
        text.setText("");
        text.clearFocus();
        mBtnConfim.setVisibility(View.VISIBLE);
        mBarFrame.setBackground(null);
        mBarFrame.removeAllViews();
    }

    /**
     * Returns the title of the first checked checkbox, found through the matching allFolder index,
     * or null when none is checked; TextUtils.isEmpty treats that null as empty.
     */
    private String getFloderName(){
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                return allFolder.get(i).getTitle();
            }
        }
        return null;
    }

    /**
     * A null bookmark is ignored. show() runs before the title is set, because the first show()
     * runs onCreate, which finds mTitleEdit; a bookmark with an empty title is shown too.
     */
    public void showTheView(BookMarks bookMarks){
        if (bookMarks!= null){
            mBookMarks = bookMarks;
            show();
            mTitleEdit.setText(bookMarks.getTitle());
        }
    }
    /**
     * After this, mBookMarks stays null until the next showTheView.
     */
    public void hideTheView(){
        dismiss();
        mBookMarks = null;
    }
}
