/*
 * Dagger 1 binding that serves Hexer by asking the graph for CodecHexer and passing it to
 * AppModule.provideHexer, which returns it unchanged.
 */
package com.garlator.wanjiandroid;

import com.garlator.wanjiandroid.base.Hexer;
import com.garlator.wanjiandroid.base.codec.CodecHexer;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link AppModule#provideHexer}.
 */
public final class AppModule$$ModuleAdapter$ProvideHexerProvidesAdapter extends ProvidesBinding<Hexer> implements Provider<Hexer> {
  private final AppModule module;
  private Binding<CodecHexer> codecHexerBinding;

  public AppModule$$ModuleAdapter$ProvideHexerProvidesAdapter(AppModule module) {
    // true makes the binding a singleton: the first get asks CodecHexer once, and later requests
    // for Hexer reuse that result.
    super("com.garlator.wanjiandroid.base.Hexer", true, "com.garlator.wanjiandroid.AppModule", "provideHexer");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // The dependency is looked up by its full class-name key, with AppModule named as the
    // requester for error reports.
    codecHexerBinding = (Binding<CodecHexer>) linker.requestBinding("com.garlator.wanjiandroid.base.codec.CodecHexer", AppModule.class, getClass().getClassLoader());
  }

  @Override
  public Hexer get() {
    // This fails with a NullPointerException if attach has not run.
    return module.provideHexer(codecHexerBinding.get());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(codecHexerBinding);
  }
}
