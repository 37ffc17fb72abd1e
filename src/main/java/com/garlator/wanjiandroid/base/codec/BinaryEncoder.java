/*
 * Encoder that works on byte arrays.
 */
package com.garlator.wanjiandroid.base.codec;

public interface BinaryEncoder extends Encoder
{
  byte[] encode( byte[] array );
}
