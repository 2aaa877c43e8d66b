/*
 * Declares only the callback interface that reports upload length and bytes transferred.
 */
package net.lorraren.util;

/**
 * 上传实体; 这里只有上传进度的回调接口。
 */
public class CustomMultipartEntity {

	public static interface ProgressListener {

		public abstract void transferred(long num);

		public abstract void setContentLength(long length);
	}
}
