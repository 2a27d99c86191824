/*
 * Replacement of the javax.comm API (Sun CommAPI) for this project: only the members the project
 * calls, handing the port I/O to jSerialComm (com.fazecast:jSerialComm).
 */
package javax.comm;

/**
 * The port refused a setting.
 */
public class UnsupportedCommOperationException extends Exception {
}
