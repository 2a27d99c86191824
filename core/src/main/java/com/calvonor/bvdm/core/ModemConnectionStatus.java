/*
 * Records when a modem connection was last attempted, last succeeded, and last sent and received a
 * message, together with the last message objects in each direction. Every member is a plain
 * getter or setter over a private field, and nothing updates one field when another changes, so
 * callers keep them consistent.
 */
package com.calvonor.bvdm.core;

import java.sql.Timestamp;

public class ModemConnectionStatus {
	private Timestamp lastConnectionAttempt;
	/**
	 * Set separately from lastConnectionAttempt, so the two may hold different times.
	 */
	private Timestamp lastSuccessfullConnectionAttempt;
	private Timestamp lastMessageTransmission;
	private Timestamp lastMessageReception;
	/**
	 * Typed as Object, so any message representation fits; readers must cast to the type the
	 * writer stored.
	 */
	private Object lastTransmittedMessage;
	private Object lastReceivedMessage;
	
	public Timestamp getLastConnectionAttempt() {
		return lastConnectionAttempt;
	}
	/**
	 * The Timestamp reference is stored as given, so later changes made through that object show
	 * here.
	 */
	public void setLastConnectionAttempt(Timestamp lastConnectionAttempt) {
		this.lastConnectionAttempt = lastConnectionAttempt;
	}
	public Timestamp getLastSuccessfullConnectionAttempt() {
		return lastSuccessfullConnectionAttempt;
	}
	public void setLastSuccessfullConnectionAttempt(Timestamp lastSuccessfullConnectionAttempt) {
		this.lastSuccessfullConnectionAttempt = lastSuccessfullConnectionAttempt;
	}
	public Timestamp getLastMessageTransmission() {
		return lastMessageTransmission;
	}
	public void setLastMessageTransmission(Timestamp lastMessageTransmission) {
		this.lastMessageTransmission = lastMessageTransmission;
	}
	public Timestamp getLastMessageReception() {
		return lastMessageReception;
	}
	public void setLastMessageReception(Timestamp lastMessageReception) {
		this.lastMessageReception = lastMessageReception;
	}
	public Object getLastReceivedMessage() {
		return lastReceivedMessage;
	}
	public void setLastReceivedMessage(Object lastReceivedMessage) {
		this.lastReceivedMessage = lastReceivedMessage;
	}
	public Object getLastTransmittedMessage() {
		return lastTransmittedMessage;
	}
	public void setLastTransmittedMessage(Object lastTransmittedMessage) {
		this.lastTransmittedMessage = lastTransmittedMessage;
	}
	
}
