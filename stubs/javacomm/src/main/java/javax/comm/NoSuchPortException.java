/*
 * Replacement of the javax.comm API (Sun CommAPI) for this project: only the members the project
 * calls, handing the port I/O to jSerialComm (com.fazecast:jSerialComm).
 */
package javax.comm;

/**
 * No port of the given name exists.
 */
public class NoSuchPortException extends Exception {
}
