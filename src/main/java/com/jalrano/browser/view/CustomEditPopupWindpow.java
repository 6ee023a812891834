/*
 * Shows a small floating menu with open-in-background, edit and delete actions for one bookmark or
 * history entry picked from a list. The caller first passes the entry to setData, which stores it
 * and decides which buttons are visible, then calls showEditWindow to place the window next to the
 * pressed row. A button press reads the stored entry and routes it by its runtime type to the
 * bookmark or history presenter, to the hosting UIController or to the edit screen, then closes
 * the window. The context must be an activity that implements UIController.
 */
package com.jalrano.browser.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jalrano.browser.R;
import com.jalrano.browser.controller.UIController;
import com.jalrano.browser.database.bookmark.BookMarks;
import com.jalrano.browser.database.bookmark.BookMarksPresenter;
import com.jalrano.browser.database.bookmark.BookMarksSecond;
import com.jalrano.browser.database.history.HistoryItem;
import com.jalrano.browser.database.history.HistoryPresenter;
import com.jalrano.browser.ui.BookmarksEditActivity;
import com.jalrano.browser.utils.AppScreenMgr;

public class CustomEditPopupWindpow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    /**
     * Holds the entry last passed to setData: a BookMarks, BookMarksSecond or HistoryItem, or null
     * before the first call. It is kept after the window is dismissed.
     */
    private Object mData;

    private UIController mController;

    private Button mOpen;
    private Button mEdit;
    private Button mDelete;

    private BookMarksPresenter mBookMarksPresenter;
    private HistoryPresenter mHistoryPresenter;

    public CustomEditPopupWindpow(Context context) {
        this(context, null);
    }

    public CustomEditPopupWindpow(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public CustomEditPopupWindpow(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        mContext = context;
        // Throws ClassCastException here if the context does not implement UIController.
        mController = (UIController) mContext;
        mBookMarksPresenter = new BookMarksPresenter();
        mHistoryPresenter = new HistoryPresenter();
        initWindow();
        // initView must run before initListen, because the listeners are attached to the buttons
        // that initView looks up.
        initView();
        initListen();
    }

    private void initListen() {
        mOpen.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mEdit.setOnClickListener(this);
    }

    private void initWindow() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView() {
        // Inflated without a parent, so the window's size comes from the WRAP_CONTENT values set
        // in initWindow.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.custom_bookmark_history_edit_layout, null);
        mOpen = (Button)contentView.findViewById(R.id.custom_edit_background_open);
        mEdit = (Button)contentView.findViewById(R.id.custom_edit_edit);
        mDelete = (Button)contentView.findViewById(R.id.custom_edit_delete);
        setContentView(contentView);
    }

    public void setEditVisibility(boolean isVisibility) {
        // GONE rather than INVISIBLE, so the remaining buttons close up the space and the measured
        // height in calculatePopWindowPos shrinks.
        mEdit.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }
    public void setBOpenVisibility(boolean isVisibility) {
        mOpen.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(View view) {
        // Each case acts only when setData has stored an entry. The window is dismissed afterwards
        // in every case, even when nothing was done.
        switch (view.getId()) {
            case R.id.custom_edit_background_open:
                if (mData != null) {
                    String url = null;
                    // setData accepts only three types, so an entry that is neither bookmark type
                    // is a HistoryItem here and the cast holds.
                    if (mData instanceof BookMarks) {
                        url = ((BookMarks)mData).getUrl();
                    } else if (mData instanceof BookMarksSecond) {
                        url = ((BookMarksSecond)mData).getUrl();
                    } else {
                        url = ((HistoryItem)mData).getMUrl();
                    }
                    mController.openOnBackground(url);
                    ToastWindow.getInstance(view.getContext()).showMessage(view.getResources().getString(R.string.custom_edit_background_open_seccess));
                }
                break;
            case R.id.custom_edit_delete:
                if (null != mData) {
                    // BookMarks and BookMarksSecond go to separate presenter delete calls. The
                    // adapter refresh below runs after any of the three branches so the list drops
                    // the removed row.
                    if (mData instanceof BookMarks) {
                        mBookMarksPresenter.deleteFBookmarks((BookMarks)mData);
                    } else if (mData instanceof BookMarksSecond) {
                        mBookMarksPresenter.deleteSBookmarks((BookMarksSecond)mData);
                    } else if (mData instanceof HistoryItem) {
                        mHistoryPresenter.deleteHistory((HistoryItem)mData);
                    }
                    mController.updateAdapter();
                }
                break;
            case R.id.custom_edit_edit:
                if (null != mData) {
                    Intent intent = new Intent(mContext, BookmarksEditActivity.class);
                    // The edit screen tells the two bookmark types apart by the extra's key:
                    // "data_F" carries a BookMarks and "data_S" a BookMarksSecond. A HistoryItem
                    // adds no extra, and setData hides the edit button for it.
                    Bundle bundle = new Bundle();
                    if (mData instanceof BookMarks) {
                        bundle.putSerializable("data_F", (BookMarks)mData);
                    } else if (mData instanceof BookMarksSecond) {
                        bundle.putSerializable("data_S", (BookMarksSecond)mData);
                    }
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
        }
        dismiss();
    }

    /**
     * Accepts only the three entry types and throws IllegalArgumentException for anything else,
     * including null, leaving the previous entry in place. The open button is shown for a
     * BookMarks only when getIsFile() is true, and always for the other two types. Edit is shown
     * for both bookmark types and hidden for history. Delete's visibility is never changed.
     */
    synchronized public void setData(Object data) {
        if (data instanceof BookMarks) {
            mData = data;
            setBOpenVisibility(((BookMarks)mData).getIsFile());
            setEditVisibility(true);
        } else if (data instanceof BookMarksSecond) {
            mData = data;
            setBOpenVisibility(true);
            setEditVisibility(true);
        } else if (data instanceof HistoryItem) {
            mData = data;
            setEditVisibility(false);
            setBOpenVisibility(true);
        } else {
            throw new IllegalArgumentException("don't has the content");
        }
    }

    /**
     * Call after setData, so hidden buttons are already GONE when the content is measured for
     * placement.
     */
    public void showEditWindow(View anchorView) {
        int[] location = calculatePopWindowPos(anchorView);
        // With TOP|START gravity, the offsets are screen coordinates of the window's top-left
        // corner.
        showAtLocation(anchorView, Gravity.TOP | Gravity.START, location[0], location[1]);
    }

    /**
     * Returns {x, y}. measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural
     * size before it is on screen. Example: screen height 1920, anchor top 1700, anchor height
     * 100, window height 300 gives 1920 - 1700 - 200 = 20, which is under 300, so y = 1700 - 300 =
     * 1400, above the row. With the anchor top at 400, 1920 - 400 - 200 = 1320 leaves room, so y =
     * 400 + 100 = 500, just below it.
     */
    private int[] calculatePopWindowPos(View anchorView) {
        int[] windowPos = new int[2];
        int[] anchorLoc = new int[2];

        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int screenHeight = AppScreenMgr.getScreenHeight(anchorView.getContext());
        final int screenWidth = AppScreenMgr.getScreenWidth(anchorView.getContext());

        getContentView().measure(0, 0);
        int windowHeight = getContentView().getMeasuredHeight();
        int windowWidth = getContentView().getMeasuredWidth();

        // Show above the anchor when there is not enough room below it
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - 2 * anchorHeight < windowHeight);

        if (isNeedShowUp) {
            // x is half the window's own width in both branches and does not follow the anchor's
            // horizontal position.
            windowPos[0] = windowWidth / 2;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = windowWidth / 2;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }

        return windowPos;
    }

}
