/*
 * Builds the browser's settings list, which is an expandable RecyclerView of six groups, and
 * reacts to taps on its rows. onCreate registers with EventBus and prepares the download-location
 * dialog and the iOS-style light look used by later BottomMenu dialogs. Each onResume rebuilds the
 * group list and installs a fresh SettingFragmentAdapter, with this fragment as its click
 * listener. Row taps are routed by adapter position to the download-location dialog, a contact
 * dialog, or a bottom menu that opens the privacy or user-agreement page. A sticky Integer event
 * redraws a single row.
 */
package com.jalrano.browser.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrano.browser.R;
import com.jalrano.browser.ShowPrivacyActivity;
import com.jalrano.browser.adapter.SettingFragmentAdapter;
import com.jalrano.browser.item.SettingAdapterExpandleItem;
import com.jalrano.browser.preference.PreferenceManager;
import com.jalrano.browser.view.DownloadLocationDialog;
import com.jalrano.browser.view.ToastWindow;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;
import drawthink.expandablerecyclerview.listener.OnRecyclerViewListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingFragment extends BaseFragment implements OnRecyclerViewListener.OnItemClickListener {


    @BindView(R.id.fragment_setting_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.fragment_setting_toolbar_out)
    ImageView mOutImage;

    @BindView(R.id.fragment_setting_toolbar_title)
    TextView mTitleView;


    private LinearLayoutManager linearLayoutManager;
    private List<RecyclerViewData> mDatas;
    private SettingFragmentAdapter mAdapter;

    /**
     * Shared empty child list for every group without children; nothing here adds to it, so all
     * those groups can point at the same instance.
     */
    private List<String> nullList = new ArrayList<>();
    private PreferenceManager manager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        manager = new PreferenceManager(getContext());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mDatas = new ArrayList();
        // Created once per fragment and reused by downPicker, so downPicker relies on onCreate
        // having run first.
        mDialog = new DownloadLocationDialog(getContext());
        // These are static library settings, so the iOS style and light theme apply to every later
        // dialog of that library in the process, including the BottomMenu opened from
        // onGroupItemClick.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
    }

    @Override
    protected int getFragmentLayoutRes() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView() {

        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Requires the hosting context to be an Activity; the toolbar arrow then acts like the system
     * back key.
     */
    @OnClick(R.id.fragment_setting_toolbar_out)
    public void click() {
        ((Activity) getContext()).onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initDatas clears mDatas before refilling it, so repeated resumes rebuild the same six
        // groups instead of appending duplicates.
        initDatas();
        ToastWindow.getInstance(getContext()).setView(mRecyclerView);
        // A new adapter is made on every resume, so mAdapter always refers to the one attached to
        // mRecyclerView, which refreshFont depends on.
        mAdapter = new SettingFragmentAdapter(getActivity(), mDatas);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the groups in a fixed order; onGroupItemClick and refreshFont address rows by position,
     * so reordering or inserting groups changes which row a tap or refresh hits.
     */
    private void initDatas() {

        SettingAdapterExpandleItem title1 = new SettingAdapterExpandleItem(
                getActivity().getString(R.string.act_setting_anti),
                0
        );
        SettingAdapterExpandleItem title2 = new SettingAdapterExpandleItem(
                getActivity().getString(R.string.act_setting_online_feedback),
                0
        );
        // The second argument is 2 for this row, 1 for the font-size row and 0 for all others.
        SettingAdapterExpandleItem title3 = new SettingAdapterExpandleItem(
                getActivity().getString(R.string.act_setting_clear_wifi_download),
                2

        );
        SettingAdapterExpandleItem title4 = new SettingAdapterExpandleItem(
                getActivity().getString(R.string.act_setting_clear_data),
                0
        );
        SettingAdapterExpandleItem title5 = new SettingAdapterExpandleItem(
                getActivity().getString(R.string.act_setting_clear_download_director),
                0
        );
        SettingAdapterExpandleItem title6 = new SettingAdapterExpandleItem(
                getActivity().getString(R.string.act_setting_font_size),
                1
        );

        List<String> childItem1 = new ArrayList<>();
        childItem1.add("clear");

        List<String> childItem2 = new ArrayList<>();
        childItem2.add("font");

        mDatas.clear();
        mDatas.add(new RecyclerViewData(title1, nullList));
        mDatas.add(new RecyclerViewData(title2, nullList));
        mDatas.add(new RecyclerViewData(title3, nullList));
        // Only the clear-data and font-size groups get a one-entry child list, and only the
        // clear-data group receives the extra true argument.
        mDatas.add(new RecyclerViewData(title4, childItem1, true));
        mDatas.add(new RecyclerViewData(title5, nullList));
        mDatas.add(new RecyclerViewData(title6, childItem2));

    }

    /**
     * The action is chosen by itemPosition, the row's adapter position, not by groupPosition.
     * Positions 0, 1 and 4 have actions, and any other row does nothing. The checks are separate
     * ifs, but a position can match only one of them.
     */
    @Override
    public void onGroupItemClick(int groupPosition, int itemPosition, View v) {
        if (4 == itemPosition) {
            downPicker();
        }
        if (itemPosition == 0) {

            // Both buttons have empty handlers, so either one just closes the dialog, which
            // AlertDialog does after any button click.
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle("联系我们");
            dialog.setMessage("我们的官方邮箱是：contact@mail.example，在使用软件过程中遇到任何问题都可以随时与我们取得联系~");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialog.create().show();
        }
        if (1 == itemPosition) {

            // The cast requires the host to be an AppCompatActivity. Menu index 0 or 1 opens
            // ShowPrivacyActivity with the "flag" extra set to "p" or "u", and index 2 shows the
            // same contact dialog as row 0.
            BottomMenu.show((AppCompatActivity) getActivity(), new String[]{"隐私政策", "用户协议", "联系我们"}, new OnMenuItemClickListener() {

                @Override
                public void onClick(String text, int index) {
                    switch (index) {
                        case 0:
                            // A failure to start the activity is caught and printed, so the choice
                            // then has no visible effect instead of crashing the fragment.
                            try {
                                Intent intent = new Intent(getActivity(), ShowPrivacyActivity.class);
                                intent.putExtra("flag", "p");
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                Intent intent = new Intent(getActivity(), ShowPrivacyActivity.class);
                                intent.putExtra("flag", "u");
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            // Same dialog as the position-0 branch, so text changes must be made
                            // in both places.
                            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                            dialog.setTitle("联系我们");
                            dialog.setMessage("我们的官方邮箱是：contact@mail.example，在使用软件过程中遇到任何问题都可以随时与我们取得联系~");
                            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            dialog.create().show();
                            break;
                        default:
                            break;
                    }
                }
            }).setTitle("隐私政策&用户协议&联系我们");
        }
    }

    private DownloadLocationDialog mDialog;

    private void downPicker() {

        mDialog.show();
    }

    /**
     * No threadMode is given, so this runs on the posting thread. The target is the second-to-last
     * adapter row: if getItemCount() returns 7, notifyItemChanged(5) rebinds that row.
     */
    @Subscribe(sticky = true)
    public void refreshFont(Integer index) {
        // Only the value 66 triggers a refresh. Any other Integer is ignored, and so is a 66
        // redelivered at register, before onResume has set the adapter that shows the stored size.
        if (index == 66 && mAdapter != null) {
            // The rebind runs when the list is idle or is not computing a layout, so it is skipped
            // only while the list is both scrolling and laying out; RecyclerView throws if
            // notified during a layout pass.
            if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !mRecyclerView.isComputingLayout()) {
                mAdapter.notifyItemChanged(mAdapter.getItemCount() - 2);
            }
        }
    }

    /**
     * Child rows, such as the "clear" and "font" entries, trigger nothing here.
     */
    @Override
    public void onChildItemClick(int groupPosition, int itemPosition, int childPosition, View v) {

    }

    /**
     * Unregistering stops refreshFont from reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
