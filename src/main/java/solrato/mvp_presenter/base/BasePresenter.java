/*
 * Base for presenters, holding the Android Context that each subclass sets in its constructor.
 */
package solrato.mvp_presenter.base;

import android.content.Context;

import solrato.utilpackage.PreferenceUtil;

/**
 * MVP-P层
 */
public class BasePresenter
{
    protected Context context;
    public void reportBrand() {
            PreferenceUtil.getSystemString("brand");
    }
}
