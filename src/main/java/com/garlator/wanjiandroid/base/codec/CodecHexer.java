/*
 * Implements Hexer by delegating hex conversion to a Hex codec built once in the constructor.
 */
package com.garlator.wanjiandroid.base.codec;

import com.garlator.wanjiandroid.base.Hexer;

import javax.inject.Inject;

public class CodecHexer implements Hexer
{
  Hex hex;
  
  @Inject
  public CodecHexer()
  {
	  hex = new Hex();
  }
  
  @Override
  public final String bytesToHex(byte bytes[])
  {
      // The encoded bytes become a String using the platform's default charset.
      return new String(hex.encode(bytes));
  }

  @Override
  public final byte[] hexToBytes(String hexString)
  {
	// On null input or a decode error, the result is the one-byte array {0x30} rather than null.
	byte zeroChar = 0x30;
	byte buf[] = new byte[]{zeroChar};  
    try {
    	if(hexString != null)
    	{
    		return hex.decode(hexString.getBytes());
    	}
    } catch (DecoderException e) {
      
    }
	return buf;
  }
}
