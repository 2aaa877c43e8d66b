/*
 * Callbacks for a download: start, each position change, and completion.
 */
package net.lorraren.util;

public interface DownLoadListener {

	public abstract void onstart();

	public abstract void onSeekChange(int current);

	public abstract void onComplate();
}
