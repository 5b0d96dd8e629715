/*
 * Callback base for a request lifecycle in which every method does nothing, so subclasses override
 * only the events they need.
 */
package com.dordefen.quickpass.utilities;

public class ModelListener{
	public void onBegin() {};
	public void onFail(String message) {};
	public void onComplete(byte[] result) {};
	public void onInProgress(long currentBytes, long totalBytes){};
	public void onCancelRequest(){};

}
