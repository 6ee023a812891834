/*
 * Walks every attribute of one inflated view and keeps those whose name maps to a SkinAttr
 * subclass and whose value references a resource with a same-typed "_night" twin. Each kept
 * SkinAttr is filled with the attribute's name and the resource's id, entry name and type. Any
 * attribute that fails a step is skipped, so the returned list may be empty but is never null.
 */
package solid.ren.skinlibrary;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import solid.ren.skinlibrary.attr.DrawableRight;
import solid.ren.skinlibrary.attr.SrcAttr;
import solid.ren.skinlibrary.attr.base.SkinAttr;
import solid.ren.skinlibrary.attr.base.TextcolorAttr;

/**
 * Reads the skinnable attributes out of a view's XML attributes: src, textColor and
 * drawableRight, when they reference a resource that has a "_night" twin of the same type in the
 * app's package.
 */
public class SkinAttrSupport {

    public static List<SkinAttr> getSkinAttrs(Context context, AttributeSet attrs) {
        List<SkinAttr> skinAttrs = new ArrayList<>();
        Resources res = context.getResources();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            SkinAttr skinAttr = newSkinAttr(attrName);
            if (skinAttr == null) {
                continue;
            }
            // A reference reads "@123456"; literals and theme attributes ("?...") are skipped.
            String value = attrs.getAttributeValue(i);
            if (value == null || !value.startsWith("@")) {
                continue;
            }
            int id;
            try {
                id = Integer.parseInt(value.substring(1));
            } catch (NumberFormatException e) {
                continue;
            }
            // Resource id 0 is never valid, so it is skipped before any lookup.
            if (id == 0) {
                continue;
            }
            String entryName;
            String typeName;
            try {
                entryName = res.getResourceEntryName(id);
                typeName = res.getResourceTypeName(id);
            } catch (Resources.NotFoundException e) {
                continue;
            }
            // For example, src pointing at drawable ic_back is kept only when drawable
            // ic_back_night exists in the app's package; getIdentifier returns 0 otherwise.
            if (res.getIdentifier(entryName + "_night", typeName, context.getPackageName()) == 0) {
                continue;
            }
            skinAttr.attrName = attrName;
            skinAttr.attrValueRefId = id;
            skinAttr.attrValueRefName = entryName;
            skinAttr.attrValueTypeName = typeName;
            skinAttrs.add(skinAttr);
        }
        return skinAttrs;
    }

    /**
     * Names must match exactly. A fresh instance is returned for each attribute because each one
     * is filled with its own view's values.
     */
    private static SkinAttr newSkinAttr(String attrName) {
        if ("src".equals(attrName)) {
            return new SrcAttr();
        } else if ("textColor".equals(attrName)) {
            return new TextcolorAttr();
        } else if ("drawableRight".equals(attrName)) {
            return new DrawableRight();
        }
        return null;
    }
}
