package solid.ren.skinlibrary;

/**
 * A live screen registered with SkinManager; told to re-apply its skinnable views when the skin
 * changes.
 */
public interface SkinObserver {

    void onSkinChanged();
}
