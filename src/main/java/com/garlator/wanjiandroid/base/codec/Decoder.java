/*
 * Generic decoder that may fail with DecoderException.
 */
package com.garlator.wanjiandroid.base.codec;

public interface Decoder
{
  Object decode( Object obj ) throws DecoderException;
}
