/*
 * Dagger binding that supplies FormatHelper; it has no dependencies to link, so get() just calls
 * the no-argument constructor, and the true flag marks the binding singleton.
 */
package com.garlator.wanjiandroid.base;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class FormatHelper$$InjectAdapter extends Binding<FormatHelper> implements Provider<FormatHelper> {
    public FormatHelper$$InjectAdapter() {
        super("com.garlator.wanjiandroid.base.FormatHelper",
                "members/com.garlator.wanjiandroid.base.FormatHelper",
                true, FormatHelper.class);
    }

    private static FormatHelper newInstance() {
        return new FormatHelper();
    }

    @Override
    public FormatHelper get() {
        return new FormatHelper();
    }
}
