/*
 * Adds abstract refreshBanner and setPageGA hooks that paged fragment subclasses must implement.
 */
package com.ralvolin.finance.base;

public abstract class BasePageFragment extends BaseFragment {

    protected abstract void refreshBanner();

    protected abstract void setPageGA();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
