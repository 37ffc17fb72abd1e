/*
 * Decoder that works on byte arrays.
 */
package com.garlator.wanjiandroid.base.codec;

public interface BinaryDecoder extends Decoder
{
  byte[] decode( byte[] array ) throws DecoderException;
}
