package solid.ren.skinlibrary.base;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments. A fragment's views are inflated through its activity's inflater
 * (the fragment's inflater is a clone of it), so SkinBaseActivity's factory records them and
 * they follow the activity's skin; nothing more is needed here.
 */
public class SkinBaseFragment extends Fragment {
}
