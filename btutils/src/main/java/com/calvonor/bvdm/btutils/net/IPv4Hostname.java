/*
 * Wraps an InetAddress from the local host, a host string or an IPv4Address, and renders it as a
 * host name.
 */
package com.calvonor.bvdm.btutils.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A class representing an IPv4 hostname.
 */
public class IPv4Hostname {
	/**
	 * Passing this null to the String constructor makes InetAddress.getByName return the loopback
	 * address.
	 */
	public static final String USE_LOOPBACK = null;
	
	private InetAddress address_ = null;
	
	public IPv4Hostname() throws UnknownHostException {
		address_ = InetAddress.getLocalHost();
	}
	
	public IPv4Hostname(String host) throws UnknownHostException {
		address_ = InetAddress.getByName(host);
	}

	public IPv4Hostname(IPv4Address addr) {
		address_ = addr.getInetAddress();
	}
	
	@Override
	public String toString() {
		// getHostName returns the name that was given, if any; otherwise it may do a reverse
		// lookup and falls back to the address text.
		return address_.getHostName();
	}
	
	public InetAddress getInetAddress() {
		return address_;
	}
}
