package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * A fragment kept by key in a host screen, with the way to make a new one when it is gone.
 */
public class MaintainFragment {
    private Fragment fragment;
    private final Function0<Fragment> creator;

    public MaintainFragment(Fragment fragment, Function0<Fragment> creator) {
        this.fragment = fragment;
        this.creator = creator;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Function0<Fragment> getCreator() {
        return creator;
    }
}
