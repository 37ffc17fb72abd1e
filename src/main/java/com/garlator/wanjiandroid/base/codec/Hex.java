/*
 * Converts between raw bytes and their hexadecimal text. The byte[] methods do the conversion, and
 * the Object overloads check the type before delegating to them.
 */
package com.garlator.wanjiandroid.base.codec;

/**
 * Lower-case hexadecimal as ASCII bytes: each byte becomes two digits, and decode takes them back.
 */
public class Hex implements BinaryEncoder, BinaryDecoder
{
  private static final byte[] DIGITS = "0123456789abcdef".getBytes();

  @Override
  public byte[] encode( byte[] array )
  {
      // Each input byte becomes two output bytes. For example, 0x3F becomes '3' from the high
      // nibble and 'f' from the low nibble.
      byte[] out = new byte[array.length * 2];
      for ( int i = 0; i < array.length; i++ )
      {
          // The >> operator keeps the sign of a negative byte, so the 0x0f mask is needed. For
          // example, 0xA5 is -91, shifting gives -6 (0xFA), and masking gives 0x0A, which is 'a'.
          out[i * 2] = DIGITS[( array[i] >> 4 ) & 0x0f];
          out[i * 2 + 1] = DIGITS[array[i] & 0x0f];
      }
      return out;
  }

  @Override
  public byte[] decode( byte[] array ) throws DecoderException
  {
      // An odd length is rejected before allocating, so a lone trailing digit never decodes.
      if ( array.length % 2 != 0 )
      {
          throw new DecoderException( "Odd number of hex digits" );
      }
      byte[] out = new byte[array.length / 2];
      for ( int i = 0; i < out.length; i++ )
      {
          // The first digit is shifted up by 4 and OR-ed with the second. For example, "a5" gives
          // 10<<4 | 5 = 165, which is stored as the byte -91.
          out[i] = (byte) ( digit( array[i * 2] ) << 4 | digit( array[i * 2 + 1] ) );
      }
      return out;
  }

  @Override
  public Object encode( Object obj ) throws EncoderException
  {
      // A null or any non-byte[] argument fails this check and throws.
      if ( !( obj instanceof byte[] ) )
      {
          throw new EncoderException( "Not a byte array", null );
      }
      return encode( (byte[]) obj );
  }

  @Override
  public Object decode( Object obj ) throws DecoderException
  {
      if ( !( obj instanceof byte[] ) )
      {
          throw new DecoderException( "Not a byte array" );
      }
      return decode( (byte[]) obj );
  }

  private static int digit( byte b ) throws DecoderException
  {
      // Character.digit also accepts upper-case A-F and returns -1 for anything that is not a hex
      // digit in radix 16.
      int d = Character.digit( (char) b, 16 );
      if ( d < 0 )
      {
          throw new DecoderException( "Not a hex digit: " + (char) b );
      }
      return d;
  }
}
