/*
 * Wraps an InetAddress taken from the local host, a host string or an IPv4Hostname, and renders it
 * as numeric address text.
 */
package com.calvonor.bvdm.btutils.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A class representing an IPv4 address.
 */
public class IPv4Address {
	/**
	 * Passing this null to the String constructor makes InetAddress.getByName return the loopback
	 * address.
	 */
	public static final String USE_LOOPBACK = null;
	
	private InetAddress address_ = null;
	
	public IPv4Address() throws UnknownHostException {
		address_ = InetAddress.getLocalHost();
	}
	
	public IPv4Address(String host) throws UnknownHostException {
		address_ = InetAddress.getByName(host);
	}
	
	public IPv4Address(IPv4Hostname name) {
		// Shares the hostname's InetAddress object without a new lookup.
		address_ = name.getInetAddress();
	}
	
	@Override
	public String toString() {
		return address_.getHostAddress();
	}
	
	public InetAddress getInetAddress() {
		return address_;
	}
}
