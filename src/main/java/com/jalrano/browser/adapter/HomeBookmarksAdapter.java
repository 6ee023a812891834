/*
 * Supplies the home bookmark grid to a RecyclerView: entries flagged as add show a plus tile, and
 * all others show a titled favicon row. Missing favicons are fetched on the IO scheduler and
 * delivered on the main thread, with pending fetches tracked per URL in a map that all rows share.
 * A long press puts the whole adapter in edit mode and starts an ItemTouchHelper drag. Any move or
 * delete renumbers the list and rewrites it through the presenter.
 */
package com.jalrano.browser.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.anthonycr.bonsai.Schedulers;
import com.anthonycr.bonsai.SingleOnSubscribe;
import com.anthonycr.bonsai.Subscription;
import com.jalrano.browser.R;
import com.jalrano.browser.database.bookmark.HomeBookMarks;
import com.jalrano.browser.database.bookmark.HomeBookmarksPresenter;
import com.jalrano.browser.favicon.FaviconModel;
import com.jalrano.browser.preference.PreferenceManager;
import com.jalrano.browser.ui.AddHomeBookmarsActivity;
import com.jalrano.browser.utils.AppScreenMgr;
import com.jalrano.browser.utils.SubscriptionUtils;
import com.jalrano.browser.utils.UrlUtils;
import com.jalrano.browser.view.CircleImageView;
import com.jalrano.browser.view.HomeItemView;
import com.jalrano.browser.view.OnDragVHListener;
import com.jalrano.browser.view.OnItemMoveListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class HomeBookmarksAdapter extends BaseAbstractAdapter<HomeBookMarks> implements OnItemMoveListener {
    /**
     * Keyed by content URL, so bookmarks sharing a URL share a slot and a newer fetch cancels the
     * older one; entries remove themselves on delivery.
     */
    private final Map<String, Subscription> mFaviconFetchSubscriptions = new ConcurrentHashMap<>();
    private FaviconModel mFaviconModel;
    private HomeBookmarksPresenter mPresenter;
    /**
     * Shared by every row: onLongClick sets it, setNoEditMode clears it, and onTouch reads it.
     */
    private boolean isEditMode = false;
    private ItemTouchHelper mItemTouchHelper;
   public static final int ADD=0;
    public static final int NOADD=1;

    public HomeBookmarksAdapter(Context context,ItemTouchHelper itemTouchHelper) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        mFaviconModel = new FaviconModel(((Activity) context).getApplication());
        mPresenter = new HomeBookmarksPresenter();
        mItemTouchHelper = itemTouchHelper;
        // Stable ids come from each bookmark's getId, so ids must be unique in the list.
        setHasStableIds(true);
    }

    /**
     * Cancels every fetch still pending; fetches that already delivered removed themselves from
     * the map.
     */
    public void cleanupSubscriptions() {
        for (Subscription sub : mFaviconFetchSubscriptions.values()) {
            sub.unsubscribe();
        }

        mFaviconFetchSubscriptions.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ADD) {
            // A null parent means the layout's root params are not applied; AddViewHolder sets its
            // own params after inflation.
            return new AddViewHolder(mLayoutInflater.inflate(R.layout.item_home_image_view, null));
        } else {
            return new HomeBookmarksViewHolder(mLayoutInflater.inflate(R.layout.item_home_hookmarks,null));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Entries with getIsAdd get ADD (0) and the plus tile; all others get NOADD (1).
        return mDataList.get(position).getIsAdd() ? ADD : NOADD;
    }

    @Override
    public long getItemId(int position) {
        return getDataList().get(position).getId();
    }

    /**
     * The add entry is never flagged; the full rebind pushes each flag into setDeleteVisibility.
     */
    public void setDelete(boolean isDelete) {
        for (HomeBookMarks item : getDataList()) {
            if (isDelete) {
                if (item.getIsAdd() == false)
                    item.setIsDelete(true);
            } else {
                if (item.getIsAdd() == false)
                    item.setIsDelete(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both positions are ignored; the order is read from the list as it stands.
        changeThePosition();
    }

    public void setNoEditMode() {
        if (isEditMode) {
            isEditMode = false;
            setDelete(false);
        }
    }
  public boolean isEditMode(){
        return isEditMode;
  }

    /**
     * Renumbers the items in descending order and stores the whole list again.
     */
    public void changeThePosition() {

        for (int i = 0; i < getDataList().size(); i++) {
            // Index 0 gets the largest number: three entries become 3, 2, 1, and the add entry is
            // numbered like any other.
            getDataList().get(i).setPosition(getDataList().size() - i);
        }
        // Deleting everything before adding leaves storage holding exactly the current list in its
        // new order.
        mPresenter.deleteAll();
        mPresenter.addAll(getDataList());
        // The payload lets each row keep its holder, so a drag in progress keeps its row.
        notifyItemRangeChanged(0,getDataList().size(),"position");
    }
    class HomeBookmarksViewHolder extends BaseViewHolder<HomeBookMarks> implements OnDragVHListener,View.OnLongClickListener,View.OnTouchListener,View.OnClickListener {
        @BindView(R.id.item_home_bookmarks_viewHolder)
        HomeItemView mHomeItemView;
        private PreferenceManager manager=new PreferenceManager(mContext);
        private Subscription mFaviconFetch;
        private HomeBookmarksViewHolder(View view) {
            super(view);
            view.setOnLongClickListener(this);
            view.setOnTouchListener(this);
            // The holder's own onClick, which deletes this bookmark, goes to the item view; the
            // anonymous listener below handles plain taps on the row.
            mHomeItemView.setDeleteListern(this);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A %s placeholder is appended to the preference value before smartUrlFilter
                    // receives it along with the content URL; the result is posted on the default
                    // EventBus.
                    String searchUrl = manager.getSearchUrl() + "%s";
                    EventBus.getDefault().post(UrlUtils.smartUrlFilter(getDataList().get(getAdapterPosition()).getContentUrl(), true, searchUrl));
                }
            });
        }

        @Override
        public void bindViewData(final HomeBookMarks data) {
            mHomeItemView.setContentText(data.getTitle());
            mHomeItemView.setDeleteVisibility(data.getIsDelete());
            // A fetch still pending for the bookmark this row showed before is cancelled.
            SubscriptionUtils.safeUnsubscribe(mFaviconFetch);
            // A fetch that another row started for the same URL is cancelled before the new one is
            // registered under that URL.
            if (data.getBitmap() == null) {
                SubscriptionUtils
                        .safeUnsubscribe(mFaviconFetchSubscriptions.get(data.getContentUrl()));
                Subscription sub = mFaviconModel.faviconForUrl(data.getContentUrl(),data.getTitle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.main())
                        .subscribe(new SingleOnSubscribe<Bitmap>() {
                            @Override
                            public void onItem(@Nullable Bitmap icon) {
                                mFaviconFetchSubscriptions.remove(data.getContentUrl());
                                mHomeItemView.setImageLogo(icon);
                            }
                        });
                mFaviconFetchSubscriptions.put(data.getContentUrl(), sub);
                mFaviconFetch = sub;

            } else {
                // A stored bitmap is shown at once and also written to the favicon cache on the IO
                // scheduler, with no observer of the result.
                mHomeItemView.setImageLogo(data.getBitmap());
                mFaviconModel.cacheFaviconForUrl(data.getBitmap(), data.getContentUrl())
                        .subscribeOn(Schedulers.io()).subscribe();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Consuming the long press keeps the row's click from firing; edit mode then covers
            // every row, not just this one.
            isEditMode = true;
            setDelete(true);
            mItemTouchHelper.startDrag(this);
            return true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // In edit mode the whole gesture is consumed, so the row's click and long-click
            // listeners never fire, and ACTION_DOWN starts a drag instead.
            if (isEditMode) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    mItemTouchHelper.startDrag(this);
                return true;
            }
            return false;
        }

        @Override
        public void onClick(View v) {
            // Storage delete, list removal and renumbering happen in that order, so the rewritten
            // storage no longer contains this row.
            mPresenter.deleteHomeBook(mDataList.get(getAdapterPosition()));
            mDataList.remove(getAdapterPosition());
            changeThePosition();
            notifyDataSetChanged();
        }

        @Override
        public void onItemSelected(){

        }
        @Override
        public void onItemFinish(){
        }
    }

    class AddViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.item_home_bookmarks_image_fragemnt)
        RelativeLayout frameLayout;
        @BindView(R.id.item_home_bookmarks_image_holder_image)
        CircleImageView imageView;
        Intent intent = new Intent(mContext, AddHomeBookmarsActivity.class);

        private AddViewHolder(View view) {
            super(view);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The width is a fifth of AppScreenMgr.getWidth: 1080 gives 216.
            layoutParams.width = AppScreenMgr.getWidth(mContext) / 5;
            frameLayout.setLayoutParams(layoutParams);
            imageView.setOnClickListener(this);
        }

        @Override
        public void bindViewData(Object data) {
            // The count includes the add entry itself, so ten bookmarks plus this entry (11) hide
            // the tile, while ten entries in total still show it.
            if (mDataList.size() >= 11) {
                frameLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            } else {
                frameLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
            }
            imageView.setImageResource(R.drawable.item_home_bookmarks_image_holder_add);


        }

        @Override
        public void onClick(View v) {
            mContext.startActivity(intent);
        }
    }


}
