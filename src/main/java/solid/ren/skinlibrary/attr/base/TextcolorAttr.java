/*
 * Applies a night-mode text colour or background only to a RadioButton; the normal skin pass
 * changes nothing.
 */
package solid.ren.skinlibrary.attr.base;

import android.view.View;
import android.widget.RadioButton;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class TextcolorAttr extends SkinAttr {

	@Override
	protected void applySkin(View view) {
	}

	@Override
	protected void applyNightMode(View view) {// textview有 color和drawable左右上下图标的属性，所以可能是color或者drawable
		if (view instanceof RadioButton) {
			// A colour reference sets the text colour, while a drawable reference becomes the
			// background rather than a compound icon.
			if (isColor()) {
				((RadioButton) view).setTextColor(SkinResourcesUtils.getNightColor(attrValueRefName));
			} else if (isDrawable()) {
				((RadioButton) view).setBackground(SkinResourcesUtils.getNightDrawable(attrValueRefName));
			}
		}
	}
}
