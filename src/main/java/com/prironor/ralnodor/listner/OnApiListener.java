/*
 * A pair of callbacks through which each API task reports its outcome, tagged with that task's
 * CODE.
 */
package com.prironor.ralnodor.listner;

public interface OnApiListener {
	public void onSuccess(int code);

	public void onError(int code);
}
