/*
 * A Hashtable that maps connection ids to live connections. Only connections with status 1 are
 * added. Each addition also drops every entry whose status is no longer 1, so the table tracks the
 * open connections.
 */
package com.calvonor.bvdm.com;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class BTC_ConnectionsRepository extends Hashtable implements BTI_Constants {


	private static final long serialVersionUID = 723306668319445812L;
	
	private int connectionIdIndex = 0; 

	public BTC_ConnectionsRepository()
	{
		super();
	}

	public void addConnection(BTC_Connection InConnection)
	{
		// A connection with status other than 1 is ignored. An id already present replaces the
		// earlier entry.
		if((null != InConnection) && (1 == InConnection.getStatus()))
		{
			if("UNKNOWN".equals(InConnection.getConnectionId())) {
			
				if(connectionIdIndex >= 1000000)
					connectionIdIndex = 0;
			}
			
			this.put(InConnection.getConnectionId(),InConnection);
			this.updateConnectionsList();
		}
	}

	public synchronized void updateConnectionsList()
	{
		Iterator transit = this.keySet().iterator();
		String connectionId = null;

		// Ids are collected first and removed afterwards, because removing during key iteration
		// would break the iterator.
		Vector connectionsToBeRemoves = new Vector(0,1);

		while((null != transit) && transit.hasNext())
		{
			if(null != (connectionId = (String) transit.next()))
			{
				// Every value must be a BTC_Connection, or this cast fails.
				if(((BTC_Connection) this.get(connectionId)).getStatus() != 1)
					connectionsToBeRemoves.add(connectionId);
			}
		}

		for(int index=0; index < connectionsToBeRemoves.size(); index++)
			if(null != connectionsToBeRemoves.get(index))
				remove(connectionsToBeRemoves.get(index));
	}

	public BTC_Connection getConnectionByConnectionId(String inConnectionId)
	{
		return(null == inConnectionId) ? null : (BTC_Connection) this.get(inConnectionId);
	}
}
