/*
 * A bottom sheet with four customisation entries: logo, background, search-bar style and
 * transparency. show asks for storage and camera permissions and displays the sheet only once they
 * are granted. A tap on one of the first three entries reuses one DIYPopupEditWindow: it checks
 * the option stored in PreferenceManager, relabels the options and binds fresh listeners that
 * apply the choice through the hosting UIController and save it. The transparency entry opens a
 * DIYTranDialog whose seek bar drives the controller live and stores the value when dragging ends.
 */
package com.jalrano.browser.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.jalrano.browser.R;
import com.jalrano.browser.controller.UIController;
import com.jalrano.browser.preference.PreferenceManager;

import solid.ren.skinlibrary.SkinConfig;

public class DIYPopupWindow extends PopupWindow implements View.OnClickListener {

    private ItemView mLogoItemView;
    private ItemView mBackgroundItemView;
    private ItemView mSkinItemView;
    private ItemView mTranItemView;

    /**
     * One dialog instance serves the logo, background and skin entries. Each tap rebinds its
     * labels and listeners, replacing those of the previous entry.
     */
    private DIYPopupEditWindow mDialog;

    private PreferenceManager mManager;

    private DIYTranDialog mDiyTranDialog;

    private UIController mController;

    private Context mContext;

    public DIYPopupWindow(Context context) {
        this(context, null);
    }

    public DIYPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DIYPopupWindow(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Throws ClassCastException if the context is not a UIController. show also casts it to
        // Activity.
        mController = (UIController)context;
        mManager = new PreferenceManager(context);

        initView(context);

        // Set after initView, which takes the context as a parameter and does not read this field.
        mContext = context;
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_diy_dialog, null);
        mLogoItemView = (ItemView)view.findViewById(R.id.diy_popup_logo);
        mBackgroundItemView = (ItemView)view.findViewById(R.id.diy_popup_background);
        mSkinItemView = (ItemView)view.findViewById(R.id.diy_popup_skin);
        mTranItemView = (ItemView)view.findViewById(R.id.diy_popup_tran);
        mLogoItemView.setOnClickListener(this);
        mBackgroundItemView.setOnClickListener(this);
        mSkinItemView.setOnClickListener(this);
        mTranItemView.setOnClickListener(this);
        // Created here, but its views exist only after its first show, so onClick calls show
        // before any setter.
        mDialog = new DIYPopupEditWindow(context);
        mDiyTranDialog = new DIYTranDialog(context);
        setContentView(view);

    }

    public void show(final View v) {
        // The sheet appears only from onGranted. A denied permission leaves it hidden with no
        // message.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity)mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // Anchored to the root view with BOTTOM gravity, so together with the MATCH_PARENT
                // width it spans the bottom edge of the screen.
                showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onDenied(String permission) {

            }
        });


    }


    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.diy_popup_background:
                // show comes first because it creates the dialog's views, and the check state and
                // labels set right after depend on them.
                mDialog.show(v);
                // The stored flag decides which option starts checked: true means a custom picture
                // is in use.
                if (mManager.getDiyBackgroundEnable()) {
                    mDialog.setPictureCheck();
                } else {
                    mDialog.setDefaultCheck();
                }
                mDialog.setmDefaultText(v.getContext().getResources().getString(R.string.custom_diy_edit_default));
                mDialog.setmPictureText(v.getContext().getResources().getString(R.string.custom_diy_edit_picture));

                mDialog.setmPictureClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Request code 2000 marks a background pick and 1000 a logo pick, so the
                        // activity's result can be told apart by code. This listener does not
                        // change the preference.
                        startActivityForGallery((Activity)v.getContext(), 2000);
                        mDialog.dismiss();

                    }
                });
                mDialog.setmDefaultClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Choosing default restores the controller's default and clears the flag,
                        // so the next opening checks the default option.
                        mController.setBackgroundDefault();
                        mManager.setDiyBackgroundEnable(false);
                        mDialog.dismiss();

                    }
                });
                break;
            case R.id.diy_popup_logo:
                mDialog.show(v);

                if (mManager.getDiyLogoEnable()) {
                    mDialog.setPictureCheck();
                } else {
                    mDialog.setDefaultCheck();
                }

                mDialog.setmDefaultText(v.getContext().getResources().getString(R.string.custom_diy_edit_default));
                mDialog.setmPictureText(v.getContext().getResources().getString(R.string.custom_diy_edit_picture));

                mDialog.setmPictureClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForGallery((Activity)v.getContext(), 1000);
                        mDialog.dismiss();
                    }
                });
                mDialog.setmDefaultClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mController.setLogoDefault();
                        mManager.setDiyLogoEnable(false);
                        mDialog.dismiss();
                    }
                });
                break;
            case R.id.diy_popup_skin:

                mDialog.show(v);

                if (mManager.getDiySearchEnable()) {
                    mDialog.setPictureCheck();
                } else {
                    mDialog.setDefaultCheck();
                }
                // For this entry the two options are relabelled with the smooth and hale strings
                // instead of default and picture.
                mDialog.setmDefaultText(v.getContext().getResources().getString(R.string.custom_diy_edit_pic_smooth));
                mDialog.setmPictureText(v.getContext().getResources().getString(R.string.custom_diy_edit_pic_hale));

                mDialog.setmPictureClick(new View.OnClickListener()  {

                    @Override
                    public void onClick(View view) {
                        // The search-bar flag is applied and stored. Then changeNight receives the
                        // current night-mode state from SkinConfig, which reapplies the present
                        // mode after the change.
                        mController.setSearchBar(true);
                        mManager.setDiySearchEnable(true);
                        mController.changeNight(SkinConfig.isInNightMode(v.getContext()));
                        mDialog.dismiss();
                    }
                });
                mDialog.setmDefaultClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mController.setSearchBar(false);
                        mManager.setDiySearchEnable(false);
                        mController.changeNight(SkinConfig.isInNightMode(view.getContext()));
                        mDialog.dismiss();

                    }
                });
                break;
            case R.id.diy_popup_tran:

                mDiyTranDialog.show(v);
                // The seek bar and label start at the stored value. This setProgress runs before
                // the listener is replaced, and the fromUser check keeps such programmatic changes
                // from reaching the controller.
                mDiyTranDialog.setSeekbarCount(mManager.getTranCount());
                mDiyTranDialog.setText(mManager.getTranCount());
                mDiyTranDialog.setSeekbarListern(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags are forwarded. The label and the controller follow each
                        // step, so progress 40 shows "40%" and calls setTran(40).
                        if (fromUser) {
                            mDiyTranDialog.setText(progress);

                            mController.setTran(progress);

                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // The value is written to preferences once, when the drag ends, not on
                        // every step.
                        mManager.setTranCount(seekBar.getProgress());
                    }
                });
                break;
        }
    }

    /**
     * 开启到相册选择文件
     *
     * @param requestCode
     */
    public void startActivityForGallery(Activity activity, int requestCode) {
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        activity.startActivityForResult(intent, requestCode);

    }
}
