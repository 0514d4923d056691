/*
 * Store of CdkeyInfo entries exposed by getCdkeys, with sync reporting through a SyncCallback and
 * a clear operation.
 */
package app.plugin;

import com.obmebex.ws.payment.data.v2_0.CdkeyInfo;

import app.engine.core.data.SyncCallback;
import app.engine.core.data.Syncable;

import java.util.List;

public interface CdkeyStore extends Syncable {

	public void clear();

	public List<CdkeyInfo> getCdkeys();

	@Override
	public void sync(SyncCallback callback);
	
}
