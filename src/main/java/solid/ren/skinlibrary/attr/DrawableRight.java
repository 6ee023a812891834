/*
 * Applies a night-mode drawable to the right side of a TextView or EditText, looked up by the
 * attribute's resource name; the normal skin pass does nothing.
 */
package solid.ren.skinlibrary.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import solid.ren.skinlibrary.attr.base.SkinAttr;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

	public class DrawableRight extends SkinAttr {

	@Override
	protected void applySkin(View view) {
	}
	
	@Override
	protected void applyNightMode(View view) {
		boolean isEditText = view instanceof EditText;
		if (isEditText || view instanceof TextView) {
			Drawable rightNightDrawable = SkinResourcesUtils.getNightDrawable(attrValueRefName);
			// setCompoundDrawables draws a drawable within its current bounds, so they are set
			// here to its minimum width and height.
			rightNightDrawable.setBounds(0, 0, rightNightDrawable.getMinimumWidth(), rightNightDrawable.getMinimumHeight());
			// EditText is also a TextView, so it is tested first; only an EditText also requires
			// isDrawable() before the icon is set.
			if (isEditText) {
				if (isDrawable()) {
					((EditText)view).setCompoundDrawables(null, null, rightNightDrawable, null);
				}
			}else{
				((TextView)view).setCompoundDrawables(null, null, rightNightDrawable, null);
			}
			
		}
	}
	
	
}
