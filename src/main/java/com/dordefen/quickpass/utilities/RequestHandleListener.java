/*
 * Request callback in which subclasses must implement onBegin, onComplete and onFinal. The
 * failure, progress and cancel events do nothing by default.
 */
package com.dordefen.quickpass.utilities;

public abstract class RequestHandleListener{
	public abstract void onBegin();
	public void onFail(String message) {};
	public abstract void onComplete(byte[] result);
	public abstract void onFinal();
	public void onInProgress(long currentBytes, long totalBytes){};
	public void onCancelRequest(){};
}
