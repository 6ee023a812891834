package solid.ren.skinlibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solid.ren.skinlibrary.SkinAttrSupport;
import solid.ren.skinlibrary.SkinConfig;
import solid.ren.skinlibrary.SkinItem;
import solid.ren.skinlibrary.SkinObserver;
import solid.ren.skinlibrary.attr.base.SkinAttr;
import solid.ren.skinlibrary.loader.SkinManager;

/**
 * Base of every screen. It installs itself as the LayoutInflater factory, so every view inflated
 * for this screen (its layout, its fragments, list items and popups inflated with
 * LayoutInflater.from(activity)) passes through onCreateView, where views with skinnable
 * attributes are recorded. SkinManager then re-applies them when the skin changes.
 */
public class SkinBaseActivity extends AppCompatActivity implements SkinObserver {

    private final List<SkinItem> mSkinItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must precede super.onCreate: a LayoutInflater takes only one factory. AppCompat then
        // skips installing its own, so its views are created through getDelegate() below.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), this);
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().detach(this);
        mSkinItems.clear();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if ("fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        // The delegate makes the framework widgets that carry skinnable attributes; for any other
        // tag it returns null and the LayoutInflater creates the view itself.
        View view = getDelegate().createView(parent, name, context, attrs);
        if (view != null) {
            List<SkinAttr> skinAttrs = SkinAttrSupport.getSkinAttrs(context, attrs);
            if (!skinAttrs.isEmpty()) {
                SkinItem item = new SkinItem(view, skinAttrs);
                mSkinItems.add(item);
                // A view created while night mode is on starts in it.
                if (SkinConfig.isInNightMode(context)) {
                    item.apply();
                }
            }
        }
        return view;
    }

    @Override
    public void onSkinChanged() {
        Iterator<SkinItem> it = mSkinItems.iterator();
        while (it.hasNext()) {
            SkinItem item = it.next();
            if (item.isAlive()) {
                item.apply();
            } else {
                it.remove();
            }
        }
    }
}
