package com.garlator.wanjiandroid.ui.settings;

import dagger.Module;

/**
 * Incomplete, so its dependencies come from the application graph it is added to with plus().
 */
@Module(injects = {FeedbackActivity_.class}, complete = false, library = true)
public class FeedbackActivityModule {

    private FeedbackActivity activity;

    public FeedbackActivityModule(FeedbackActivity activity) {
        this.activity = activity;
    }
}
