/*
 * Generic encoder that may fail with EncoderException.
 */
package com.garlator.wanjiandroid.base.codec;

public interface Encoder
{
  Object encode( Object obj ) throws EncoderException;
}
