/*
 * Centered dialog, as wide as the display and half as tall, that lists bookmarks as HomeItem rows
 * for adding to the home page. On creation it builds the list on the io scheduler: first-level
 * bookmarks whose isFile flag is true are added directly, and every other first-level entry is
 * treated as a folder and replaced by its second-level bookmarks. The finished list is delivered
 * on the main thread into AddHomeBookAdapter, and EmptyRecyclerView shows the empty view while
 * there are no items. The subscription is cancelled when the dialog is dismissed.
 */
package com.jalrano.browser.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.anthonycr.bonsai.Schedulers;
import com.anthonycr.bonsai.Stream;
import com.anthonycr.bonsai.StreamAction;
import com.anthonycr.bonsai.StreamOnSubscribe;
import com.anthonycr.bonsai.StreamSubscriber;
import com.anthonycr.bonsai.Subscription;
import com.jalrano.browser.R;
import com.jalrano.browser.adapter.AddHomeBookAdapter;
import com.jalrano.browser.database.bookmark.BookMarks;
import com.jalrano.browser.database.bookmark.BookMarksPresenter;
import com.jalrano.browser.database.bookmark.BookMarksSecond;
import com.jalrano.browser.item.HomeItem;

import java.util.ArrayList;
import java.util.List;

public class AddHomeBookmarksDialog extends Dialog  {
    private Context mContext;
    private EmptyRecyclerView mRecyclerView;
    private AddHomeBookAdapter mAdapter;
    private RelativeLayout emptyView;
    private BookMarksPresenter mBookMarksPresenter;

    /**
     * Buffer filled by getHomeItem; it is cleared at the start of each subscription and passed
     * whole to the subscriber.
     */
    private List<HomeItem> list = new ArrayList<>();
    private Subscription subscription;

    /**
     * The style argument is not used; the dialog always takes R.style.AddHomeHomeBookmarksDialog.
     */
    public AddHomeBookmarksDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context,R.style.AddHomeHomeBookmarksDialog);
        this.mContext = context;
    }

    public AddHomeBookmarksDialog(@NonNull Context context) {
        this(context, R.style.AddHomeHomeBookmarksDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_add_home_bookmarks);

        initWindow();

        mRecyclerView = findViewById(R.id.act_add_home_recycler_view);
        emptyView = findViewById(R.id.id_empty_view);

        mBookMarksPresenter = new BookMarksPresenter();
        mAdapter = new AddHomeBookAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setEmptyView(emptyView);
        mAdapter.addItems(null);
        mRecyclerView.setAdapter(mAdapter);

        // Presenter reads in getHomeItem run on the io scheduler and adapter updates run on main;
        // the subscription is kept so dismiss can cancel a load that is still running.
        subscription = getHomeItem().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.main()).subscribe(new StreamOnSubscribe<List<HomeItem>>() {
            @Override
            public void onNext(@Nullable List<HomeItem> items) {
                mAdapter.clearItems();
                mAdapter.addItems(items);
                mAdapter.notifyDataSetChanged();
                list.clear();
            }
        });
    }


    /**
     * On a 1080x1920 display the window is 1080x960; the cast requires an Activity context.
     */
    private void initWindow() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() ;
        wl.height = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight() / 2;

        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);


    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unsubscribes only while the load is still active, so dismissing after it has completed
        // does nothing extra.
        if (subscription!= null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    /**
     * Flattens one level of folders in presenter order: first-level entries [A (file), F (folder
     * holding B and C)] yield [A, B, C].
     */
    private Stream<List<HomeItem>> getHomeItem(){
        return  Stream.create(new StreamAction<List<HomeItem>>() {
            @Override
            public void onSubscribe(@NonNull StreamSubscriber<List<HomeItem>> subscriber) {
                list.clear();
                List<BookMarks> bookMarksList = mBookMarksPresenter.getAllFirstBookmarks();
                for (BookMarks b:bookMarksList){
                    if (b.getIsFile()){
                        list.add(new HomeItem(b.getTitle(),b.getUrl()));
                    }else {
                        List<BookMarksSecond> bookMarksSeconds = mBookMarksPresenter.getAllSecondBookmarks(b.getId());
                        for (BookMarksSecond bs : bookMarksSeconds){
                            list.add(new HomeItem(bs.getTitle(),bs.getUrl()));
                        }
                    }
                }
                // Emits the whole list once and completes, so the adapter is filled in one step.
                subscriber.onNext(list);
                subscriber.onComplete();
            }
        });
    }
}
