/*
 * Sets the image of an ImageButton to a skin or night drawable when the attribute refers to a
 * drawable; other views are left unchanged.
 */
package solid.ren.skinlibrary.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import solid.ren.skinlibrary.attr.base.SkinAttr;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class SrcAttr extends SkinAttr {

	@Override
	protected void applySkin(View view) {
		if (isDrawable()) {
			// Skin drawables are looked up by resource id, while the night branch uses the
			// resource name.
			Drawable drawable = SkinResourcesUtils.getDrawable(attrValueRefId);
			if (view instanceof ImageButton) {
				((ImageButton)view).setImageDrawable(drawable);
			}
		}
	}

	@Override
	protected void applyNightMode(View view) {
		if (isDrawable()) {
			if (view instanceof ImageButton) {
				((ImageButton)view).setImageDrawable(SkinResourcesUtils.getNightDrawable(attrValueRefName));
			}
		}
	}
}
