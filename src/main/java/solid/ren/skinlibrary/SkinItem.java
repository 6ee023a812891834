package solid.ren.skinlibrary;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

import solid.ren.skinlibrary.attr.base.SkinAttr;

/**
 * A recorded view and its skinnable attributes. The view is held weakly, so list items and
 * popups that are thrown away are not kept alive by the record.
 */
public class SkinItem {

    private final WeakReference<View> mView;
    private final List<SkinAttr> mAttrs;

    public SkinItem(View view, List<SkinAttr> attrs) {
        mView = new WeakReference<>(view);
        mAttrs = attrs;
    }

    /** False once the view has been collected. */
    public boolean isAlive() {
        return mView.get() != null;
    }

    /** Applies every attribute for the current mode (see SkinAttr.apply). */
    public void apply() {
        View view = mView.get();
        if (view == null) {
            return;
        }
        for (SkinAttr attr : mAttrs) {
            attr.apply(view);
        }
    }
}
