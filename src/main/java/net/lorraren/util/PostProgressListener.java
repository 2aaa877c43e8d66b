/*
 * Multipart upload progress listener that ignores the content length and the transferred byte
 * counts.
 */
package net.lorraren.util;

public class PostProgressListener implements CustomMultipartEntity.ProgressListener {

	@Override
	public void transferred(long num) {

	}

	@Override
	public void setContentLength(long length) {

	}

}
