/*
 * Dagger provider for CodecHexer that builds a new instance on every get, since the flag passed to
 * the superclass is false.
 */
package com.garlator.wanjiandroid.base.codec;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class CodecHexer$$InjectAdapter extends Binding implements Provider {
  public CodecHexer$$InjectAdapter() {
    // The false argument marks the binding as not a singleton.
    super("com.garlator.wanjiandroid.base.codec.CodecHexer", "members/com.garlator.wanjiandroid.base.codec.CodecHexer", false, CodecHexer.class);
  }

  private static CodecHexer newCodecHexer() {
    return new CodecHexer();
  }

  @Override
  public final Object get() {
    CodecHexer result = new CodecHexer();
    return result;
  }

}
