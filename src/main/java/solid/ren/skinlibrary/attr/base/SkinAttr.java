package solid.ren.skinlibrary.attr.base;

import android.view.View;

import solid.ren.skinlibrary.SkinConfig;

/**
 * One skinnable attribute of a view, e.g. android:src="@drawable/foo", where the referenced
 * resource has a "foo_night" twin of the same type.
 */
public abstract class SkinAttr {

    /** The attribute's name, e.g. "src", "textColor". */
    public String attrName;

    /** Id of the referenced resource. */
    public int attrValueRefId;

    /** Entry name of the referenced resource, e.g. "ic_bottom_left". */
    public String attrValueRefName;

    /** Type of the referenced resource: "drawable", "color", "mipmap"... */
    public String attrValueTypeName;

    public boolean isDrawable() {
        return "drawable".equals(attrValueTypeName) || "mipmap".equals(attrValueTypeName);
    }

    public boolean isColor() {
        return "color".equals(attrValueTypeName);
    }

    /**
     * Applies the night look when night mode is on, the normal skin otherwise.
     */
    public void apply(View view) {
        if (SkinConfig.isInNightMode(view.getContext())) {
            applyNightMode(view);
        } else {
            applySkin(view);
        }
    }

    protected abstract void applySkin(View view);

    protected abstract void applyNightMode(View view);
}
