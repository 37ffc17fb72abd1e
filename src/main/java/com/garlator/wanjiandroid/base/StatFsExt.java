/*
 * Wraps StatFs for one path and returns block counts and sizes as long, using the long-returning
 * methods on releases after Jelly Bean MR1 and widening the int results on older ones.
 */
package com.garlator.wanjiandroid.base;

import android.os.StatFs;

public class StatFsExt {
	private StatFs stat;
	public StatFsExt(String path)
	{
		stat = new StatFs(path);
	}
	public final long getAvailableBlocks()
	{
		
		return android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 ? stat.getAvailableBlocksLong():(long)stat.getAvailableBlocks();
	}
	public final long getBlockSize()
	{
		
		return android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 ? stat.getBlockSizeLong():(long)stat.getBlockSize();
	}
	public final long getBlockCount()
	{
		
		return android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 ? stat.getBlockCountLong():(long)stat.getBlockCount();
	}
}
