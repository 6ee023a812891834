/*
 * Drives an expandable settings list in which group rows come from a parent layout and child rows
 * from a child layout. Each group row shows one control, an erase button, a font-size label or a
 * checkbox, chosen by its item type. Changes to group checkboxes and child checkboxes are written
 * straight to PreferenceManager, keyed by the row's position. The clear button and the font
 * choices post events on the default EventBus. mFontName is indexed by the stored text size, so
 * that value must stay within 0..4 for binding to work.
 */
package com.jalrano.browser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalrano.browser.R;
import com.jalrano.browser.item.SettingAdapterExpandleItem;
import com.jalrano.browser.preference.PreferenceManager;
import com.jalrano.browser.view.FlowLayout;

import drawthink.expandablerecyclerview.adapter.BaseRecyclerViewAdapter;
import drawthink.expandablerecyclerview.bean.RecyclerViewData;
import drawthink.expandablerecyclerview.holder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingFragmentAdapter extends BaseRecyclerViewAdapter
        <SettingAdapterExpandleItem, String, SettingFragmentAdapter.SettingExpandViewHolder> {
    private Context mContext;
    private List mDatas;
    private PreferenceManager mPreferenceManager;
    private LayoutInflater mInflater;
    /**
     * Labels for the five text sizes, from largest to smallest; index i is the value stored by
     * setTextSize(i) and read by getTextSize().
     */
    private String[] mFontName;
    /**
     * Labels for the four clearing options; index i matches the tag and switch case of the i-th
     * checkbox in group 3's child row.
     */
    private String[] mCleanName;
    private boolean onBind;
    public SettingFragmentAdapter(Context context, List<RecyclerViewData> datas) {
        super(context, datas);
        this.mContext = context;
        this.mDatas = datas;
        mPreferenceManager = new PreferenceManager(context);
        mInflater = LayoutInflater.from(context);
        mFontName = new String[]{
                mContext.getResources().getString(R.string.over_size),
                mContext.getResources().getString(R.string.large_size),
                mContext.getResources().getString(R.string.medium_size),
                mContext.getResources().getString(R.string.trumpet_size),
                mContext.getResources().getString(R.string.small_size)};
        mCleanName=new String[]{
                mContext.getResources().getString( R.string.setting_clean_acount),
                mContext.getResources().getString(R.string.setting_clean_history),
                mContext.getResources().getString(R.string.setting_clean_cookies),
                mContext.getResources().getString(R.string.setting_clean_cache)
        };

    }

    @Override
    public View getGroupView(ViewGroup parent) {
        // The row is inflated with attachToRoot false because RecyclerView adds item views to the
        // parent itself.
        return mInflater.inflate(R.layout.item_activity_setting_parent, parent, false);
    }

    @Override
    public View getChildView(ViewGroup parent) {
        return mInflater.inflate(R.layout.item_activity_setting_child, parent, false);
    }

    @Override
    public SettingExpandViewHolder createRealViewHolder(Context context, View view, int viewType) {
        return new SettingExpandViewHolder(context, view, viewType);
    }

    @Override
    public void onBindGroupHolder(SettingExpandViewHolder holder, int groupViewType, final int position, SettingAdapterExpandleItem data) {
        // setVisible runs first so the visibility checks below reflect this item's type and not
        // whatever the recycled view showed last.
        setVisible(data.getmType(), holder);
        holder.mTitleView.setText(data.getmTitle());
        if (holder.mCheckBox.getVisibility() == View.VISIBLE) {
            // Only positions 0, 2 and 8 map to preferences; other checkbox rows keep whatever
            // checked state the reused view already had. The listener of the row this holder
            // showed before is dropped first, so restoring a value does not write it elsewhere.
            holder.mCheckBox.setOnCheckedChangeListener(null);
            // For example, at position 8 with ad blocking stored as true, the box shows checked
            // and later toggles go to setAdBlockEnable.
            if (position == 8) {
                holder.mCheckBox.setChecked(mPreferenceManager.getAdBlockEnable());
            }
            if (position == 0) {
                holder.mCheckBox.setChecked(mPreferenceManager.getAntiEnable());
            }
            if(position ==2){
                holder.mCheckBox.setChecked(mPreferenceManager.getDownloadWIFIEnable());
            }
            // The listener captures this bind's final position, so a toggle writes to the
            // preference of the row most recently bound to this holder.
            holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (position == 8) {
                        mPreferenceManager.setAdBlockEnable(isChecked);
                    } else if (position == 0) {
                        mPreferenceManager.setAntiEnable(isChecked);
                    }else if(position ==2){
                        mPreferenceManager.setDownloadWIFIEnable(isChecked);
                    }
                }
            });
        }
        if (holder.mSizeView.getVisibility() == View.VISIBLE) {
            // The stored size indexes mFontName directly; a stored 2 shows the medium label.
            holder.mSizeView.setText(mFontName[mPreferenceManager.getTextSize()]);
        }
        if (holder.mBackView.getVisibility() == View.VISIBLE) {
            // Position 3's button posts Boolean true on the default EventBus, so any subscriber to
            // Boolean events receives it.
            if (position == 3) {
                holder.mBackView.setImageResource(R.drawable.fragment_settign_toolbar_btn_delete);
                holder.mBackView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(true);
                    }
                });
            }
            // The listener is cleared because a recycled holder may still carry position 3's
            // posting listener.
            if (position == 4) {
                holder.mBackView.setImageResource(R.drawable.fragment_settign_toolbar_btn_back);
                holder.mBackView.setOnClickListener(null);
            }
            // Positions 0 and 1 hide the button that setVisible has just shown for a type-0 item.
            if(position == 1){
                holder.mBackView.setVisibility(View.GONE);
            }
            if(position ==0){
                holder.mBackView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindChildpHolder(final SettingExpandViewHolder holder, final int groupPosition, int childPosition, int flatPosition, String data) {
        // In group 3's child row, the first four checkboxes are labelled from mCleanName and
        // tagged with their index, and the fifth is hidden.
        if (groupPosition == 3) {
            for (int i = 0; i < 5; i++) {
                if(i!=4) {
                    final CheckBox view = (CheckBox) holder.mChildView.getChildAt(i);
                    view.setText(mCleanName[i]);
                    view.setTag(i);
                    view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            // The switch reads the tag rather than the loop variable; tags 0 to 3
                            // select the account, history, cookies and cache flags.
                            switch ((int) view.getTag()) {
                                case 0:
                                    mPreferenceManager.setCleanAcountEnable(isChecked);
                                    break;
                                case 1:
                                    mPreferenceManager.setCleanHistoryEnable(isChecked);
                                    break;
                                case 2:
                                    mPreferenceManager.setCleanCookiesEnable(isChecked);
                                    break;
                                case 3:
                                    mPreferenceManager.setCleanCacheEnable(isChecked);
                                    break;
                            }

                        }
                    });
                }else{
                    CheckBox view = (CheckBox) holder.mChildView.getChildAt(i);
                    view.setVisibility(View.GONE);
                }
            }
            // Stored states are restored after the listeners are attached, so any setChecked that
            // changes a box writes the same value back through its listener.
            onBind = true;
            ((CheckBox) holder.mChildView.getChildAt(0)).setChecked(mPreferenceManager.getCleanAcountEnable());
            ((CheckBox) holder.mChildView.getChildAt(1)).setChecked(mPreferenceManager.getCleanHistoryEnable());
            ((CheckBox) holder.mChildView.getChildAt(2)).setChecked(mPreferenceManager.getCleanCookiesEnable());
            ((CheckBox) holder.mChildView.getChildAt(3)).setChecked(mPreferenceManager.getCleanCacheEnable());
            onBind = false;
        }
        // Group 5 reuses the same five-box child layout, this time as a single-choice list of font
        // sizes.
        if (groupPosition == 5) {
            for (int i = 0; i < 5; i++) {
                final CheckBox view = (CheckBox) holder.mChildView.getChildAt(i);
                view.setText(mFontName[i]);
                // All five boxes are made visible again, because the holder may last have shown
                // group 3 with its fifth box gone.
                view.setVisibility(View.VISIBLE);
                view.setTag(i);
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Only a check acts and an uncheck is ignored. Clearing the other boxes
                        // inside the loop therefore fires listeners that do nothing. Example:
                        // tapping box 1 stores size 1, posts one event and unchecks boxes 0, 2, 3
                        // and 4.
                        if (isChecked) {
                            int position = (int)view.getTag();
                            for (int j = 0; j < 5; j++) {
                                if(j==position){
                                    mPreferenceManager.setTextSize(position);
                                    ((CheckBox) holder.mChildView.getChildAt(j)).setChecked(true);
                                    // The post happens once per selection, inside the branch where
                                    // j equals the chosen index.
                                    EventBus.getDefault().post(66);
                                }else{
                                    ((CheckBox) holder.mChildView.getChildAt(j)).setChecked(false);
                                }
                            }
                        }
                    }
                });
            }
            onBind =true;
            ((CheckBox) holder.mChildView.getChildAt(mPreferenceManager.getTextSize())).setChecked(true);
            onBind = false;
        }
    }

    // type 0 shows the erase button, type 1 the font size, any other type the checkbox
    private void setVisible(int type, SettingExpandViewHolder holder) {
        boolean font = false;
        boolean erase = false;
        boolean checkbox = false;
        switch (type) {
            case 0:
                erase = true;
                break;
            case 1:
                font = true;
                break;
            default:
                checkbox = true;
                break;

        }
        // All three views are set on every bind, so a recycled row never keeps the control of
        // another type.
        holder.mBackView.setVisibility(erase ? View.VISIBLE : View.GONE);
        holder.mSizeView.setVisibility(font ? View.VISIBLE : View.GONE);
        holder.mCheckBox.setVisibility(checkbox ? View.VISIBLE : View.GONE);
    }

    /**
     * One holder class serves both group and child rows; the two overrides give the base adapter
     * the root ids of each kind of row.
     */
    class SettingExpandViewHolder extends BaseViewHolder {
        private TextView mTitleView;
        private ImageButton mBackView;
        private TextView mSizeView;
        private CheckBox mCheckBox;
        private FlowLayout mChildView;

        public SettingExpandViewHolder(Context context, View view, int viewType) {
            super(context, view, viewType);
            mTitleView = (TextView) view.findViewById(R.id.item_parent_title_textview);
            mBackView = (ImageButton) view.findViewById(R.id.item_parent_image_back);
            mSizeView = (TextView) view.findViewById(R.id.item_parent_size_textview);
            mCheckBox = (CheckBox) view.findViewById(R.id.item_parent_checkbox);
            mChildView = (FlowLayout) view.findViewById(R.id.child);

        }

        @Override
        public int getGroupViewResId() {
            return R.id.parent;
        }

        @Override
        public int getChildViewResId() {
            return R.id.child;
        }

    }
}
