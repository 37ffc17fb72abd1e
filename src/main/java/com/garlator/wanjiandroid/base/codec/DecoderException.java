package com.garlator.wanjiandroid.base.codec;

/**
 * Checked exception for decode failures, with the usual message and cause constructors.
 */
public class DecoderException extends Exception
{
  private static final long serialVersionUID = 1L;

  public DecoderException()
  {
  }

  public DecoderException( String msg )
  {
      super( msg );
  }

  public DecoderException( String msg, Throwable cause )
  {
      super( msg, cause );
  }

  public DecoderException( Throwable cause )
  {
      super( cause );
  }
}
