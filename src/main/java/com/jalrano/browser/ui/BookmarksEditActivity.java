/*
 * Edits one bookmark passed in the intent extras, either a top-level BookMarks under "data_F" or a
 * folder entry BookMarksSecond under "data_S". onCreate calls getData, init and initData in that
 * order. init fills the title and folder visibility from whichever entry was set, and initData
 * builds one checkbox per folder, pre-checking the current folder of a second-level entry. On
 * commit a title is required, and the checked folder decides through BookMarksPresenter whether
 * the entry is renamed in place or moved; the activity then closes.
 */
package com.jalrano.browser.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrano.browser.R;
import com.jalrano.browser.database.bookmark.BookMarks;
import com.jalrano.browser.database.bookmark.BookMarksPresenter;
import com.jalrano.browser.database.bookmark.BookMarksSecond;
import com.jalrano.browser.view.FlowLayout;
import com.jalrano.browser.view.ScrollViewWithMaxHeight;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

import solid.ren.skinlibrary.base.SkinBaseActivity;

/**
 * 编辑修改标签的界面
 */

public class BookmarksEditActivity extends SkinBaseActivity implements View.OnClickListener {

    @BindView(R.id.fragment_setting_toolbar_out)
    ImageView mToolbarOut;
    @BindView(R.id.fragment_setting_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.fragment_setting_toolbar_commit)
    ImageView mToolbarCommit;
    @BindView(R.id.addtag)
    TextView mAddTagView;
    @BindView(R.id.bookmarks_title)
    MaterialEditText mTitleEdit;
    @BindView(R.id.category_container)
    FlowLayout mTypeContent;
    @BindView(R.id.category_scroll)
    ScrollViewWithMaxHeight mScrollView;

    /**
     * getData sets exactly one of these two fields; the other stays null.
     */
    private BookMarks bookMarks = null;
    private BookMarksSecond bookMarksSecond = null;
    /**
     * Checkboxes kept in the same order as allFolder, so index i in one matches index i in the
     * other.
     */
    final List<CheckBox> list = new ArrayList<>();
    private String mName = null;
    private List<BookMarks> allFolder = new ArrayList<>();
    private BookMarksPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks_edit);
        ButterKnife.bind(this);
        getData();
        init();
        initData();

    }

    private void getData() {
        // "data_F" wins if both extras are present; with neither, the activity throws at startup.
        if (this.getIntent().getExtras().getSerializable("data_F") != null){
            bookMarks = (BookMarks) this.getIntent().getExtras().getSerializable("data_F");
        }else if (this.getIntent().getExtras().getSerializable("data_S") != null){
            bookMarksSecond = (BookMarksSecond) this.getIntent().getExtras().getSerializable("data_S");
        }else {
            throw new NullPointerException("don't have the data");
        }
    }

    private void init(){
        mPresenter = new BookMarksPresenter();
        // Caps the folder area's height at 300, so a long folder list scrolls inside it.
        mScrollView.setMaxHeight(300);   //设置最大高度
        mToolbarTitle.setText("Modify");
        mToolbarCommit.setVisibility(View.VISIBLE);
        mToolbarCommit.setOnClickListener(this);
        mToolbarOut.setOnClickListener(this);
        if (bookMarks != null){
            mTitleEdit.setText(bookMarks.getTitle());
            // The folder choices and their label are shown only when getIsFile is true; for other
            // top-level entries, commit just renames.
            mTypeContent.setVisibility(bookMarks.getIsFile() ? View.VISIBLE : View.GONE);
            mAddTagView.setVisibility(bookMarks.getIsFile() ? View.VISIBLE : View.GONE);
        }else if (bookMarksSecond != null){
            // Title of the folder that currently holds this entry, used in initData to pre-check
            // its box.
            mName = mPresenter.getTheFolderTitle(bookMarksSecond.getFid());
            mTitleEdit.setText(bookMarksSecond.getTitle());
        }

    }

    private void initData(){
        // Clearing first keeps list and allFolder aligned if this method runs again.
        list.clear();
        allFolder.clear();
        mTypeContent.removeAllViews();
        allFolder = mPresenter.getAllFolder();
        // With no folders the label is hidden and the container stays empty.
        if (allFolder.size()  == 0){
            mAddTagView.setVisibility(View.GONE);
        }
        for (int i = 0 ;i < allFolder.size();i ++){
            final CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.custom_add_category_text_iten,null);
            checkBox.setText(allFolder.get(i).getTitle());
            // Only a second-level entry pre-checks a box, and the match is by folder title, not by
            // id.
            if (bookMarksSecond != null && !TextUtils.isEmpty(mName)){
                if (allFolder.get(i).getTitle().equals(mName)){
                    checkBox.setChecked(true);
                }
            }
            // The id is the box's index, which the listener uses to find itself in list.
            checkBox.setId(i);
            // Single choice: checking a box unchecks every other one. Unchecking leaves no box
            // selected, which commit treats as no folder.
            checkBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                //只能单选
                if (isChecked) {
                    for(int j = 0; j<list.size(); j++){
                        if(j!=checkBox.getId()){
                            list.get(j).setChecked(false);
                        }
                    }
                }
            });
            mTypeContent.addView(checkBox);
            list.add(checkBox);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_setting_toolbar_out:
                finish();
                break;
            case R.id.fragment_setting_toolbar_commit:
                // An empty title does nothing and keeps the activity open.
                if (!TextUtils.isEmpty(mTitleEdit.getText().toString())){
                    if (bookMarks != null){
                        if (!bookMarks.getIsFile()){
                            // Entries without getIsFile ignore the folder boxes, which init hides
                            // for them.
                            mPresenter.updateFNameAndUrl(bookMarks,mTitleEdit.getText().toString(),bookMarks.getUrl());
                        }else if (!TextUtils.isEmpty(getFloderName())){
                            // Moves the entry into the checked folder under the new title. It is
                            // removed from the first level, then inserted as a BookMarksSecond
                            // whose fid is that folder's id.
                            mPresenter.deleteFBookmarks(bookMarks);
                            BookMarksSecond bookMarksSecond = new BookMarksSecond();
                            bookMarksSecond.setTitle(mTitleEdit.getText().toString());
                            bookMarksSecond.setUrl(bookMarks.getUrl());
                            // The folder's id is looked up by its title, so folders are identified
                            // by name here.
                            bookMarksSecond.setFid(mPresenter.getTheFirstID(getFloderName()));
                            mPresenter.insertSBookmarks(bookMarksSecond);
                        }else {
                            mPresenter.updateFNameAndUrl(bookMarks,mTitleEdit.getText().toString(),bookMarks.getUrl());
                        }
                    }else if(bookMarksSecond != null){
                        if (!TextUtils.isEmpty(getFloderName())){
                            // Any checked box, including a pre-checked current folder, goes
                            // through changeTheStoS with the new title.
                            mPresenter.changeTheStoS(bookMarksSecond,getFloderName(),mTitleEdit.getText().toString());
                        }else {
                            mPresenter.updetaSBookmarks(bookMarksSecond,mTitleEdit.getText().toString(),bookMarksSecond.getUrl());
                        }
                    }
                    // Closes after any save that got past the empty-title check.
                    finish();
                }
                break;
        }
    }

    /**
     * Returns the title of the first checked folder, or null when none is checked; with the second
     * box checked it returns allFolder.get(1).getTitle().
     */
    private String getFloderName(){
        for (int i = 0 ;i < list.size() ;i ++){
            if (list.get(i).isChecked()){
                return allFolder.get(i).getTitle();
            }
        }
        return null;
    }




    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
