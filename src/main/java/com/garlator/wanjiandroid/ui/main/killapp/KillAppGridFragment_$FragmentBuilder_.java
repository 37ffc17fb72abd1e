/*
 * Builds a KillAppGridFragment_ instance, handing it the arguments collected in this builder's
 * args bundle.
 */
package com.garlator.wanjiandroid.ui.main.killapp;

import org.androidannotations.api.builder.FragmentBuilder;

public class KillAppGridFragment_$FragmentBuilder_ extends FragmentBuilder {
    public KillAppGridFragment build() {
        KillAppGridFragment_ fragment = new KillAppGridFragment_();
        fragment.setArguments(this.args);
        return fragment;
    }
}
