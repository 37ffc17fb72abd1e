package com.garlator.wanjiandroid.base.codec;

/**
 * Checked exception for encode failures. Outside this class, only the no-argument and
 * message-with-cause constructors can be called.
 */
public class EncoderException extends Exception
{
  private static final long serialVersionUID = 1L;

  public EncoderException()
  {
  }

  private EncoderException( String msg )
  {
      super( msg );
  }

  public EncoderException( String msg, Throwable cause )
  {
      super( msg, cause );
  }

  private EncoderException( Throwable cause )
  {
      super( cause );
  }
}
